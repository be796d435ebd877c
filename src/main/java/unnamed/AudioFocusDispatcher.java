/*
 * Receives audio-focus changes and posts each one, with the change code and this dispatcher, as a
 * DispatchRunnable2 on the stored Handler, so handling runs on that handler's thread.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusDispatcher implements AudioManager.OnAudioFocusChangeListener {
    public final FocusController callback;
    public final Handler handler;

    public AudioFocusDispatcher(FocusController callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        this.handler.post(new DispatchRunnable2(i, 0, this));
    }
}
