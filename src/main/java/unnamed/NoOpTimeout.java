package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * A timeout that ignores every deadline and timeout setting and returns itself.
 */
public final class NoOpTimeout extends qA {
    @Override
    public final qA d(long deadline) {
        return this;
    }

    @Override
    public final void f() {
    }

    @Override
    public final qA g(long timeout, TimeUnit timeUnit) {
        Pl.p(timeUnit, "unit");
        return this;
    }
}
