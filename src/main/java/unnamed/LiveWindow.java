package unnamed;

/** The stretch of the TV guide a live question is about. */
public enum LiveWindow {
    NOW,
    TONIGHT,
    NEXT_SIX_HOURS;

    /** How replies name the window, e.g. "Tonight on live TV (3):". */
    public String label() {
        switch (this) {
            case NOW:
                return "Now";
            case TONIGHT:
                return "Tonight";
            default:
                return "Coming up";
        }
    }
}
