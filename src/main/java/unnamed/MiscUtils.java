package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputFilter;
import android.widget.EditText;

/** Grab-bag of small helpers: the collection library's array check, and (as other callers need them) app helpers. */
public final class MiscUtils {
    private MiscUtils() {
    }

    /** Throws NullPointerException naming the index of the first null among the first length elements. */
    public static Object[] checkLength(int length, Object[] array) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }

    /**
     * Asks for a new parental PIN of 4 to 8 digits; "Next" asks for it again to confirm, and done
     * runs once it is saved (PinDialogClickListener, PinConfirmListener).
     */
    public static void showPinDialog(Activity activity, ParentalControl store, Supplier done) {
        EditText field = new EditText(activity);
        field.setHint("New PIN (4-8 digits)");
        // 18 is a numeric password.
        field.setInputType(18);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        field.setSingleLine();
        field.setPadding(48, 32, 48, 32);
        new AlertDialog.Builder(activity).setTitle(store.isPinSet() ? "Change PIN" : "Create a parental PIN").setView(field)
                .setPositiveButton("Next", new PinDialogClickListener(field, activity, store, done))
                .setNegativeButton("Cancel", null).show();
    }
}
