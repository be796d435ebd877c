/*
 * Supplies a new, unstarted HandlerThread on each get call. Mode 0 names it as a codec
 * async-adapter thread, and any other mode names it as a queueing thread, with the id formatted
 * into the name.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements ObjectSupplier {
    public final int mode;
    public final int id;

    public HandlerThreadSupplier(final int id, final int mode) {
        this.mode = mode;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0: {
                return new HandlerThread(ThreadNames.format(id, "ExoPlayer:MediaCodecAsyncAdapter:"));
            }
            default: {
                return new HandlerThread(ThreadNames.format(id, "ExoPlayer:MediaCodecQueueingThread:"));
            }
        }
    }
}
