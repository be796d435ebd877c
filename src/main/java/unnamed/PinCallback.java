package unnamed;

import kotlin.Unit;

/**
 * A deferred action: kind 1, a multiview count button (index screens); kind 2, once the parental
 * PIN was entered, Movies / TV Shows opens the locked category at the index.
 */
public final class PinCallback implements Supplier {
    public final Object owner;
    public final int index;
    public final int kind;

    public PinCallback(Object owner, int index, int kind) {
        this.owner = owner;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                // A multiview count button: index is the number of screens to show.
                AbstractRecord.slotCount = index;
                ((MultiviewPage) owner).refreshTiles();
                return Unit.INSTANCE;
            case 2:
                // The right PIN lifted the blocking for a while, so the category now opens.
                ((CategoryScreen) owner).selectCategory(index);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown PIN callback kind " + kind);
        }
    }
}
