package unnamed;

/** Media engine piece: a clock a renderer drives (e.g. the audio position) that the player may follow. */
public interface MediaClockProvider {
}
