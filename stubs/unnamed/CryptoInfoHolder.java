package unnamed;

import android.media.MediaCodec;

/** Media engine piece: the encryption details of a sample, kept both in fields and in the platform's CryptoInfo. */
public final class CryptoInfoHolder {
    public byte[] iv;
    public byte[] key;
    public int mode;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public int numSubSamples;
    public int encryptedBlocks;
    public int clearBlocks;
    public final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();
    // The encryption pattern of the platform CryptoInfo (API 24 and later).
    public final Binding binding = Util.SDK_INT >= 24 ? new Binding(frameworkCryptoInfo) : null;
}
