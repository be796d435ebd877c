package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the media engine's player: its internal playback side, reached through messages on its handler. */
public final class PlayerInternal {
    public final HandlerMessenger handler;

    public PlayerInternal(Looper looper) {
        this.handler = new HandlerMessenger(new Handler(looper));
    }
}
