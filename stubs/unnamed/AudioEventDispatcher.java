package unnamed;

import android.os.Handler;

/** Media engine piece: hands an audio renderer's events to its listener on the listener's thread (handler). */
public final class AudioEventDispatcher {
    public final Handler handler;
    public final ComponentListener listener;

    public AudioEventDispatcher(Handler handler, ComponentListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
