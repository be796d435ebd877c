/*
 * Holds a fixed comparison result that further chaining cannot change. For example, new
 * EmptyNode(-1).compare(5, 3).result() is still -1.
 */
package unnamed;

import java.util.Comparator;

/**
 * Every operation returns this same instance. result() reports the value given at construction.
 */
public final class EmptyNode extends ComparisonChain {
    public final int value;

    public EmptyNode(int i) {
        this.value = i;
    }

    @Override
    public final ComparisonChain compare(int i, int i2) {
        return this;
    }

    @Override
    public final ComparisonChain compare(Object obj, Object obj2, Comparator comparator) {
        return this;
    }

    /**
     * c and d also ignore both flags.
     */
    @Override
    public final ComparisonChain c(boolean z, boolean z2) {
        return this;
    }

    @Override
    public final ComparisonChain d(boolean z, boolean z2) {
        return this;
    }

    @Override
    public final int result() {
        return this.value;
    }
}
