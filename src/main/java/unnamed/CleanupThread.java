package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Drains the release queue until it polls the task held in ReleaseQueue.current, then clears that
 * field and exits.
 */
public final class CleanupThread extends Thread {
    public CleanupThread(String str) {
        super(str);
    }

    @Override
    public final void run() {
        // An InterruptedException only restarts the loop, so an interrupt alone never stops this
        // thread.
        while (true) {
            try {
                while (true) {
                    ReentrantLock reentrantLock = ReleaseQueue.lock;
                    reentrantLock.lock();
                    ReleaseQueue cleanupTask;
                    try {
                        // Polling happens under the lock, but release() runs after unlocking, so
                        // slow releases don't hold the lock.
                        cleanupTask = AbstractRecord.poll();
                        if (cleanupTask == ReleaseQueue.current) {
                            ReleaseQueue.current = null;
                            return;
                        }
                    } finally {
                        reentrantLock.unlock();
                    }
                    if (cleanupTask != null) {
                        cleanupTask.release();
                    }
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
