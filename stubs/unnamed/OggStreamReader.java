package unnamed;

/** Media engine piece: the reader of an Ogg stream's packets that an OggExtractor seeks for (no member is read). */
public final class OggStreamReader {
}
