package unnamed;

import android.media.MediaCodec;

/** Media engine piece: a holder the engine uses in several roles; here the player holder of a dispatch and the encryption pattern of a CryptoInfo. */
public final class Binding {
    public Object holder;
    public Object cryptoInfo;
    public Object pattern;
    // As a renderer's format holder: the format last read.
    public Object format;
    public int kind;

    /** Holds a platform CryptoInfo with an empty pattern that readers set before each use. */
    public Binding(MediaCodec.CryptoInfo cryptoInfo) {
        this.cryptoInfo = cryptoInfo;
        this.pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public Binding(int kind, boolean flag) {
        this.kind = kind;
    }

    public void clear() {
        this.format = null;
    }
}
