package unnamed;

import java.io.File;
import java.io.IOException;

/** Stand-in for the Kotlin runtime's file-system exception: a file operation on file (and other) failed. */
public class FileTargetException extends IOException {
    public FileTargetException(File file, File other, String reason) {
        super(message(file, other, reason));
    }

    /** "file -> other: reason", leaving out what is null. */
    public static String message(File file, File other, String reason) {
        StringBuilder sb = new StringBuilder(file.toString());
        if (other != null) {
            sb.append(" -> ").append(other);
        }
        if (reason != null) {
            sb.append(": ").append(reason);
        }
        return sb.toString();
    }
}
