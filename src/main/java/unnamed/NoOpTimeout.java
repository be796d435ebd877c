/*
 * A Timeout whose d and g accept any value and return the same object. f does nothing, so no
 * deadline or timeout is ever set.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends Timeout {
    @Override
    public final Timeout d(long deadline) {
        return this;
    }

    @Override
    public final void f() {
    }

    @Override
    public final Timeout g(long timeout, TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        return this;
    }
}
