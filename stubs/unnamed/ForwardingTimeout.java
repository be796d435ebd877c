package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** Byte-stream piece: a Timeout that passes every call on to delegate, which can be swapped (to NONE when detached). */
public class ForwardingTimeout extends Timeout {
    public Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
        this.delegate = delegate;
    }

    @Override
    public Timeout g(long timeout, TimeUnit unit) {
        return this.delegate.g(timeout, unit);
    }

    @Override
    public Timeout d(long deadlineNanoTime) {
        return this.delegate.d(deadlineNanoTime);
    }

    @Override
    public Timeout a() {
        return this.delegate.a();
    }

    @Override
    public Timeout b() {
        return this.delegate.b();
    }

    @Override
    public void f() throws IOException {
        this.delegate.f();
    }
}
