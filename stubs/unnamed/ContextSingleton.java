package unnamed;

import android.content.Context;

import java.util.HashMap;

/** Stand-in for the media engine's bandwidth meter: one per process, holding the settings it was built with. */
public final class ContextSingleton {
    // Initial bitrate estimates (bits per second) on Wi-Fi, from the best network group to the worst.
    public static final ImmutableObjectArray DEFAULTS =
            new ImmutableObjectArray(5, new Object[]{4_800_000L, 3_100_000L, 2_100_000L, 1_500_000L, 800_000L});
    public static ContextSingleton instance;

    public final Context context;
    public final HashMap initialBitrateEstimates;
    public final int maxWeight;
    public final SingletonOption clock;
    public final boolean resetOnNetworkTypeChange;

    public ContextSingleton(Context context, HashMap initialBitrateEstimates, int maxWeight, SingletonOption clock,
            boolean resetOnNetworkTypeChange) {
        this.context = context;
        this.initialBitrateEstimates = initialBitrateEstimates;
        this.maxWeight = maxWeight;
        this.clock = clock;
        this.resetOnNetworkTypeChange = resetOnNetworkTypeChange;
    }
}
