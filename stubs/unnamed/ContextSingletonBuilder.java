package unnamed;

import android.content.Context;

import java.util.HashMap;

/** Media engine piece: the builder of the bandwidth meter, with its defaults. */
public final class ContextSingletonBuilder {
    public final Context context;
    // Initial bitrate estimates by network type; none are set, so the meter starts from its defaults.
    public final HashMap values = new HashMap();
    // The weight of the sliding window of samples.
    public final int count = 2000;
    public final SingletonOption option = new SingletonOption();
    // Whether the estimate restarts when the network type changes.
    public final boolean enabled = true;

    public ContextSingletonBuilder(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
