package unnamed;

/**
 * Stand-in for the Kotlin runtime's one-argument function type under a third name, whose method is
 * apply; invoke forwards to it.
 */
public interface SingleArgFunction extends RecordMapper {
    Object apply(Object value);

    @Override
    default Object invoke(Object value) {
        return apply(value);
    }
}
