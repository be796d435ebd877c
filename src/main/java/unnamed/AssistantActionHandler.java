package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** An action chip of an assistant reply (kind 1): the screen checks the action again and runs it. */
public final class AssistantActionHandler implements Function0<Unit> {
    public final AssistantScreen screen;
    public final AssistantAction action;
    public final int kind;

    public AssistantActionHandler(AssistantScreen screen, AssistantAction action, int kind) {
        this.screen = screen;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        screen.handleAction(action);
        return Unit.INSTANCE;
    }
}
