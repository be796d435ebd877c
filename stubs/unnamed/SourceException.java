package unnamed;

/** Media engine piece: thrown when a decoder fails. */
public class SourceException extends Exception {
}
