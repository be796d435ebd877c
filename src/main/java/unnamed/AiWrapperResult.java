package unnamed;

/** The outcome of an online-AI request: an answer or a failure message. */
public abstract class AiWrapperResult {
}
