package unnamed;

/** An action chip of an assistant reply, run only when the user taps it. */
public abstract class AssistantAction {
    /** The text of the action's chip. */
    public abstract String getLabel();
}
