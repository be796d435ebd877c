package unnamed;

import java.io.File;
import java.io.IOException;

/** Media engine and Kotlin runtime piece: thrown when a file operation or a file data source failed. */
public class FileSourceException extends IOException {
    public FileSourceException() {
    }

    /** A failed file operation on file (and other, when given), with the reason. */
    public FileSourceException(File file, File other, String reason) {
        super(FileTargetException.message(file, other, reason));
    }
}
