package unnamed;

import java.util.Comparator;

/**
 * Collection-library piece (Guava's ComparisonChain): each comparison gives back the chain, result() its
 * outcome; c and d compare two booleans (true first and false first, in an order that no caller shows).
 */
public abstract class ComparisonChain {
    public abstract ComparisonChain compare(int i, int i2);

    public abstract ComparisonChain compare(Object obj, Object obj2, Comparator comparator);

    public abstract ComparisonChain c(boolean z, boolean z2);

    public abstract ComparisonChain d(boolean z, boolean z2);

    public abstract int result();
}
