/*
 * Builds the parental-controls menu from the current ParentalControl state and passes each pick,
 * with onChanged and the activity, to DialogClickListener kind 1, which tells the items apart by
 * their position.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/** The parental-controls menu; its items are handled by DialogClickListener kind 1, in this order. */
public final class ParentalDialogs {
    private ParentalDialogs() {
    }

    public static void show(Activity activity, Supplier onChanged) {
        // A new ParentalControl is read each time the menu opens, so the labels show the state at
        // that moment.
        ParentalControl parental = new ParentalControl(activity);
        // The order must match the positions DialogClickListener kind 1 handles, so moving or
        // adding an item changes which action runs.
        String[] items = {
                "Parental controls: " + (parental.isParentalOn() ? "ON" : "OFF") + "  (OK to switch)",
                "Lock categories… (" + parental.getBlockedCats().size() + " locked)",
                "Hide adult content: " + (parental.prefs.getBoolean("adult", true) ? "ON" : "OFF"),
                "Stay unlocked for " + parental.prefs.getInt("mins", 10) + " min after the PIN",
                "Change PIN",
                "Lock now",
                "Remove PIN"};
        new AlertDialog.Builder(activity).setTitle("Parental controls")
                .setItems(items, new DialogClickListener(parental, onChanged, activity, 1))
                .setNegativeButton("Close", null).show();
    }
}
