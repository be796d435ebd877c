/*
 * Handles the positive button of two PIN dialogs, picked by mode, which depends on the constructor
 * used. Mode 0 checks an entered PIN against the salt and hash in the store's prefs, keeping a
 * failure counter and lockout end time in ParentalControl's static fields, then runs the callback
 * or shows a toast. Any other mode checks a new PIN's length and opens a confirm dialog whose Save
 * button passes both entries to PinConfirmListener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.Toast;

public final class PinDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ParentalControl pinStore;
    public final EditText pinField;
    public final Supplier onSuccess;
    public final Activity activity;

    public PinDialogClickListener(final EditText pinField, final Activity activity, final ParentalControl pinStore, final Supplier onSuccess) {
        mode = 1;
        this.pinField = pinField;
        this.activity = activity;
        this.pinStore = pinStore;
        this.onSuccess = onSuccess;
    }

    public PinDialogClickListener(ParentalControl st, EditText et, Supplier onOk, Activity a) {
        mode = 0;
        this.pinStore = st;
        this.pinField = et;
        this.onSuccess = onOk;
        this.activity = a;
    }

    @Override
    public final void onClick(DialogInterface d1, int w1) {
		switch (mode) {
			case 0:
			{
				ParentalControl st = this.pinStore;
				EditText et = this.pinField;
				Supplier onOk = this.onSuccess;
				Activity a = this.activity;
				Intrinsics.checkNotNullParameter(st, "$st");
				Intrinsics.checkNotNullParameter(et, "$et");
				Intrinsics.checkNotNullParameter(onOk, "$onOk");
				Intrinsics.checkNotNullParameter(a, "$a");
				String pin = et.getText().toString();
				Intrinsics.checkNotNullParameter(pin, "pin");
				boolean ok;
				// During a lockout the PIN is rejected unchecked and the failure counter stays as
				// it is.
				if (System.currentTimeMillis() >= ParentalControl.lockExpiresAt) {
					String saltHex = st.prefs.getString("salt", null);
					if (saltHex != null) {
						// The salt is stored as hex, two characters per byte; 0aff gives bytes 10
						// and -1, and an odd trailing character is dropped.
						int length = saltHex.length() / 2;
						byte[] salt = new byte[length];
						for (int i = 0; i < length; i++) {
							int start = i * 2;
							String hexByte = saltHex.substring(start, start + 2);
							Intrinsics.checkNotNullExpressionValue(hexByte, "substring(...)");
							AbstractRecord.checkRadix(16);
							salt[i] = (byte) Integer.parseInt(hexByte, 16);
						}
						byte[] hash = Handler2.derive(pin, salt);
						Intrinsics.checkNotNullExpressionValue(hash, "access$derive(...)");
						// A missing stored hash defaults to an empty string.
						ok = Handler2.encode(hash).equals(st.prefs.getString("hash", ""));
						if (ok) {
							ParentalControl.lockMode = 0;
							long now = System.currentTimeMillis();
							// Sets blockEnabledAt to now plus the stored mins value in minutes;
							// the default of 10 adds 600000 ms.
							ParentalControl.blockEnabledAt = st.prefs.getInt("mins", 10) * 60000L + now;
						} else {
							ParentalControl.lockMode++;
							// five wrong PINs in a row lock input for a minute
							if (ParentalControl.lockMode >= 5) {
								ParentalControl.lockMode = 0;
								ParentalControl.lockExpiresAt = System.currentTimeMillis() + 60000L;
							}
						}
					} else {
						ok = false;
					}
				} else {
					ok = false;
				}
				if (ok) {
					onOk.invoke();
				} else {
					// Shows the remaining lockout seconds while a lockout runs, otherwise Wrong
					// PIN.
					Toast.makeText(a, ParentalControl.remainingLockSeconds() > 0 ? LayoutFactory.formatCount(ParentalControl.remainingLockSeconds(), "Too many wrong PINs. Wait ", " s") : "Wrong PIN", 0).show();
				}
				return;
			}
			default:
			{
				EditText e1 = pinField;
				Intrinsics.checkNotNullParameter(e1, "$e1");
				Activity a = activity;
				Intrinsics.checkNotNullParameter(a, "$a");
				ParentalControl st = pinStore;
				Intrinsics.checkNotNullParameter(st, "$st");
				Supplier done = onSuccess;
				Intrinsics.checkNotNullParameter(done, "$done");
				String first = e1.getText().toString();
				// Only the length is checked here.
				if (first.length() < 4) {
					Toast.makeText(a, "PIN must be at least 4 digits", 0).show();
				} else {
					EditText confirm = new EditText(a);
					confirm.setHint("Confirm PIN");
					// 18 combines the numeric class with the password variation, so digits are
					// masked.
					confirm.setInputType(18);
					confirm.setFilters((InputFilter[]) new InputFilter.LengthFilter[] { new InputFilter.LengthFilter(8) });
					confirm.setSingleLine();
					confirm.setPadding(48, 32, 48, 32);
					new AlertDialog.Builder(a).setTitle("Confirm PIN").setView(confirm)
						.setPositiveButton("Save", new PinConfirmListener(confirm, first, st, a, done)).setNegativeButton("Cancel", null).show();
				}
				return;
			}
		}
	}
}
