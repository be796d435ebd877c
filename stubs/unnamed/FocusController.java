package unnamed;

/** Media engine piece: the player's audio focus manager, which reacts to the focus changes the platform reports. */
public final class FocusController {
}
