package unnamed;

/** Media engine piece: the factory of progressive media sources: a data source factory and the extractor options. */
public final class ProgressiveMediaSourceFactory {
    public final MetadataProvider dataSourceFactory;
    public final FactoryOptions extractorOptions;

    public ProgressiveMediaSourceFactory(MetadataProvider dataSourceFactory, FactoryOptions extractorOptions) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractorOptions = extractorOptions;
    }
}
