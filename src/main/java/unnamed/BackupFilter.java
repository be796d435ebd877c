package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/** The backup files in the app's backup folder: the .json files. */
public final class BackupFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.toLowerCase(java.util.Locale.ROOT).endsWith(".json");
    }
}
