package unnamed;

/**
 * Supplies a wp for a payload. isSupported tells whether this provider applies.
 */
public interface CleanerProvider {
    wp cleanerFor(Payload payload, CancelToken cancelToken);

    boolean isSupported();
}
