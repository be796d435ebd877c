package unnamed;

import android.content.Context;

/**
 * Stand-in for the media engine's player builder: it keeps the settings in fields and builds the
 * stand-in player once.
 */
public final class PlayerBuilder {
    public final Context context;
    public Object components;
    public boolean buildCalled;
    // The wake mode: 2 keeps the network awake while playing.
    public int mode;
    public MediaSourceFactory2 loadControl;
    // How far the player's seek back and seek forward commands jump.
    public long seekBackIncrementMs = 5000;
    public long seekForwardIncrementMs = 15000;

    public PlayerBuilder(Context context) {
        this.context = context;
    }

    public PlayerBuilder setComponents(Object components) {
        Assertions.checkState(!buildCalled);
        this.components = components;
        return this;
    }

    public PlayerBuilder setLoadControl(MediaSourceFactory2 loadControl) {
        Assertions.checkState(!buildCalled);
        this.loadControl = loadControl;
        return this;
    }

    public ExoPlayerHandle build() {
        Assertions.checkState(!buildCalled);
        buildCalled = true;
        ExoPlayerHandle player = new ExoPlayerHandle();
        player.seekBackIncrementMs = seekBackIncrementMs;
        player.seekForwardIncrementMs = seekForwardIncrementMs;
        return player;
    }
}
