/*
 * Immutable holder for three reflected Method handles, set once in the constructor and exposed as
 * public final fields.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectedMethods {
    public final Method first;
    public final Method second;
    public final Method third;

    public ReflectedMethods(Method first, Method second, Method third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
