package unnamed;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * ImageLoader's work queue: the newest request runs first, so the images on screen now load
 * before those of rows scrolled past.
 */
public final class ImageTaskQueue extends LinkedBlockingDeque<Runnable> {
    @Override
    public boolean offer(Runnable task) {
        return offerFirst(task);
    }
}
