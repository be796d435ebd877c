/*
 * One-method interface whose implementers supply a DataSource through getMetadata.
 */
package unnamed;

public interface MetadataProvider {
    DataSource getMetadata();
}
