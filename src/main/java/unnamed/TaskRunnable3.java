/*
 * A single Runnable whose constructor records an integer kind, a target, an integer argument and a
 * payload, and whose run switches on the kind to do one of fourteen unrelated jobs. The loading
 * branches (the default, 9, 3 and 0) fetch data and post the result through the owner's handler as
 * a UiTask, together with the argument and the category or channel. Other branches act on views
 * directly: they move focus, update progress or start playback. Most loaders pass on either the
 * value or a Failure that wraps what was thrown. Each branch casts target and payload to its own
 * types, so the kind must match the objects given to the constructor.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorio.lite.ui.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskRunnable3 implements Runnable {
    /**
     * Selects the branch in run: values 0 to 12 each have a case, and any other value falls
     * through to the default category load.
     */
    public final int kind;
    public final Object target;
    /**
     * Integer handed to the chosen job; depending on kind it is a request token passed back in a
     * UiTask, a generation, an adapter position, a progress percent or a callback value.
     */
    public final int argument;
    public final Object payload;

    /**
     * Fixes kind 10, a delayed playback start; n is the tile generation that was current when the
     * task was made.
     */
    public TaskRunnable3(int n, ChannelTileView channelTileView, MultiviewPage multiviewPage) {
        this.kind = 10;
        this.target = channelTileView;
        this.payload = multiviewPage;
        this.argument = n;
    }

    /**
     * This constructor and the next differ only in parameter order; in both the last int becomes
     * kind and the other int becomes argument.
     */
    public TaskRunnable3(Object object, int n, Object object2, int n2) {
        this.kind = n2;
        this.target = object;
        this.argument = n;
        this.payload = object2;
    }

    public TaskRunnable3(Object object, Object object2, int n, int n2) {
        this.kind = n2;
        this.target = object;
        this.payload = object2;
        this.argument = n;
    }

    @Override
    public final void run() {
        int n = this.kind;
        // Filled only by case 8; if it stays null there, the category list was unavailable.
        ArrayList<Object> arrayList = null;
        int n2 = this.argument;
        switch (n) {
            // Kinds with no case of their own load the posters of a category: a non-empty id is
            // fetched directly and an empty id asks for the unfiltered list.
            default: {
                CategoryScreen categoryScreen = (CategoryScreen)this.target;
                Category category = (Category)this.payload;
                String string = category.id;
                Object object;
                try {
                    if (string.length() > 0) {
                        object = CategoryScreen.fetchItems(categoryScreen, string);
                    } else {
                        Object object3;
                        try {
                            object3 = CategoryScreen.fetchItems(categoryScreen, null);
                        }
                        catch (Throwable throwable) {
                            // Wrapping the failure in Failure lets exceptionOrNull report it below
                            // instead of it escaping.
                            object3 = new Failure(throwable);
                        }
                        // When the unfiltered request fails, merge the items of every real category instead
                        Throwable failure = ResultUnwrapper.exceptionOrNull(object3);
                        if (failure != null) {
                            ArrayList<Object> merged = new ArrayList<Object>();
                            HashSet<Object> seen = new HashSet<Object>();
                            // The fallback fetches categories one by one, in list order, and a
                            // category that fails adds nothing rather than stopping the merge.
                            for (Category other : (List<Category>)categoryScreen.categories) {
                                String otherId = other.id;
                                // The empty id stands for the unfiltered request that just failed,
                                // so it and "__fav" are not fetched here.
                                if (otherId.length() == 0 || otherId.equals("__fav")) continue;
                                Object object4;
                                try {
                                    object4 = CategoryScreen.fetchItems(categoryScreen, otherId);
                                }
                                catch (Throwable throwable) {
                                    object4 = new Failure(throwable);
                                }
                                if (object4 instanceof Failure) {
                                    object4 = null;
                                }
                                List list = (List)object4;
                                if (list != null) {
                                    for (Poster entry : (List<Poster>)list) {
                                        // Posters are deduplicated by id and the first one seen is
                                        // kept: if categories A and B both hold poster 7, it
                                        // appears once, at A's position.
                                        if (seen.add(entry.id)) {
                                            merged.add(entry);
                                        }
                                    }
                                }
                            }
                            // With nothing merged, the original failure is rethrown and wrapped as
                            // Failure by the outer catch.
                            if (merged.isEmpty()) {
                                throw failure;
                            }
                            object3 = merged;
                        }
                        // At this point object3 holds either the successful unfiltered list or the
                        // merged list, because the failure case with nothing merged has already
                        // thrown.
                        object = (List)object3;
                    }
                }
                catch (Throwable throwable) {
                    // This catch also takes failures of the direct fetch by non-empty id, so the
                    // UI always receives a list or a Failure.
                    object = new Failure(throwable);
                }
                // The result is posted, success list or Failure, together with n2 and the category.
                categoryScreen.handler.post(new UiTask(n2, categoryScreen, object, category, 5));
                break;
            }
            case 12: {
                // Sets a download progress bar and its label from the percent in argument; 42
                // gives a bar at 42 and the text "Downloading… 42%".
                ProgressBar progressBar = (ProgressBar)this.target;
                TextView textView = (TextView)this.payload;
                progressBar.setProgress(n2);
                textView.setText("Downloading\u2026 " + n2 + "%");
                break;
            }
            case 11: {
                MainActivity rowListScreen = (MainActivity)this.target;
                ArrayList rows = (ArrayList)this.payload;
                int last = rows.size() - 1;
                // The position is clamped to the last row: with 5 rows and a position of 8, focus
                // goes to row 4.
                RecyclerView.ViewHolder holder = rowListScreen.recyclerView.findViewHolderForAdapterPosition(n2 <= last ? n2 : last);
                // A row that is not laid out has no holder, and then nothing is focused.
                if (holder != null) {
                    View view = holder.itemView;
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                break;
            }
            case 10: {
                ChannelTileView channelTileView = (ChannelTileView)this.target;
                MultiviewPage multiviewPage = (MultiviewPage)this.payload;
                // If the tile's generation has moved on since this task was made, or the page is
                // no longer resumed, the task does nothing.
                if (n2 != channelTileView.generation) return;
                if (!multiviewPage.resumed) return;
                else {
                    channelTileView.startPlayback();
                    break;
                }
            }
            case 9: {
                MultiviewPage multiviewPage = (MultiviewPage)this.target;
                Category category = (Category)this.payload;
                // Holds either the live stream list or a Failure; both are posted back in the same
                // way.
                Serializable object;
                try {
                    Credentials credentials = multiviewPage.creds;
                    String string2 = category.id;
                    // An empty category id is passed on as null rather than as an empty string.
                    String categoryId = null;
                    if (string2.length() != 0) {
                        categoryId = string2;
                    }
                    object = (Serializable) DorrorioTools.getLiveStreams(credentials, categoryId);
                }
                catch (Throwable throwable) {
                    object = new Failure(throwable);
                }
                multiviewPage.handler.post(new UiTask(multiviewPage, object, category, n2));
                break;
            }
            case 8: {
                MultiviewPage multiviewPage = (MultiviewPage)this.payload;
                // Target holds the earlier load result; a Failure counts as no list and ends
                // in the toast.
                List list = (List)(this.target instanceof Failure ? null : this.target);
                if (list != null) {
                    arrayList = new ArrayList<Object>();
                    for (Object e : list) {
                        Category category = (Category)e;
                        // Categories with an empty id are always kept; any other category is
                        // dropped when the helper blocks it for "live".
                        if (category.id.length() != 0 && multiviewPage.helper.isCategoryBlocked("live", category)) continue;
                        arrayList.add(e);
                    }
                }
                MainActivity mainActivity = multiviewPage.activity;
                if (arrayList == null) {
                    Toast.makeText((Context)mainActivity, (CharSequence)"Could not load channels", (int)1).show();
                    break;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder((Context)mainActivity).setTitle((CharSequence)"Category");
                // The names come from the same filtered list that goes to ChannelClickListener, so
                // a clicked index points to the same category in arrayList.
                ArrayList<Object> names = new ArrayList<Object>(IterableUtils.collectionSizeOrDefault(arrayList));
                Iterator<Object> iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    names.add(((Category)iterator.next()).name);
                }
                builder.setItems((CharSequence[])names.toArray(new String[0]), new ChannelClickListener(multiviewPage, n2, arrayList)).show();
                break;
            }
            case 7: {
                // Reaches the tracker through the binding's holder and forwards the Integer and
                // MediaPeriodId from the pair together with argument.
                SelectionTracker listener = ((PlayerHolder)((Binding)this.target).holder).tracker;
                Pair pair = (Pair)this.payload;
                listener.onDrmSessionAcquired((Integer)pair.first, (MediaPeriodId)pair.second, n2);
                break;
            }
            case 6: {
                // Restores focus only if the activity is not finishing, a screen is shown, no view
                // holds focus yet and the list is still attached.
                MainActivity mainActivity = (MainActivity)this.target;
                if (mainActivity.isFinishing()) return;
                if (mainActivity.currentScreen == null) return;
                if (mainActivity.getCurrentFocus() != null) return;
                RecyclerView recyclerView = (RecyclerView)this.payload;
                if (!recyclerView.isAttachedToWindow()) return;
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(n2);
                View view;
                // If the item at the position takes focus, the job is done; otherwise the current
                // screen's default focus is used as a fallback.
                if (holder != null && (view = holder.itemView) != null && view.requestFocus()) return;
                PopupController popupController = mainActivity.currentScreen;
                if (popupController != null) {
                    popupController.requestDefaultFocus();
                    break;
                }
                break;
            }
            case 5: {
                // The iterator of a CopyOnWriteArraySet walks a snapshot, so subscribers added or
                // removed while the consumer runs do not disturb this loop.
                Iterator<Subscriber> iterator = ((CopyOnWriteArraySet)this.target).iterator();
                while (iterator.hasNext()) {
                    Subscriber subscriber = iterator.next();
                    if (subscriber.canceled) continue;
                    // A value of -1 means no index is recorded; each subscriber that is not
                    // canceled is still marked pending and has its key passed to the consumer.
                    if (n2 != -1) {
                        subscriber.holder.add(n2);
                    }
                    subscriber.pending = true;
                    Object object = subscriber.key;
                    ((Consumer)this.payload).accept(object);
                }
                break;
            }
            case 4: {
                HomeController homeController = (HomeController)this.target;
                RowHolder rowHolder = (RowHolder)this.payload;
                // Once the controller is released, the focus attempt is skipped.
                if (homeController.released) return;
                RecyclerView.ViewHolder holder = rowHolder.recycler.findViewHolderForAdapterPosition(n2);
                View view;
                // When the row item has no holder or refuses focus, the controller records a
                // pending focus and schedules a retry through requestFocusRetry(0).
                if (holder == null || (view = holder.itemView) == null || !view.requestFocus()) {
                    homeController.pendingFocus = true;
                    homeController.requestFocusRetry(0);
                }
                break;
            }
            case 3: {
                GuideScreenController guideScreenController = (GuideScreenController)this.target;
                Category category = (Category)this.payload;
                String string3 = category.id;
                Object object;
                try {
                    // The "__fav" category is built locally from saved favorites of kind "live"
                    // rather than fetched from the server.
                    if (Intrinsics.areEqual(string3, "__fav")) {
                        ArrayList list = guideScreenController.posterLoader.getFavoritesByKind("live");
                        ArrayList<Object> channels = new ArrayList<Object>(IterableUtils.collectionSizeOrDefault(list));
                        object = channels;
                        for (FavItem favItem : (ArrayList<FavItem>)list) {
                            String string = favItem.id;
                            String string2 = favItem.name;
                            Context context = BundledLogos.appContext;
                            // Each favorite becomes a ChannelItem whose logo is resolved from its
                            // name and stored icon, with an empty fourth field.
                            channels.add(new ChannelItem(string, string2, BundledLogos.resolveLogo(string2, favItem.icon), "", favItem.category, 48));
                        }
                    } else {
                        // As in case 9, an empty category id is sent as null.
                        String categoryId = null;
                        if (string3.length() != 0) {
                            categoryId = string3;
                        }
                        object = DorrorioTools.getLiveStreams(guideScreenController.creds, categoryId);
                    }
                }
                catch (Throwable throwable) {
                    object = new Failure(throwable);
                }
                guideScreenController.handler.post(new UiTask(n2, guideScreenController, object, category, 1));
                break;
            }
            case 2: {
                RowInfo rowInfo = (RowInfo)this.target;
                // n is reused to hold the row index; this is possible because the switch has
                // already dispatched on kind.
                n = rowInfo.index;
                RowAdapter rowAdapter = (RowAdapter)this.payload;
                rowAdapter.update(n, rowInfo.value, n2);
                break;
            }
            case 1: {
                ((NotifierHolder)this.target).callback.onResult(n2, (Serializable)this.payload);
                break;
            }
            case 0: {
                CatchUpScreen catchUpScreen = (CatchUpScreen)this.target;
                ChannelItem channelItem = (ChannelItem)this.payload;
                Credentials credentials = catchUpScreen.credentials;
                String streamId = channelItem.id;
                List programs;
                try {
                    // Requests the "get_simple_data_table" listing for this stream, and a missing
                    // "epg_listings" array is treated as empty.
                    String response = DorrorioTools.requestJson(credentials, "get_simple_data_table", "stream_id=".concat(streamId)).toString();
                    JSONArray listings = new JSONObject(response).optJSONArray("epg_listings");
                    if (listings == null) {
                        listings = new JSONArray();
                    }
                    // Timestamps are compared in seconds.
                    long l = System.currentTimeMillis() / 1000L;
                    // A channel without a positive archive length gets a 7-day window: archiveDays
                    // 3 with now = 1,000,000 gives a start limit of 1,000,000 − 259,200 = 740,800.
                    int n3 = channelItem.archiveDays > 0 ? channelItem.archiveDays : 7;
                    long l2 = l - (long)n3 * 86400L;
                    // The range runs over every index; an empty array gives 0..-1, which yields no
                    // entries.
                    IntProgression range = new IntRange2(0, listings.length() - 1, 1);
                    ArrayList<JSONObject> entries = new ArrayList<JSONObject>();
                    IntIter iterator = range.iterator();
                    while (iterator.hasNext) {
                        // Elements that are not JSON objects come back as null and are skipped.
                        JSONObject entry = listings.optJSONObject(iterator.nextInt());
                        if (entry != null) {
                            entries.add(entry);
                        }
                    }
                    ArrayList<ArchiveProgram> archive = new ArrayList<ArchiveProgram>();
                    for (JSONObject entry : entries) {
                        ArchiveProgram program = null;
                        // Entries with a missing or non-numeric start or stop timestamp produce no
                        // programme.
                        Long start = NumberParser.toLongOrNull(entry.optString("start_timestamp"));
                        if (start != null) {
                            long startTime = start;
                            Long stop = NumberParser.toLongOrNull(entry.optString("stop_timestamp"));
                            if (stop != null) {
                                long stopTime = stop;
                                String hasArchive = entry.optString("has_archive", "");
                                // Only finished programmes inside the archive window that are not flagged as unavailable
                                if (stopTime < l && startTime >= l2 && !Intrinsics.areEqual(hasArchive, "0")) {
                                    Object title;
                                    try {
                                        // Title and description are Base64-decoded as UTF-8; if
                                        // decoding fails, the title falls back to its raw text and
                                        // the description to an empty string.
                                        byte[] bytes = Base64.decode(entry.optString("title"), 0);
                                        title = new String(bytes, CharsetHolder.UTF_8);
                                    }
                                    catch (Throwable throwable) {
                                        title = new Failure(throwable);
                                    }
                                    String rawTitle = entry.optString("title");
                                    if (title instanceof Failure) {
                                        title = rawTitle;
                                    }
                                    Object description;
                                    try {
                                        byte[] bytes = Base64.decode(entry.optString("description"), 0);
                                        description = new String(bytes, CharsetHolder.UTF_8);
                                    }
                                    catch (Throwable throwable) {
                                        description = new Failure(throwable);
                                    }
                                    if (description instanceof Failure) {
                                        description = "";
                                    }
                                    program = new ArchiveProgram(startTime, stopTime, (String)title, entry.optString("start"), (String)description);
                                }
                            }
                        }
                        if (program != null) {
                            archive.add(program);
                        }
                    }
                    // The kept programmes are sorted with Comparators(19) before being posted.
                    programs = ListUtils.sortedWith(archive, new Comparators(19));
                }
                catch (Exception exception) {
                    // Any exception while requesting or parsing leaves the screen with an empty
                    // programme list instead of a Failure.
                    programs = EmptyList.INSTANCE;
                }
                // Posts the programme list back with the channel and argument.
                catchUpScreen.mainHandler.post(new UiTask(n2, catchUpScreen, programs, channelItem, 0));
                break;
            }
        }
        return;
    }
}
