package unnamed;

/** Media engine piece: the metadata of a stream, a list of entries. */
public final class MetadataList {
    public MetadataEntry[] entries;
}
