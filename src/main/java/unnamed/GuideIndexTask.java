package unnamed;

import kotlin.Unit;

/** Kind 0: once the parental PIN is entered, opens the guide group at index (the unlock now lets it through). */
public final class GuideIndexTask implements Supplier {
    public final GuideScreenController controller;
    public final int index;
    public final int kind;

    public GuideIndexTask(GuideScreenController controller, int index, int kind) {
        this.controller = controller;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                controller.selectGroup(index);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
