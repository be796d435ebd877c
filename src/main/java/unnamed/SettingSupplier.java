package unnamed;

/** A setting read afresh on each get(), such as the AI consent flags or the taste genres. */
public interface SettingSupplier {
    Object get();
}
