package unnamed;

/** Runs once the parental PIN was entered (kind 2: Movies / TV Shows opens the locked category at the index). */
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
            case 2:
                // The right PIN lifted the blocking for a while, so the category now opens.
                ((CategoryScreen) owner).selectCategory(index);
                return Done.INSTANCE;
            default:
                throw new IllegalStateException("Unknown PIN callback kind " + kind);
        }
    }
}
