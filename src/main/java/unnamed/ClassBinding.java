/*
 * Pairs a class with ItemMapper.IDENTITY, which is always its default RecordMapper.
 */
package unnamed;

public final class ClassBinding {
    public final Class<?> clazz;
    public final RecordMapper defaultValue;

    public ClassBinding(Class<?> cls) {
        ItemMapper defaultValue = ItemMapper.IDENTITY;
        this.clazz = cls;
        this.defaultValue = defaultValue;
    }
}
