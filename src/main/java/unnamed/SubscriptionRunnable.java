package unnamed;

public final class SubscriptionRunnable implements Runnable {
    public final int mode;
    public final HomeController owner;
    public final Section item;

    public SubscriptionRunnable(final HomeController owner, final Section item, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        // The two modes differ only in the flag passed to addSectionRow.
        switch (mode) {
            case 0:
                final HomeController owner = this.owner;
                final Section item = this.item;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A released controller gets no more rows and no counter changes.
                if (owner.released) {
                    return;
                }
                HomeController.addSectionRow(owner, false, item);
                // Only the section that brings the pending count to exactly zero hides the hero.
                if (--owner.pendingSections == 0) {
                    owner.hideHero();
                    return;
                }
                break;
            default:
                final HomeController owner2 = this.owner;
                final Section item2 = this.item;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                if (owner2.released) {
                    return;
                }
                HomeController.addSectionRow(owner2, true, item2);
                if (--owner2.pendingSections == 0) {
                    owner2.hideHero();
                    return;
                }
                break;
        }
    }
}
