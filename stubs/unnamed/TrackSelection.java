package unnamed;

/** Media engine piece: the tracks selected from one track group. */
public interface TrackSelection {
    Format2 getSelectedFormat();
}
