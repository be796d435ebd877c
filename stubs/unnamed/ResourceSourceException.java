package unnamed;

import java.io.IOException;

/** Media engine piece: thrown when a raw resource data source failed. */
public class ResourceSourceException extends IOException {
}
