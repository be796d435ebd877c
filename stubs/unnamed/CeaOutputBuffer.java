package unnamed;

/** Media engine piece: a caption output buffer; listener hands it back to its decoder once released. */
public final class CeaOutputBuffer extends OutputFrame {
    public w8 listener;
}
