package unnamed;

/** Media engine piece: makes media source factories of optional modules by reflection (and, as callers need, more). */
public class ComponentFactory {
    public final android.content.Context context;
    public final FactoryOptions extractorOptions;

    /** The player's default media source factory, with the extractor options its sources use. */
    public ComponentFactory(android.content.Context context, FactoryOptions extractorOptions) {
        this.context = context;
        this.extractorOptions = extractorOptions;
    }

    /** A new instance of the factory class, made with its constructor that takes a data source factory. */
    public static Object create(Class factoryClass, MetadataProvider dataSourceFactory) {
        try {
            return factoryClass.getConstructor(MetadataProvider.class).newInstance(dataSourceFactory);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
