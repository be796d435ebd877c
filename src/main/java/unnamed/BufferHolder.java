/*
 * Interface to attach a Track, read current and pending values, flush and release.
 */
package unnamed;

public interface BufferHolder {
    void attach(Track track);

    Object getCurrent();

    Object getPending();

    void flush();

    void release();
}
