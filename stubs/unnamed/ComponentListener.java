package unnamed;

/** Media engine piece: the player's listener on its renderers, through which their events reach the player. */
public final class ComponentListener {
    public final ExoPlayerHandle player;

    public ComponentListener(ExoPlayerHandle player) {
        this.player = player;
    }
}
