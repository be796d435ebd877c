/*
 * Bundles many unrelated small jobs into one Runnable: the kind field picks the branch of run, and
 * the four Object slots are cast to different types in each branch. Several branches do blocking
 * work on a background thread and then post a follow-up to the UI thread. Kind 0 posts a kind 1
 * instance to the activity's UI thread. Kinds 6, 7 and 10 post other runnables through the owner's
 * handler. The other branches bind views or caches, and most of them first check that their screen
 * has not been released or finished.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dorrorio.lite.R;
import com.dorrorio.lite.ui.LoginActivity;
import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.TrailerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run. Kind 12 and any other value not listed fall through to the
     * default branch.
     */
    public final int kind;
    /**
     * The four slots hold whatever each branch expects, so a creator must put every object into
     * the slot that its branch casts.
     */
    public final Object owner;
    public final Object payload;
    public final Object token;
    public final Object view;

    /**
     * Creates the UI-thread half of the assistant reply, which the kind 0 branch builds from the
     * result it computed.
     */
    public TaskRunnable(AssistantScreen assistantScreen, CancelToken cancelToken, TextView working, ChatResult chatResult) {
        kind = 1;
        owner = assistantScreen;
        token = cancelToken;
        view = working;
        payload = chatResult;
    }

    @Override
    public final void run() {
        // Only the kind 10 branch assigns this.
        String trailerUrl = null;
        switch (kind) {
            // Runs the supplier on the current thread and then hands the outcome to the UI thread
            // as a kind 1 task.
            case 0: {
                final Supplier f = (Supplier) payload;
                Intrinsics.checkNotNullParameter(f, "$f");
                final AssistantScreen this$0 = (AssistantScreen) owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final CancelToken c = (CancelToken) token;
                Intrinsics.checkNotNullParameter(c, "$c");
                final TextView working = (TextView) view;
                Intrinsics.checkNotNullParameter(working, "$working");
                ChatResult result = null;
                try {
                    // An AiRequestException leaves result null, so the kind 1 task only removes
                    // the working indicator and shows no reply.
                    result = (ChatResult) f.get();
                }
                catch (final AiRequestException e) {}
                catch (final Exception e2) {
                    final EmptyList empty = EmptyList.INSTANCE;
                    result = new ChatResult("Something went wrong while reading your library. Try again.", empty, empty, empty, "local");
                }
                // The views are touched only from the UI thread, so the chat is built in the
                // posted kind 1 task.
                this$0.activity.runOnUiThread(new TaskRunnable(this$0, c, working, result));
                return;
            }
            // Replaces the working indicator with the reply bubble, then adds cards for the items,
            // a row of action chips and prompt chips, and finally moves focus or schedules a
            // scroll.
            case 1: {
                final AssistantScreen this$0 = (AssistantScreen) owner;
                final CancelToken c = (CancelToken) token;
                final TextView working = (TextView) view;
                final ChatResult result = (ChatResult) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(c, "$c");
                Intrinsics.checkNotNullParameter(working, "$working");
                // Nothing is touched once the activity is finishing or destroyed, or once the
                // request has been cancelled. This also leaves the working indicator in place.
                if (!this$0.activity.isFinishing() && !this$0.activity.isDestroyed() && !c.cancelled) {
                    this$0.chatColumn.removeView(working);
                    if (result != null) {
                        // The tracker is reloaded before the items are filtered, so isAllowed
                        // checks against fresh library state.
                        final RequestBuilder2 library = this$0.library;
                        ((ItemStatusTracker) library.payload).reload();
                        final ViewGroup results = this$0.chatColumn;
                        // children added from here on belong to this reply and are candidates for focus
                        int childCount = results.getChildCount();
                        this$0.addChatBubble(result.text, false);
                        final UserLibraryStore history = this$0.state.chatStore;
                        final long currentTimeMillis = System.currentTimeMillis();
                        final String text = result.text;
                        history.addChatMessage(new ChatMessage(false, text, currentTimeMillis));
                        // Items that the tracker rejects are dropped before any card is built, so
                        // they take up no space and receive no focus.
                        final ArrayList list = new ArrayList<>();
                        final Iterator iterator = result.items.iterator();
                        while (iterator.hasNext()) {
                            final Object next = iterator.next();
                            final ChannelPick item = (ChannelPick) next;
                            if (((ItemStatusTracker) library.payload).isAllowed(item.item)) {
                                list.add(next);
                            }
                        }
                        final MainActivity activity = this$0.activity;
                        for (final Object entry : list) {
                            final ChannelPick item = (ChannelPick) entry;
                            final LibraryItem media = item.item;
                            final LinearLayout card = LayoutFactory.linear(activity, 1);
                            card.setPadding(this$0.dp(12), this$0.dp(10), this$0.dp(12), this$0.dp(10));
                            DorrorioTools.applyCardStyle(card);
                            // The card itself takes no focus, so D-pad focus lands on the row and
                            // the chips inside it.
                            card.setFocusable(false);
                            card.setClickable(false);
                            card.setOnFocusChangeListener(null);
                            final MediaAction open = new MediaAction(this$0, media, 2);
                            final LinearLayout row = LayoutFactory.linear(activity, 0);
                            row.setPadding(this$0.dp(4), this$0.dp(4), this$0.dp(4), this$0.dp(4));
                            row.setFocusable(true);
                            row.setClickable(true);
                            // The focused state is listed first, so a row that is focused and
                            // pressed at the same time gets the outlined focused drawable. The
                            // empty state set matches everything and must stay last.
                            final StateListDrawable background = new StateListDrawable();
                            background.addState(new int[]{android.R.attr.state_focused},
                                    DorrorioTools.roundedDrawable(this$0.dp(10), -14277077, -16731905, this$0.dp(2)));
                            background.addState(new int[]{android.R.attr.state_pressed},
                                    DorrorioTools.roundedDrawable(this$0.dp(10), -14277077, 0, 0));
                            background.addState(new int[0], DorrorioTools.roundedDrawable(this$0.dp(10), 0, 0, 0));
                            row.setBackground(background);
                            row.setOnClickListener(new ButtonActionListener(open, 0));
                            final ImageView poster = new ImageView(activity);
                            poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            poster.setBackgroundColor(-15066598);
                            final ImageLoader imageLoader = ImageLoader.INSTANCE;
                            ImageLoader.displayImageDefault(media.icon, poster, this$0.dp(200), null, 24);
                            final String type = media.kind;
                            if (Intrinsics.areEqual(type, "live") && TextUtils2.isBlank(media.icon)) {
                                // live channels without artwork show the app's channel logo
                                poster.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                poster.setPadding(this$0.dp(4), this$0.dp(4), this$0.dp(4), this$0.dp(4));
                                poster.setBackgroundColor(-15066596);
                                poster.setImageResource(R.drawable.dorrorio_lite_channel_logo);
                            }
                            final int posterWidth = this$0.dp(60);
                            final int posterHeight = this$0.dp(90);
                            row.addView(poster, new LinearLayout.LayoutParams(posterWidth, posterHeight));
                            final LinearLayout texts = new LinearLayout(activity);
                            texts.setOrientation(1);
                            final TextView titleView = this$0.createText(item.title, 16.0F, -1);
                            titleView.setTypeface(null, 1);
                            texts.addView(titleView);
                            final String subtitle = item.subtitle;
                            if (!TextUtils2.isBlank(subtitle)) {
                                texts.addView(this$0.createText(subtitle, 13.0F, -5000269));
                            }
                            texts.addView(this$0.createText(item.matchReason, 13.0F, -8750470));
                            // Width 0 with weight 1 makes the text column fill whatever width the
                            // 60dp poster leaves.
                            final LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
                            textParams.leftMargin = this$0.dp(12);
                            row.addView(texts, textParams);
                            card.addView(row);
                            final LinearLayout buttons = LayoutFactory.linear(activity, 0);
                            buttons.setPadding(0, this$0.dp(8), 0, 0);
                            // The open chip and the row run the same action. Only its label
                            // differs between live items and other items.
                            final TextView openButton = this$0.createChip(Intrinsics.areEqual(type, "live") ? "Play" : "Details", new ButtonActionListener(open, 0));
                            final int openHeight = this$0.dp(36);
                            final LinearLayout.LayoutParams openParams = new LinearLayout.LayoutParams(-2, openHeight);
                            openParams.rightMargin = this$0.dp(8);
                            buttons.addView(openButton, openParams);
                            final TextView favoriteButton = this$0.createChip("\u2605 Favorite", new MediaAction(this$0, media, 0));
                            final int favoriteHeight = this$0.dp(36);
                            final LinearLayout.LayoutParams favoriteParams = new LinearLayout.LayoutParams(-2, favoriteHeight);
                            favoriteParams.rightMargin = this$0.dp(8);
                            buttons.addView(favoriteButton, favoriteParams);
                            // Live items get no list button.
                            if (!Intrinsics.areEqual(type, "live")) {
                                final TextView listButton = this$0.createChip("+ List", new MediaAction(this$0, media, 1));
                                final int listHeight = this$0.dp(36);
                                final LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(-2, listHeight);
                                listParams.rightMargin = this$0.dp(8);
                                buttons.addView(listButton, listParams);
                            }
                            // Only unwatched picks offer dismissal. The handler receives the card,
                            // presumably so that it can act on that card.
                            if (item.unwatched) {
                                final TextView dismissButton = this$0.createChip("Not interested", new DismissAction(this$0, media, card, 0));
                                final int dismissHeight = this$0.dp(36);
                                buttons.addView(dismissButton, new LinearLayout.LayoutParams(-2, dismissHeight));
                            }
                            card.addView(buttons);
                            final LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
                            cardParams.topMargin = this$0.dp(8);
                            results.addView(card, cardParams);
                        }
                        final List actions = result.actions;
                        if (!actions.isEmpty()) {
                            final ViewGroup actionRow = LayoutFactory.linear(activity, 0);
                            for (final AssistantAction action : (List<AssistantAction>) actions) {
                                String label;
                                if (action instanceof OpenSettingAction) {
                                    final String category = ((OpenSettingAction) action).key.replace('_', ' ');
                                    Intrinsics.checkNotNullExpressionValue(category, "replace(...)");
                                    label = "Open ".concat(category);
                                }
                                else if (action instanceof SaveWatchlist) {
                                    label = "Save list";
                                }
                                else if (action instanceof RequestAction) {
                                    // The pick number is shown one-based, so movieIndex 0 is
                                    // passed as 1.
                                    label = LayoutFactory.formatCountPrefix(((RequestAction) action).movieIndex + 1, "Replace pick ");
                                }
                                else if (action instanceof OpenDetail) {
                                    label = "Details";
                                }
                                else {
                                    // Any action type not handled above raises an exception
                                    // instead of being skipped silently.
                                    if (!(action instanceof OpenPlayerAction)) {
                                        throw new UnreachableException();
                                    }
                                    label = "Play";
                                }
                                if (label != null) {
                                    final TextView actionButton = this$0.createChip(label, new AssistantActionHandler(this$0, action, 1));
                                    final int actionHeight = this$0.dp(38);
                                    final LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(-2, actionHeight);
                                    actionParams.rightMargin = this$0.dp(8);
                                    actionRow.addView(actionButton, actionParams);
                                }
                            }
                            final LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-2, -2);
                            rowParams.topMargin = this$0.dp(8);
                            results.addView(actionRow, rowParams);
                        }
                        this$0.addChips(result.prompts);
                        // Outside touch mode, focus goes to the first focusable view among the
                        // children added since the snapshot, and the scroll task is then skipped.
                        // In touch mode, or when no focusable view is found, the scroll task is
                        // posted instead.
                        if (!results.isInTouchMode()) {
                            final int newChildCount = results.getChildCount();
                            for (; childCount < newChildCount; childCount++) {
                                final View child = results.getChildAt(childCount);
                                Intrinsics.checkNotNullExpressionValue(child, "getChildAt(...)");
                                final View focusable = AssistantScreen.findFocusable(child);
                                if (focusable != null) {
                                    focusable.requestFocus();
                                    return;
                                }
                            }
                        }
                        this$0.chatScroll.post(new DeferredTask(1, this$0));
                        return;
                    }
                }
                return;
            }
            // Fills a row with items whose load finished after the controller was created. Nothing
            // happens once the controller has been released.
            case 2: {
                final HomeController this$0 = (HomeController) payload;
                final RowHolder r = (RowHolder) owner;
                final List<MediaItem> iterable = (List) token;
                final String title = (String) view;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(r, "$r");
                Intrinsics.checkNotNullParameter(iterable, "$items");
                Intrinsics.checkNotNullParameter(title, "$title");
                if (!this$0.released) {
                    final ArrayList<ChannelItem2> list = new ArrayList<ChannelItem2>(IterableUtils.collectionSizeOrDefault(iterable));
                    for (final MediaItem mediaItem : iterable) {
                        list.add(new ChannelItem2(mediaItem.title, mediaItem.image, false, new MediaItemAction(this$0, mediaItem, 1)));
                    }
                    // Empty visibility is updated after binding, so it reflects the new row
                    // contents.
                    r.bind(title, (List<ChannelItem2>)list);
                    this$0.updateEmptyVisibility();
                }
                return;
            }
            // Stores fetched details and clears the in-flight marker for the key, so a later
            // request can be made.
            case 3: {
                final HomeController this$0 = (HomeController) payload;
                final String key = (String)owner;
                final ItemDetails detailInfo = (ItemDetails)token;
                final MediaItem mediaItem = (MediaItem)view;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(key, "$k");
                Intrinsics.checkNotNullParameter(detailInfo, "$info");
                Intrinsics.checkNotNullParameter(mediaItem, "$f");
                if (!this$0.released) {
                    this$0.pendingKeys.remove(key);
                    this$0.detailCache.put(key, detailInfo);
                    // This is an identity check: the hero is rebound only if the same item object
                    // is still current, so a result that arrives late does not overwrite a newer
                    // selection.
                    if (this$0.getCurrentItem() == mediaItem) {
                        this$0.bindHero(mediaItem, detailInfo);
                    }
                }
                return;
            }
            // Sets a bitmap that has been loaded for an image view.
            case 4: {
                final ImageView view = (ImageView) payload;
                Intrinsics.checkNotNullParameter(view, "$view");
                final String url = (String) owner;
                Intrinsics.checkNotNullParameter(url, "$url");
                // The tag holds the URL that the view last asked for. If the view has since been
                // given another URL, the bitmap is dropped.
                if (Intrinsics.areEqual(view.getTag(), url)) {
                    view.setImageBitmap((Bitmap) token);
                    // Read through this because a local variable named view hides the field. The
                    // callback is optional and is called with true only after the bitmap has been
                    // set.
                    final RecordMapper recordMapper = (RecordMapper) this.view;
                    if (recordMapper != null) {
                        recordMapper.invoke(true);
                    }
                }
                return;
            }
            // Handles the result of importing a playlist. A successful value is saved and opens
            // the main screen, and a failure shows a toast.
            case 5: {
                final int defaultFlag = LoginActivity.DEFAULT_FLAG;
                final LoginActivity activity = (LoginActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final String id = (String) token;
                Intrinsics.checkNotNullParameter(id, "$id");
                final Uri uri = (Uri) view;
                Intrinsics.checkNotNullParameter(uri, "$uri");
                final Object value = payload;
                if (!(value instanceof Failure)) {
                    final ItemGroup itemGroup = (ItemGroup) value;
                    final PrefStore prefStore = new PrefStore(activity, 2);
                    final String lastPathSegment = uri.getLastPathSegment();
                    String substringBeforeLast;
                    // The saved display name comes from the URI's last segment, cut after its last
                    // '/' and before its last '.'. Without a last segment, "M3U file" is used.
                    if (lastPathSegment != null) {
                        final String substringAfterLast = StringUtils.substringAfterLast(lastPathSegment, '/', lastPathSegment);
                        substringBeforeLast = StringUtils.substringBeforeLast(substringAfterLast, '.', substringAfterLast);
                    }
                    else {
                        substringBeforeLast = "M3U file";
                    }
                    prefStore.saveM3u(id, substringBeforeLast, "", itemGroup.title);
                    // The login screen is removed from the back stack.
                    activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                }
                // For a failure value, the toast shows the message of its throwable.
                final Throwable exceptionOrNull = Results.exceptionOrNull(value);
                if (exceptionOrNull != null) {
                    Toast.makeText(activity, "Could not read file: " + exceptionOrNull.getMessage(), 1).show();
                }
                return;
            }
            case 6: {
                final int defaultFlag = LoginActivity.DEFAULT_FLAG;
                final String s = (String) payload;
                Intrinsics.checkNotNullParameter(s, "$raw");
                final LoginActivity this$0 = (LoginActivity) owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final TextView status = (TextView) view;
                Intrinsics.checkNotNullParameter(status, "$status");
                final Button button = (Button) token;
                Intrinsics.checkNotNullParameter(button, "$go");
                final String fileNameFor = FileUtils.fileNameFor(s);
                Object downloadAndImport;
                try {
                    if (TextUtils2.startsWithIgnoreCase(s, "http", true)) {
                        downloadAndImport = M3uPlaylists.download(fileNameFor, s);
                    }
                    else {
                        final Context context = M3uPlaylists.appContext;
                        downloadAndImport = M3uPlaylists.importStream(fileNameFor, new FileInputStream(new File(StringUtils.removePrefix(s, "file://"))));
                    }
                }
                catch (final Throwable t) {
                    downloadAndImport = new Failure(t);
                }
                // The result goes back through the activity's handler, together with the file
                // name, the raw input and the views that the follow-up updates.
                this$0.handler.post(new TaskRunner(this$0, downloadAndImport, fileNameFor, s, status, button));
                return;
            }
            // Runs the account check on the current thread and posts its result, together with the
            // credentials and the views, through the activity's handler.
            case 7: {
                final Credentials credentials = (Credentials) payload;
                Intrinsics.checkNotNullParameter(credentials, "$c");
                final LoginActivity this$0 = (LoginActivity) owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final TextView status = (TextView) view;
                Intrinsics.checkNotNullParameter(status, "$status");
                final kotlin.jvm.internal.Ref.ObjectRef go = (kotlin.jvm.internal.Ref.ObjectRef) token;
                Intrinsics.checkNotNullParameter(go, "$go");
                this$0.handler.post(new TaskRunnable4(this$0, DorrorioTools.checkAccount(credentials), credentials, status, go, 1));
                return;
            }
            // Token holds the media period id and view holds the load data.
            case 8: {
                // The event goes to the listener under the listener entry's window index.
                final int id = ((ListenerEntry)payload).windowIndex;
                ((LoadEventListener)owner).onDownstreamFormatChanged(id, (MediaPeriodId)token, (LoadData)view);
                return;
            }
            // Joins the indexed lists in the order live, movies, series, marks indexing as
            // finished, and runs the search again against the new index.
            case 9: {
                final SearchPanel this$0 = (SearchPanel) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final List live = (List)this.owner;
                Intrinsics.checkNotNullParameter(live, "$live");
                final List movies = (List)this.token;
                Intrinsics.checkNotNullParameter(movies, "$mov");
                final List series = (List)this.view;
                Intrinsics.checkNotNullParameter(series, "$ser");
                // Search results follow this list order.
                this$0.index = ListUtils.concatLists(ListUtils.concatLists(live, movies), series);
                this$0.indexing = false;
                this$0.runSearch();
                return;
            }
            // Finds a trailer address on the current thread and posts it to the activity's handler
            // as a kind 4 task.
            case 10: {
                final String imdbId = (String)this.owner;
                final int openCount = TrailerActivity.openCount;
                final TrailerActivity this$0 = (TrailerActivity) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final String pkg = (String) token;
                Intrinsics.checkNotNullParameter(pkg, "$pkg");
                final String t = (String) view;
                Intrinsics.checkNotNullParameter(t, "$t");
                String videoId = null;
                // A failed lookup counts as no video found.
                try {
                    final List knownPackageNames = YouTubeSearchUtils.SMART_TUBE_PACKAGES;
                    videoId = YouTubeSearchUtils.resolveTrailerId(this$0.title, this$0.year, imdbId, this$0.isSeries);
                }
                catch (final Throwable e) {}
                // A resolved id gives a direct watch address. Otherwise a non-blank title gives a
                // search-results address built from the encoded query, and with neither, null is
                // posted.
                if (videoId != null) {
                    final List knownPackageNames = YouTubeSearchUtils.SMART_TUBE_PACKAGES;
                    trailerUrl = "https://www.youtube.com/watch?v=".concat(videoId);
                }
                else if (!TextUtils2.isBlank(this$0.title)) {
                    // no direct video found: fall back to a YouTube search
                    final List knownPackageNames = YouTubeSearchUtils.SMART_TUBE_PACKAGES;
                    final Set stopWords = VideoTitleUtils.STOP_WORDS;
                    final String buildTrailerQuery = VideoTitleUtils.buildTrailerQuery(this$0.title, this$0.year, this$0.isSeries);
                    Intrinsics.checkNotNullParameter(buildTrailerQuery, "q");
                    trailerUrl = LayoutFactory.concat("https://www.youtube.com/results?search_query=", Uri.encode(buildTrailerQuery));
                }
                this$0.handler.post(new TaskRunnable4(this$0, trailerUrl, pkg, t, imdbId, 4));
                return;
            }
            // Completes an app update: it closes the progress dialog and then either reports the
            // error or starts installing the downloaded file.
            case 11: {
                final String error = (String) payload;
                final Activity act = (Activity)owner;
                final File file = (File)token;
                final Dialog dialog = (AlertDialog)view;
                Intrinsics.checkNotNullParameter(act, "$act");
                Intrinsics.checkNotNullParameter(file, "$f");
                // The flag is cleared first, so a new update dialog can be shown even if
                // dismissing this one throws.
                AppUpdater.updateDialogShowing = false;
                try {
                    // Dismissing can throw when the window has already gone, and that is ignored.
                    dialog.dismiss();
                }
                catch (final Throwable t) {}
                // A non-null error means the update failed. The error dialog is skipped when the
                // activity is finishing.
                if (error != null) {
                    if (!act.isFinishing()) {
                        new AlertDialog.Builder(act).setTitle("Update failed").setMessage(error).setPositiveButton("OK", null).show();
                    }
                }
                else {
                    Intent intent;
                    // From API 26 the app needs the install-unknown-apps permission. Without it,
                    // the settings screen for this package is opened instead of the installer, and
                    // the user has to run the update again.
                    if (Build.VERSION.SDK_INT >= 26 && !act.getPackageManager().canRequestPackageInstalls()) {
                        Toast.makeText(act, "Allow \"Install unknown apps\" for DorroRio LITE, then run the update again", 1).show();
                        intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + act.getPackageName()));
                    }
                    else {
                        // The authority is the package name followed by ".fileprovider", so it
                        // must match the provider declared for the app.
                        final Uri uri = FileProvider.getUriForFile(act, act.getPackageName() + ".fileprovider", file);
                        // The installer needs read access to the content URI.
                        intent = new Intent("android.intent.action.VIEW").setDataAndType(uri, "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    act.startActivity(intent);
                }
                return;
            }
            // Same pattern as kind 3, for category screens: cache the details, clear the pending
            // key, and bind them only if the poster is still the focused one.
            default: {
                final CategoryScreen this$0 = (CategoryScreen) payload;
                final String key = (String)owner;
                final Details details = (Details)token;
                final Poster poster = (Poster)view;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(key, "$k");
                Intrinsics.checkNotNullParameter(details, "$info");
                Intrinsics.checkNotNullParameter(poster, "$p");
                if (!this$0.released) {
                    this$0.pendingKeys.remove(key);
                    this$0.detailCache.put(key, details);
                    final List visibleItems = this$0.visibleItems;
                    // An index outside the visible list gives null here, so the details are not
                    // bound.
                    if (ListUtils.getOrNull(this$0.focusedItemIndex, visibleItems) == poster) {
                        this$0.bindDetails(poster, details);
                    }
                }
                return;
            }
        }
    }

    /**
     * Maps its arguments to different slots than the general constructor does: the activity goes
     * into owner and the status view into view.
     */
    public TaskRunnable(Object payload, LoginActivity activity, TextView status, Object token, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.owner = activity;
        this.view = status;
        this.token = token;
    }

    /**
     * General form: each argument goes into the field of the same name, and kind selects the
     * branch of run.
     */
    public TaskRunnable(Object payload, Object owner, Object token, Object view, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
        this.token = token;
        this.view = view;
    }
}
