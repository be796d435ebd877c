package unnamed;

import android.view.View;

/** A step of the assistant screen run after layout; kind 1 scrolls the chat to its newest reply. */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final AssistantScreen screen;

    public DeferredTask(int kind, AssistantScreen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.chatScroll.fullScroll(View.FOCUS_DOWN);
    }
}
