package unnamed;

import java.io.IOException;

/** Media engine piece: thrown when a network request of a data source failed. */
public class RequestFailedException extends IOException {
}
