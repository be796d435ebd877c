package unnamed;

/** Library piece (emoji support): loads the emoji data and tells the callback (onLoaded or onError). */
public interface MetadataRepoLoader {
    void load(AbstractRecord callback);
}
