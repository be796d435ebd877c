/*
 * Runs one of three deferred actions chosen by caseIndex, using an int argument and a target
 * object. Case 0 handles an audio focus change: it updates the focus state and tells the player
 * whether to keep playing. Case 1 retries a home screen focus request with the next attempt
 * number. The default case loads live categories, puts an all-channels entry in front, and posts
 * the result or the failure to the page's handler.
 */
package unnamed;

import android.media.AudioManager;

public final class DispatchRunnable2 implements Runnable {
    public final int caseIndex;
    public final Object target;
    public final int argument;

    /**
     * The argument comes first in the constructor, before caseIndex and target.
     */
    public DispatchRunnable2(int argument, int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object result;
        switch (this.caseIndex) {
            case 0:
                AudioFocusDispatcher dispatcher = (AudioFocusDispatcher) this.target;
                FocusController controller = dispatcher.callback;
                controller.getClass();
                int focusState = 2;
                int focusChange = this.argument;
                // A loss that may duck only sets state 3. A transient loss
                // also updates the player and sets state 2.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        focusState = 3;
                    } else {
                        ComponentListener listener = controller.listener;
                        if (listener != null) {
                            ExoPlayerHandle player = listener.player;
                            boolean playWhenReady = player.getPlayWhenReady();
                            // For a transient loss the player gets 0, then 2 if it was set to play
                            // or 1 if not, plus its current flag.
                            player.updatePlayWhenReady(0, playWhenReady ? 2 : 1, playWhenReady);
                        }
                    }
                    controller.setFocusState(focusState);
                    return;
                }
                if (focusChange != AudioManager.AUDIOFOCUS_LOSS) {
                    // Value 1 is the platform's focus gain; any other code is only logged and
                    // leaves the focus state unchanged.
                    if (focusChange != 1) {
                        Strings2.logWarning(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                        return;
                    }
                    // On gain the state becomes 1, and the player is passed 1 and 1 with its
                    // current play-when-ready flag.
                    controller.setFocusState(1);
                    ComponentListener gainListener = controller.listener;
                    if (gainListener != null) {
                        ExoPlayerHandle gainPlayer = gainListener.player;
                        gainPlayer.updatePlayWhenReady(1, 1, gainPlayer.getPlayWhenReady());
                        return;
                    }
                    return;
                }
                // A full loss passes 2 to the player when it was set to play, otherwise
                // 1, and then always gives up focus.
                ComponentListener lossListener = controller.listener;
                if (lossListener != null) {
                    ExoPlayerHandle lossPlayer = lossListener.player;
                    boolean lossPlayWhenReady = lossPlayer.getPlayWhenReady();
                    if (!lossPlayWhenReady) {
                        focusState = 1;
                    }
                    lossPlayer.updatePlayWhenReady(-1, focusState, lossPlayWhenReady);
                }
                // Focus is abandoned even when no listener is attached.
                controller.abandonFocus();
                return;
            case 1:
                HomeController home = (HomeController) this.target;
                Intrinsics.checkNotNullParameter(home, "this$0");
                // Each retry passes the next attempt number, so argument 2 requests attempt 3.
                home.requestFocusRetry(this.argument + 1);
                return;
            default:
                MultiviewPage page = (MultiviewPage) this.target;
                Intrinsics.checkNotNullParameter(page, "this$0");
                try {
                    // The list is one "All channels" entry with an empty id, followed by the
                    // fetched live categories.
                    result = CollectionUtils.plus(FileUtils.listOf(new Category("", "All channels")), DorrorioTools.getLiveCategories(page.creds));
                } catch (Throwable th) {
                    // A failure is wrapped rather than thrown, so the post below still runs.
                    result = new Failure(th);
                }
                // Hands the result, the page and the argument to a runnable with case 8 on the
                // page's handler.
                page.handler.post(new TaskRunnable3(result, page, this.argument, 8));
                return;
        }
    }
}
