package unnamed;

import android.content.Intent;

/** A callback for a result; also home of the app's adult-name check. */
public interface ResultCallback {
    /** The result of an activity started for it (request 71); a callback that takes none ignores it. */
    default void onResult(int resultCode, Intent data) {
    }

    /**
     * True when the name looks adult: a category name (strict) is also checked against the
     * studio and "sex" words, which in a title would catch too much.
     */
    static boolean isAdultName(String name, boolean strict) {
        return ParentalControl.adultPattern.containsMatchIn(name) || strict && ParentalControl.sexPattern.containsMatchIn(name);
    }
}
