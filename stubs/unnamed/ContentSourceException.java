package unnamed;

import java.io.IOException;

/** Media engine piece: thrown when a content data source failed. */
public class ContentSourceException extends IOException {
}
