package unnamed;

/** Media engine piece: the details of a load error handed to error listeners; buffer holds the error. */
public final class CodecInfoPool {
    public Object buffer;
    // List-widget part (PooledEntry): a pool of spare instances, the most recently pooled taken first.
    public Object[] pooled;
    public int pooledCount;

    public CodecInfoPool(int maxPoolSize) {
        this.pooled = new Object[maxPoolSize];
    }

    public Object acquire() {
        if (pooledCount == 0) {
            return null;
        }
        Object instance = pooled[--pooledCount];
        pooled[pooledCount] = null;
        return instance;
    }
}
