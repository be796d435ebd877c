package unnamed;

/** Media engine piece: the scene a FrameListener is given with each frame (no member is read). */
public final class ViewScene {
}
