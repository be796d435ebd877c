package unnamed;

/** Library piece (emoji support): an emoji set-up whose data comes from a font provider; metadataLoader loads it. */
public final class FontRequestEmojiCompatConfig {
    public final MetadataRepoLoader metadataLoader;

    public FontRequestEmojiCompatConfig(MetadataRepoLoader loader) {
        this.metadataLoader = loader;
    }
}
