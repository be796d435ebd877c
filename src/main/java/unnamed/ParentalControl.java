/*
 * Parental-control settings live in one private SharedPreferences file, shared by every instance:
 * whether a PIN hash exists, an on switch, an adult-filter switch, a set of explicitly blocked
 * "kind:id" keys and a set of keys learned to be adult. isItemBlocked and isCategoryBlocked first
 * require control to be on and the current time to be past blockEnabledAt, then test the explicit
 * set, then, if adult filtering is on, the adult set and name matching through
 * ResultCallback.isAdultName. storeAdultCats feeds the adult set from category lists. The static
 * volatile fields hold lock timing that is shared across instances rather than persisted.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Holds parental-control settings. Each blocked category is stored as "kind:categoryId",
 *  so every kind is blocked independently. */
public final class ParentalControl {

    // match adult indicators
    public static final MatchBox adultPattern = new MatchBox("(\\bxxx\\b|\\bporn\\w*|\\badults?\\b|\\bnsfw\\b|\\bhentai\\b|\\berotic\\w*|18\\+|\\+18)", RegexOption.IGNORE_CASE);
    /**
     * Case-insensitive; the brand names have no word boundaries, so they also match inside longer
     * words.
     */
    public static final MatchBox sexPattern = new MatchBox("(\\bsex\\w*|playboy|hustler|brazzers)", RegexOption.IGNORE_CASE);
    public final SharedPreferences prefs;

    public ParentalControl(Context context) {
        Checks.checkParameter(context, "context");
        // Goes through the application context, so the preferences object does not keep the
        // caller's Context alive.
        prefs = context.getApplicationContext().getSharedPreferences("dorrorio_lite_parental", Context.MODE_PRIVATE);
    }

    public final boolean isPinSet() {
        // Only the presence of a stored hash counts; its value is not checked here.
        return prefs.getString("hash", null) != null;
    }

    public final boolean isParentalOn() {
        // "on" defaults to true, so setting a PIN turns control on until it is switched off;
        // without a PIN control is always off.
        return isPinSet() && prefs.getBoolean("on", true);
    }

    public final Set<String> getBlockedCats() {
        Set empty = EmptySets.EMPTY;
        // The set returned by SharedPreferences must not be modified, so code that adds keys
        // writes a new set instead.
        Set<String> stringSet = prefs.getStringSet("cats", empty);
        return stringSet != null ? stringSet : empty;
    }

    public final Set<String> getAdultCats() {
        Set empty = EmptySets.EMPTY;
        Set<String> stringSet = prefs.getStringSet("adultcats", empty);
        return stringSet != null ? stringSet : empty;
    }

    // true when this item should be hidden/blocked (blocked or adult, depending on settings)
    public final boolean isItemBlocked(String kind, String catId, String itemName, String catName) {
        Checks.checkParameter(kind, "kind");
        Checks.checkParameter(catId, "catId");
        Checks.checkParameter(itemName, "itemName");
        Checks.checkParameter(catName, "catName");
        // blockEnabledAt starts at 0, so only a timestamp set in the future suspends blocking.
        if (!isParentalOn() || System.currentTimeMillis() < blockEnabledAt) return false;
        String key = kind + ":" + catId;
        // An explicit block wins even when adult filtering is off.
        if (getBlockedCats().contains(key)) return true;
        if (!prefs.getBoolean("adult", true)) return false;   // adult filtering switched off
        // The category name and the item name are passed to isAdultName with different second
        // arguments.
        return getAdultCats().contains(key) || ResultCallback.isAdultName(catName, true)
                || ResultCallback.isAdultName(itemName, false);
    }

    // true when this whole category should be hidden/blocked in its category list
    public final boolean isCategoryBlocked(String kind, Category c) {
        Checks.checkParameter(kind, "kind");
        Checks.checkParameter(c, "c");
        if (!isParentalOn() || System.currentTimeMillis() < blockEnabledAt) return false;
        // For kind "live" and id "12" the key is "live:12"; unlike items, only the category's own
        // name is matched.
        boolean byKey = getBlockedCats().contains(kind + ":" + c.id);
        return byKey || prefs.getBoolean("adult", true)
                && (ResultCallback.isAdultName(c.name, true) || getAdultCats().contains(kind + ":" + c.id));
    }

    // record which categories of this kind are adult
    public final void storeAdultCats(String kind, List<Category> cats) {
        Checks.checkParameter(kind, "kind");
        Checks.checkParameter(cats, "cats");
        List<Category> adult = new ArrayList<>();
        Iterator<Category> catIt = cats.iterator();
        while (catIt.hasNext()) {
            Category c = catIt.next();
            if (ResultCallback.isAdultName(c.name, true)) {
                adult.add(c);
            }
        }
        List<String> keys = new ArrayList<>(CollectionUtils.sizeOrDefault(adult));
        Iterator<Category> it = adult.iterator();
        while (it.hasNext()) {
            String id = it.next().id;
            keys.add(kind + ":" + id);
        }
        // Skips the write when no adult category was found or every key is already stored.
        if (keys.isEmpty() || getAdultCats().containsAll(keys)) return;
        // apply writes asynchronously; the stored set is replaced by the union built by
        // ArraySets.plus.
        prefs.edit().putStringSet("adultcats", ArraySets.plus(getAdultCats(), keys)).apply();
    }

    /** Seconds left until lockExpiresAt (never negative). */
    public static int remainingLockSeconds() {
        // Integer division truncates, so 5,999 ms left gives 5, and 999 ms gives 0; past expiry
        // the result is clamped to 0.
        int r = (int) ((lockExpiresAt - System.currentTimeMillis()) / 1000);
        return r < 0 ? 0 : r;
    }

    /**
     * volatile makes writes visible across threads, but read-modify-write updates of these fields
     * are not atomic.
     */
    public static volatile long lockExpiresAt = 0L;
    public static volatile int lockMode = 0;
    public static volatile long blockEnabledAt = 0L;
}
