package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the Kotlin runtime's no-argument function type (Function0). The decompiled code
 * names its one method differently in different places, so each name forwards to the next
 * (invoke, a, get, invoke) and an implementer overrides one of them.
 */
public interface Supplier extends Function0<Object> {
    @Override
    default Object invoke() {
        return a();
    }

    default Object a() {
        return get();
    }

    default Object get() {
        return invoke();
    }
}
