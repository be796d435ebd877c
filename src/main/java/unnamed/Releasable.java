/*
 * Declares release and one Pool instance shared by all implementers.
 */
package unnamed;

public interface Releasable {
    Pool pool = new Pool(2);

    void release();
}
