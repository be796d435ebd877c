package unnamed;

import java.util.ArrayDeque;

/** Library piece: work queued to run on the thread that posts it; process runs what is queued, in order. */
public final class PendingWork {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public static void process(PendingWork work) {
        Runnable next;
        while ((next = work.queue.poll()) != null) {
            next.run();
        }
    }
}
