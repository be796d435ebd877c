package unnamed;

import java.util.Comparator;

/**
 * Every operation returns this same instance. e() reports the value given at construction.
 */
public final class EmptyNode extends A9 {
    public final int value;

    public EmptyNode(int i) {
        this.value = i;
    }

    @Override
    public final A9 a(int i, int i2) {
        return this;
    }

    @Override
    public final A9 b(Object obj, Object obj2, Comparator comparator) {
        return this;
    }

    @Override
    public final A9 c(boolean z, boolean z2) {
        return this;
    }

    @Override
    public final A9 d(boolean z, boolean z2) {
        return this;
    }

    @Override
    public final int e() {
        return this.value;
    }
}
