/*
 * Holds a single shared, untyped ThreadLocal, giving each thread its own value.
 */
package unnamed;

public abstract class ThreadLocalHolder {

    public static final ThreadLocal threadLocal = new ThreadLocal();
}
