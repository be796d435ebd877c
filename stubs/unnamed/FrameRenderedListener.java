package unnamed;

/** Media engine piece: listener a MediaCodecAdapter reports rendered frames to (no callback is made by the code). */
public interface FrameRenderedListener {
}
