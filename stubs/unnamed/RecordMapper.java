package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for the Kotlin runtime's one-argument function type under a second name. */
public interface RecordMapper extends Function1<Object, Object> {
    @Override
    Object invoke(Object value);
}
