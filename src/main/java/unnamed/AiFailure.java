package unnamed;

/** An online-AI request that gave no answer, with the message for the user. */
public final class AiFailure extends AiWrapperResult {
    public final String message;

    public AiFailure(String message) {
        this.message = message;
    }
}
