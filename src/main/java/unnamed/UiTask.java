/*
 * Runnable that carries one UI or loading step for several screens. The kind field selects which
 * branch of run executes and how target, payload and item are cast. Most branches first compare
 * generation with a counter on the target or in shared static state, and drop results that belong
 * to a superseded request. Result payloads are either a list or a Failure, and branches show a
 * status or failure text accordingly. Kind 4 fetches a short programme guide, then posts a kind 3
 * task to the player's main handler, which shows the now and next lines.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.PlayerActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class UiTask implements Runnable {
    /**
     * Receiving screen, activity or data source; its runtime type must match what the branch for
     * kind expects.
     */
    public final Object target;
    public final Object payload;
    public final Object item;
    /**
     * 0 to 4 pick a branch; any other value goes to the category-screen branch.
     */
    public final int kind;
    /**
     * Request number captured when the task was created, compared against the target's current
     * counter to detect stale results.
     */
    public final int generation;

    /**
     * Generic constructor; the caller must pass objects whose types fit the chosen kind, otherwise
     * run fails with a ClassCastException.
     */
    public UiTask(int generation, PopupController target, Object payload, Object item, int kind) {
        this.kind = kind;
        this.generation = generation;
        this.target = target;
        this.payload = payload;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CatchUpScreen panel = (CatchUpScreen) this.target;
                List programmes = (List) this.payload;
                ChannelItem channel = (ChannelItem) this.item;
                // Results of a superseded request are ignored
                if (this.generation == panel.loadGeneration) {
                    panel.programmeAdapter.submitItems(programmes);
                    TextView statusView = panel.loadingView;
                    String name = channel.name;
                    // An empty list yields a "No archived programmes" message; otherwise the
                    // channel name followed by "OK to watch".
                    statusView.setText(programmes.isEmpty()
                            ? LayoutFactory.concat("No archived programmes available for ", name)
                            : name + " \u2014 OK to watch");
                    // Posted to the list view so the reload runs in a later UI-thread message,
                    // after the adapter has received the new items.
                    panel.programmeList.post(new ReloadTask(panel, 2));
                }
                return;
            }
            case 1: {
                int generation = this.generation;
                GuideScreenController controller = (GuideScreenController) this.target;
                Object result = this.payload;
                Category category = (Category) this.item;
                // A newer load has incremented loadSequence, so an older result is discarded here.
                if (generation == controller.loadSequence) {
                    if (!(result instanceof Failure)) {
                        Iterable channels = (List) result;
                        Set hiddenIds = controller.logoLoader.getHiddenIds();
                        ArrayList visible = new ArrayList<>();
                        for (Object element : channels) {
                            ChannelItem channelItem = (ChannelItem) element;
                            // A channel is kept only if its id is not hidden and the category
                            // store does not block it as a "live" item.
                            if (!hiddenIds.contains(channelItem.id)) {
                                if (!controller.categoryStore.isItemBlocked("live", channelItem.categoryId, channelItem.name, "")) {
                                    visible.add(element);
                                }
                            }
                        }
                        // Position of the last played channel, or -1
                        Iterator iterator = visible.iterator();
                        int index = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(((ChannelItem) iterator.next()).id, AppState.lastChannelId)) {
                                break;
                            }
                            index++;
                        }
                        // With no match the selection falls back to the first row.
                        int start = index < 0 ? 0 : index;
                        ChannelGridView grid = controller.channelGrid;
                        grid.channels = visible;
                        int last = visible.size() - 1;
                        // For a match at index 5 the selected row is 5 and firstRow 3, two rows
                        // above; for index 1 the top would be -1, so firstRow is 0. The upper
                        // bound never drops below 0, even for an empty list.
                        int top = (grid.selectedRow = Intrinsics.coerceIn(start, 0, last < 0 ? 0 : last)) - 2;
                        grid.firstRow = top >= 0 ? top : 0;
                        // Stored in whole seconds.
                        grid.focusTime = System.currentTimeMillis() / 1000;
                        grid.invalidate();
                        grid.dispatchSelect();
                        TextView statusView = controller.channelCountView;
                        String text = "No channels";
                        // "No channels" only when the filtered list is empty; otherwise the active
                        // playlist's guide status, or an empty string if either the playlist or
                        // the status is missing.
                        if (!visible.isEmpty()) {
                            Playlist summary = new PrefStore(controller.activity, 2).active();
                            if (summary != null) {
                                text = EpgStore.instance.guideStatus(summary);
                                if (text == null) {
                                    text = "";
                                }
                            } else {
                                text = "";
                            }
                        }
                        statusView.setText(text);
                    }
                    // Checked independently of the success branch, so a Failure leaves the grid
                    // unchanged and only replaces the status text.
                    if (ResultUnwrapper.exceptionOrNull(result) != null) {
                        controller.channelCountView.setText("Failed to load " + category.name);
                    }
                }
                return;
            }
            case 2: {
                MultiviewPage multiviewPage = (MultiviewPage) this.target;
                Category category = (Category) this.item;
                Set hiddenIds = multiviewPage.menu.getHiddenIds();
                Object result = this.payload;
                ArrayList list = null;
                // A Failure turns into null, which leaves list null and leads to the failure
                // toast.
                Iterable channels = (List) (result instanceof Failure ? null : result);
                if (channels != null) {
                    list = new ArrayList<>();
                    for (Object element : channels) {
                        ChannelItem channelItem = (ChannelItem) element;
                        if (!hiddenIds.contains(channelItem.id)) {
                            if (!multiviewPage.helper.isItemBlocked("live", channelItem.categoryId, channelItem.name, "")) {
                                list.add(element);
                            }
                        }
                    }
                }
                MainActivity activity = multiviewPage.activity;
                String name = category.name;
                Toast toast;
                if (list == null) {
                    toast = Toast.makeText(activity, "Failed to load " + name, Toast.LENGTH_LONG);
                } else {
                    if (!list.isEmpty()) {
                        // Dialog entries are built in list order, so the index the listener
                        // receives maps straight onto the filtered list.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(name);
                        ArrayList names = new ArrayList<>(CollectionUtils.sizeOrDefault(list));
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            names.add(((ChannelItem) iterator.next()).name);
                        }
                        builder.setItems((CharSequence[]) names.toArray(new String[0]),
                                new ChannelClickListener(this.generation, list, multiviewPage)).show();
                        // Returning here skips the toast shown for the empty or failed cases.
                        return;
                    }
                    toast = Toast.makeText(activity, "No channels", Toast.LENGTH_SHORT);
                }
                toast.show();
                return;
            }
            case 3: {
                PlayerActivity activity = (PlayerActivity) this.target;
                int generation = this.generation;
                List programmes = (List) this.payload;
                ChannelItem channel = (ChannelItem) this.item;
                // Nothing is shown once the activity is finishing, when ChannelState.index has
                // moved on to another channel, or when no programmes were found.
                if (!activity.isFinishing()) {
                    if (generation == ChannelState.index && !programmes.isEmpty()) {
                        // The Next line is added only when at least two entries exist.
                        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.getDefault());
                        activity.showInfo(channel.name + "\nNow: " + PlayerActivity.Companion.formatProgramLabel(format, (ProgramEntry) programmes.get(0))
                                + (programmes.size() > 1
                                        ? LayoutFactory.concat("\nNext: ", PlayerActivity.Companion.formatProgramLabel(format, (ProgramEntry) programmes.get(1)))
                                        : ""));
                    }
                }
                return;
            }
            case 4: {
                Credentials database = (Credentials) this.target;
                ChannelItem channel = (ChannelItem) this.item;
                PlayerActivity activity = (PlayerActivity) this.payload;
                // The guide fetch runs on whatever thread executes this task; only the result is
                // handed to the UI.
                List programmes = DorrorioTools.getShortEpg(database, channel.id, channel.epgChannelId, channel.name);
                // Hand the loaded programmes back to the player's thread
                activity.mainHandler.post(new UiTask(activity, this.generation, programmes, channel));
                return;
            }
            default: {
                int generation = this.generation;
                CategoryScreen browser = (CategoryScreen) this.target;
                Object result = this.payload;
                Category category = (Category) this.item;
                // Ignores results for an outdated navigation or for a screen that has already been
                // released.
                if (generation == browser.navCounter && !browser.released) {
                    if (!(result instanceof Failure)) {
                        // The full list is kept and the current filter is applied afresh to it.
                        browser.allItems = (List) result;
                        browser.applyFilter();
                    }
                    Throwable error = ResultUnwrapper.exceptionOrNull(result);
                    if (error != null) {
                        // The exception's simple class name is shown so the kind of failure is
                        // visible.
                        browser.statusText.setText("Failed to load " + category.name + " (" + error.getClass().getSimpleName()
                                + ") \u2014 try another category");
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 4: target is the data source and payload is the activity whose handler receives the
     * result.
     */
    public UiTask(Credentials database, ChannelItem channel, PlayerActivity activity, int generation) {
        kind = 4;
        this.target = database;
        this.item = channel;
        this.payload = activity;
        this.generation = generation;
    }

    /**
     * Kind 2. result is either a channel list or a Failure.
     */
    public UiTask(MultiviewPage multiviewPage, Serializable result, Category category, int generation) {
        kind = 2;
        this.target = multiviewPage;
        this.payload = result;
        this.item = category;
        this.generation = generation;
    }

    /**
     * Kind 3, normally created by the kind 4 branch with the fetched programmes.
     */
    public UiTask(PlayerActivity activity, int generation, List programmes, ChannelItem channel) {
        kind = 3;
        this.target = activity;
        this.generation = generation;
        this.payload = programmes;
        this.item = channel;
    }
}
