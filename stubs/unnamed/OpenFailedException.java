package unnamed;

import java.io.IOException;

/** Media engine piece: thrown when a data source could not be opened. */
public class OpenFailedException extends IOException {
}
