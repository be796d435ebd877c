package unnamed;

/**
 * Stand-in for the Kotlin runtime's one-argument function type under a second name; it is an Hh,
 * whose method forwards to invoke.
 */
public interface RecordMapper extends Hh {
    Object invoke(Object value);

    @Override
    default Object b(Object value) {
        return invoke(value);
    }
}
