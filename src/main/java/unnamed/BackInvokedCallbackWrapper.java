/*
 * Runs one of three back actions, chosen by kind: 0 clears an ActivityRef, 1 calls get on a
 * Supplier and ignores its result, and any other value runs a Runnable.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbackWrapper implements OnBackInvokedCallback {
    // Selects which action runs when back is invoked
    public final int kind;
    public final Object target;

    public BackInvokedCallbackWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((ActivityRef) this.target).clear();
                break;
            case 1:
                Supplier supplier = (Supplier) this.target;
                Intrinsics.checkNotNullParameter(supplier, "$onBackInvoked");
                supplier.get();
                break;
            // Every kind other than 0 or 1 lands here, so target must then be a Runnable or the
            // cast throws.
            default:
                ((Runnable) this.target).run();
                break;
        }
    }
}
