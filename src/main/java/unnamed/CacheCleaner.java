package unnamed;

import java.io.File;

/**
 * Start-up cache upkeep: kind 0 trims the image cache to its size budget; kind 1 deletes cached
 * provider answers older than 12 hours.
 */
public final class CacheCleaner implements Runnable {
    public final File dir;
    public final int kind;

    public CacheCleaner(File dir, int kind) {
        this.dir = dir;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ImageLoader.trimDisk(dir);
            return;
        }
        File[] files = dir.listFiles();
        long oldest = System.currentTimeMillis() - 12 * 3600000L;
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].lastModified() < oldest) {
                files[i].delete();
            }
        }
    }
}
