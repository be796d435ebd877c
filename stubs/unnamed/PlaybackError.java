package unnamed;

/** Media engine piece: an error that stopped playback, handed to player listeners. */
public class PlaybackError extends Exception {
}
