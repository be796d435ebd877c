package unnamed;

import java.io.IOException;

/** Media engine piece: thrown when a file operation or a file data source failed. */
public class FileSourceException extends IOException {
}
