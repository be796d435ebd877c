/*
 * Carries an optional cancellation cause. Two shared instances are created at class load, but if
 * CancellationConfig.noSharedOutcomes is set, both stay null.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class Outcome {

    public final Throwable cause;

    public static Outcome CANCELLED;
    public static Outcome NOT_CANCELLED;

    static {
        if (CancellationConfig.noSharedOutcomes) {
            NOT_CANCELLED = null;
            CANCELLED = null;
        } else {
            NOT_CANCELLED = new Outcome(false, null);
            CANCELLED = new Outcome(true, null);
        }
    }

    public Outcome(boolean cancelled, CancellationException cancellationException) {
        this.cause = cancellationException;
    }
}
