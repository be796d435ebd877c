package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** UI toolkit piece: a broadcast (kind 0: one its owner registered for) makes the owner (SpanLayoutBase) refresh. */
public final class SpanChangeReceiver extends BroadcastReceiver {
    public final SpanLayoutBase owner;

    public SpanChangeReceiver(int kind, SpanLayoutBase owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.owner.refresh();
    }
}
