package unnamed;

/** Media engine piece: makes subtitle parsers for the formats it supports. */
public interface ParserProvider {
    boolean supportsFormat(Format2 format);

    SampleDecoder acquireSession(Format2 format);

    /** How the cues of the format replace earlier ones. */
    int getCryptoType(Format2 format);
}
