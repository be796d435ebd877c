/*
 * Handles the confirm button of a PIN dialog. When the second entry matches the first PIN, it
 * stores a fresh random salt and the encoded salted hash, sets the "on" flag, shows a toast and
 * runs the completion callback. On a mismatch it only shows a toast, so stored values stay as they
 * were and the callback does not run.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import java.security.SecureRandom;

public final class PinConfirmListener implements DialogInterface.OnClickListener {
    public final EditText confirmField;
    public final String pin;
    public final ParentalControl store;
    public final Activity activity;
    public final Supplier onDone;

    public PinConfirmListener(EditText editText, String str, ParentalControl parentalControl, Activity activity, Supplier supplier) {
        this.confirmField = editText;
        this.pin = str;
        this.store = parentalControl;
        this.activity = activity;
        this.onDone = supplier;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditText editText = this.confirmField;
        Intrinsics.checkNotNullParameter(editText, "$e2");
        String str = this.pin;
        Intrinsics.checkNotNullParameter(str, "$p1");
        ParentalControl parentalControl = this.store;
        Intrinsics.checkNotNullParameter(parentalControl, "$st");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$a");
        Supplier supplier = this.onDone;
        Intrinsics.checkNotNullParameter(supplier, "$done");
        // This is an exact string match between the confirm field's text and the PIN captured when
        // the listener was built.
        if (!Intrinsics.areEqual(editText.getText().toString(), str)) {
            Toast.makeText(activity, "PINs did not match", 0).show();
            return;
        }
        // A new 16-byte salt is made on every save, so saving the same PIN again stores a
        // different hash.
        byte[] bArr = new byte[16];
        new SecureRandom().nextBytes(bArr);
        SharedPreferences sharedPreferences = parentalControl.prefs;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Salt and hash are written in one edit before the flag is set in a second edit. apply
        // updates the in-memory preferences at once and writes to disk in the background.
        editor.putString("salt", Handler2.encode(bArr)).putString("hash", Handler2.encode(Handler2.derive(str, bArr))).apply();
        sharedPreferences.edit().putBoolean("on", true).apply();
        Toast.makeText(activity, "PIN saved", 0).show();
        supplier.invoke();
    }
}
