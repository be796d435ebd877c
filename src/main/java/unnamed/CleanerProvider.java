package unnamed;

/**
 * Answers an online-AI payload. isSupported tells whether this provider applies.
 */
public interface CleanerProvider {
    AiWrapperResult cleanerFor(Payload payload, CancelToken cancelToken);

    boolean isSupported();
}
