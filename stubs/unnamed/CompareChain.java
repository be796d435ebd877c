package unnamed;

import java.util.Comparator;

/** Collections-library piece: a comparison chain; the first non-zero comparison decides and later ones are skipped. */
public final class CompareChain {
    public final int result;

    public CompareChain(int result) {
        this.result = result;
    }

    public static CompareChain fromResult(int result) {
        return new CompareChain(Integer.signum(result));
    }

    public CompareChain compareInts(int left, int right) {
        return result != 0 ? this : fromResult(Integer.compare(left, right));
    }

    public CompareChain compareBy(Object left, Object right, Comparator comparator) {
        return result != 0 ? this : fromResult(comparator.compare(left, right));
    }

    /** false sorts before true. */
    public CompareChain compare(boolean left, boolean right) {
        return result != 0 ? this : fromResult(Boolean.compare(left, right));
    }

    public int result() {
        return result;
    }
}
