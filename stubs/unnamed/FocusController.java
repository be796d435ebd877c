package unnamed;

/** Media engine piece: the player's audio focus manager, which reacts to the focus changes the platform reports. */
public final class FocusController {
    // The player's listener, told to pause or resume; state is 0 no focus, 1 focus, 2 lost for a while, 3 ducked.
    public ComponentListener listener;
    public int focusState;

    public void setFocusState(int focusState) {
        this.focusState = focusState;
    }

    /** Gives focus up; the stand-in holds no platform focus request, so only the state changes. */
    public void abandonFocus() {
        setFocusState(0);
    }
}
