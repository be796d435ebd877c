/*
 * Base capability check that reports itself unavailable and supports no values unless a subclass
 * overrides these methods.
 */
package unnamed;

public abstract class CapabilityChecker {
    public boolean isAvailable() {
        return false;
    }

    public boolean supports(int[] values) {
        return false;
    }
}
