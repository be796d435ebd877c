package unnamed;

import java.io.File;

/**
 * One row of the storage browser: a file to open, a directory to enter, the way back to the
 * storage roots, or the system's file picker.
 */
public final class FileEntry {
    public final String label;
    public final File file;
    public final File directory;
    public final boolean isRoots;
    public final boolean isSystemPicker;

    public FileEntry(String label, File file, File directory, boolean isRoots, boolean isSystemPicker) {
        this.label = label;
        this.file = file;
        this.directory = directory;
        this.isRoots = isRoots;
        this.isSystemPicker = isSystemPicker;
    }

    @Override
    public final String toString() {
        return label;
    }
}
