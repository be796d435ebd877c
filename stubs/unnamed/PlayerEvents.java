package unnamed;

/** Media engine piece: the set of player events that happened together (event codes as the player listener's). */
public final class PlayerEvents {
    public final int[] events;

    public PlayerEvents(int... events) {
        this.events = events;
    }

    public boolean containsAny(int... codes) {
        for (int code : codes) {
            for (int event : events) {
                if (event == code) {
                    return true;
                }
            }
        }
        return false;
    }
}
