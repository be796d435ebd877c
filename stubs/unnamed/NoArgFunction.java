package unnamed;

/**
 * Stand-in for the Kotlin runtime's no-argument function type under another name, whose method is
 * toggleReminder; invoke forwards to it.
 */
public interface NoArgFunction extends Supplier {
    Object toggleReminder();

    @Override
    default Object invoke() {
        return toggleReminder();
    }
}
