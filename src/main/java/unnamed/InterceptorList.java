/*
 * Wraps the varargs array of TypefaceCallback items it is given.
 */
package unnamed;

public final class InterceptorList {
    public final TypefaceCallback[] items;

    public InterceptorList(TypefaceCallback... interceptorArr) {
        this.items = interceptorArr;
    }
}
