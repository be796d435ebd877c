package unnamed;

/** Media engine piece: the subtitle cues handed to player listeners (no member is read). */
public final class CueList {
}
