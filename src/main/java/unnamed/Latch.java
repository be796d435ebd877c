/*
 * One-shot flag: tryAcquire succeeds once until reset, and on success wakes threads waiting on
 * this object.
 */
package unnamed;

public final class Latch {
    public boolean acquired;

    public synchronized void reset() {
        acquired = false;
    }

    public synchronized boolean tryAcquire() {
        if (acquired) {
            return false;
        } else {
            acquired = true;
            notifyAll();
            return true;
        }
    }
}
