/*
 * Wraps a Throwable so a failed result can be held as a value. Two instances are equal when their
 * causes are equal, and hashCode and toString are taken from the cause.
 */
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable cause;

    public Failure(final Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other instanceof Failure) {
            Throwable otherCause = ((Failure) other).cause;
            if (Intrinsics.areEqual(this.cause, otherCause)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This calls cause.hashCode() directly, so it needs a non-null cause.
        return cause.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + cause + ")";
    }
}
