package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Drains the timeout queue until it polls the task held in AsyncTimeout.current, then clears that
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
                    ReentrantLock reentrantLock = AsyncTimeout.lock;
                    reentrantLock.lock();
                    AsyncTimeout cleanupTask;
                    try {
                        // Polling happens under the lock, but timedOut() runs after unlocking, so
                        // slow timeout handlers don't hold the lock.
                        cleanupTask = AbstractRecord.poll();
                        if (cleanupTask == AsyncTimeout.current) {
                            AsyncTimeout.current = null;
                            return;
                        }
                    } finally {
                        reentrantLock.unlock();
                    }
                    if (cleanupTask != null) {
                        cleanupTask.timedOut();
                    }
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
