/*
 * Shows one MediaGroup section on a HomeController and counts down the controller's
 * pendingSections. When that count reaches zero, it calls hideHero.
 */
package unnamed;

public final class SubscriptionRunnable implements Runnable {
    public final int mode;
    public final HomeController owner;
    public final MediaGroup item;

    public SubscriptionRunnable(final HomeController owner, final MediaGroup item, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        // The two modes differ only in the flag passed to showSection.
        switch (mode) {
            case 0:
                final HomeController owner = this.owner;
                final MediaGroup item = this.item;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A released controller is left alone: no section is shown and the counter is not
                // decremented.
                if (owner.released) {
                    return;
                }
                owner.showSection(false, item);
                // The decrement follows showSection. With pendingSections at 3, the third run
                // drops it to 0 and hides the hero, while earlier runs only show their section. A
                // count already at 0 goes negative, and these runs never bring it back to zero.
                if (--owner.pendingSections == 0) {
                    owner.hideHero();
                    return;
                }
                break;
            default:
                final HomeController owner2 = this.owner;
                final MediaGroup item2 = this.item;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                if (owner2.released) {
                    return;
                }
                owner2.showSection(true, item2);
                if (--owner2.pendingSections == 0) {
                    owner2.hideHero();
                    return;
                }
                break;
        }
    }
}
