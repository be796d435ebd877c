/*
 * A Source that also exposes its SourceValue through getSource.
 */
package unnamed;

public interface ValueSource extends Source {

    SourceValue getSource();
}
