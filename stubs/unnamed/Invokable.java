package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for the Kotlin runtime's no-argument function type under the name call(). */
public interface Invokable extends Function0<Object> {
    Object call();

    @Override
    default Object invoke() {
        return call();
    }
}
