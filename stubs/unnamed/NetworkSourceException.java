package unnamed;

import java.io.IOException;

/** Media engine piece: thrown when a network data source failed. */
public class NetworkSourceException extends IOException {
}
