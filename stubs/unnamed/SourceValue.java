package unnamed;

/** Byte-stream piece: the value behind a ValueSource; the code names only the type. */
public final class SourceValue {
}
