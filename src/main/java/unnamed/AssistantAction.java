package unnamed;

/** An action chip of an assistant reply, run only when the user taps it. */
public abstract class AssistantAction {
}
