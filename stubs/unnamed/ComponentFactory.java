package unnamed;

/** Media engine piece: makes media source factories of optional modules by reflection (and, as callers need, more). */
public class ComponentFactory {
    /** A new instance of the factory class, made with its constructor that takes a data source factory. */
    public static Object create(Class factoryClass, MetadataProvider dataSourceFactory) {
        try {
            return factoryClass.getConstructor(MetadataProvider.class).newInstance(dataSourceFactory);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
