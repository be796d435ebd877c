/*
 * Builds and drives a browse screen for movies or series. At the top is a hero area with backdrop,
 * poster, title, metadata and two action chips, followed by a search box and a category chip
 * strip, all above a poster grid. Choosing a category either loads its items on a single
 * background thread or builds them from the favorites store. applyFilter then drops parentally
 * blocked items and search misses, swaps the rest into the grid adapter and shows the first item
 * in the hero. showItem binds cached details or queues a fetch on a two-thread pool, keyed by
 * cacheKey. hide sets released, clears pending handler work and shuts both executors down, and the
 * methods that check released then stop starting work.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;

import com.dorrorio.lite.R;
import com.dorrorio.lite.ui.DetailActivity;
import com.dorrorio.lite.ui.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class CategoryScreen implements PopupController {

    public final MainActivity activity;
    public final Credentials credentials;
    public final boolean seriesMode;
    /**
     * Either "series" or "movie"; used for parental checks, favorites lookups and detail cache
     * keys.
     */
    public final String contentType;
    public final Handler handler;

    public final ExecutorService loaderExecutor;
    public final FavoritesStore watchlistStore;
    public final ParentalControl parentalControl;

    public List<Category> categories = Collections.emptyList();
    /**
     * Full item list of the current category before parental and search filtering; it is replaced
     * wholesale on each category change.
     */
    public List<Poster> allItems;
    /**
     * Result of the last applyFilter, which is also the list handed to the grid adapter.
     */
    public List<Poster> filteredItems;
    /**
     * At most the first five filtered items; showItem and updateMyListButton index into this list.
     */
    public List<Poster> visibleItems = Collections.emptyList();

    public final TextView statusText;
    public final EditText searchField;
    public final LabeledChipView watchNowButton;
    public final LabeledChipView myListButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView descriptionView;
    public final ImageView posterView;
    public final BackdropView backdropView;
    public final LinearLayout infoPanel;
    public final LinearLayout topPanel;
    public final LinearLayout categoryRow;
    public final HorizontalScrollView categoryScroll;
    public final RecyclerView gridView;
    public final VodSectionAdapter gridAdapter;
    public final FrameLayout rootFrame;
    /**
     * Posted by update 12 seconds ahead; hide cancels it along with every other handler callback.
     */
    public final ClockTicker hideTask;
    /**
     * Display density in pixels per dp, used by dp and by the column count calculation.
     */
    public final float density;
    public final int sidePadding;
    public final int spanCount;

    /**
     * Written by hide; volatile so a write on one thread is visible to reads on others.
     */
    public volatile boolean released;
    /**
     * Index of the chosen category in both categories and categoryRow.
     */
    public int selectedIndex;
    /**
     * Incremented on each category selection; the current value is handed to the loader task.
     */
    public int navCounter;
    /**
     * Index into visibleItems of the item shown in the hero, or -1 when none is shown.
     */
    public int focusedItemIndex = -1;

    /**
     * Maps cacheKey strings such as "movie:42" to Details.
     */
    public final HashMap detailCache = new HashMap();
    /**
     * Keys whose detail fetch has already been submitted.
     */
    public final HashSet pendingKeys = new HashSet();
    public final ExecutorService posterExecutor;


    public CategoryScreen(MainActivity activity, Credentials credentials, boolean seriesMode) {
        this.activity = activity;
        this.credentials = credentials;
        this.seriesMode = seriesMode;
        this.contentType = seriesMode ? "series" : "movie";
        this.handler = new Handler(Looper.getMainLooper());
        this.loaderExecutor = Executors.newSingleThreadExecutor();
        this.watchlistStore = new FavoritesStore(activity);
        this.parentalControl = new ParentalControl(activity);
        float densityDp = activity.getResources().getDisplayMetrics().density;
        this.density = densityDp;
        List emptyList = Collections.emptyList();
        this.categories = emptyList;
        this.filteredItems = emptyList;
        this.statusText = DorrorioTools.createLabel(activity, "Loading\u2026", 16.0f, false);
        statusText.setPadding(dp(12), dp(8), dp(12), dp(8));
        String str2 = seriesMode ? "Search TV shows" : "Search movies";
        this.searchField = DorrorioTools.createStyledInput(activity, str2);
        boolean isNarrow = DorrorioTools.isNarrowScreen(activity);
        boolean isNarrow2 = isNarrow;
        int pagePadding = DorrorioTools.responsivePadding(activity);
        // Two worker threads for the detail fetches started by showItem, apart from the single
        // loader thread that runs category loads.
        this.posterExecutor = Executors.newFixedThreadPool(2);

        // Category strip
        this.categoryRow = new LinearLayout(activity);
        categoryRow.setOrientation(LinearLayout.HORIZONTAL);
        categoryRow.setClipChildren(false);
        categoryRow.setPadding(dp(4), dp(4), dp(4), dp(4));
        this.categoryScroll = new HorizontalScrollView(activity);
        categoryScroll.setHorizontalScrollBarEnabled(false);
        categoryScroll.setFocusable(false);
        categoryScroll.setClipChildren(false);
        categoryScroll.setClipToPadding(false);
        categoryScroll.addView(categoryRow);

        // Hero section
        int displayHeight = activity.getResources().getDisplayMetrics().heightPixels;
        boolean narrowFlag = isNarrow2;
        // Size of the overlap band: the filter row is pulled up by this amount, and the info panel
        // is lifted by it plus 14dp.
        int heroHeight = dp(56);
        // Hero height is 44% of display height on narrow screens and 52% otherwise; for a display
        // 1080 pixels tall that is 475 or 561 pixels.
        int heroMaxH = (int) (displayHeight * (narrowFlag ? 0.44f : 0.52f));

        this.backdropView = new BackdropView(activity);
        // The backdrop starts fully transparent, and showItem resets it the same way before each
        // load.
        backdropView.setAlpha(0.0f);

        this.posterView = new ImageView(activity);
        posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        posterView.setBackgroundColor(0xFF161616);
        // Stays hidden until showPoster makes it visible.
        posterView.setVisibility(View.GONE);
        DorrorioTools.clipRounded(posterView, 10);

        this.titleView = DorrorioTools.createLabel(activity, "", isNarrow2 ? 26.0f : 34.0f, true);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.subtitleView = DorrorioTools.createLabel(activity, "", 14.0f, false);
        subtitleView.setTextColor(0xFFB3B3B3);
        this.descriptionView = DorrorioTools.createLabel(activity, "", 15.0f, false);
        descriptionView.setTextColor(0xFFB3B3B3);
        descriptionView.setLineSpacing(0.0f, 1.15f);
        descriptionView.setMaxLines(3);
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);

        this.watchNowButton = new LabeledChipView(activity, "Watch Now", R.drawable.ic_act_play, true, 0);
        this.myListButton = new LabeledChipView(activity, "My List", R.drawable.ic_act_star_outline, false, 0);

        this.infoPanel = new LinearLayout(activity);
        infoPanel.setOrientation(LinearLayout.VERTICAL);
        infoPanel.setClipChildren(false);
        infoPanel.setVisibility(View.GONE);

        infoPanel.addView(titleView);

        int subSpMargin = dp(8);
        LinearLayout.LayoutParams subtitleLp = new LinearLayout.LayoutParams(-1, -2);
        subtitleLp.topMargin = subSpMargin;
        infoPanel.addView(subtitleView, subtitleLp);

        boolean narrowScreen = isNarrow2;
        // Narrow screens let the description fill the width. Otherwise it gets the smaller of
        // 560dp and the screen width less 64dp and both page paddings.
        int descWidth = narrowScreen ? -1 : Math.min(activity.getResources().getDisplayMetrics().widthPixels - dp(64) - pagePadding * 2, dp(560));
        int topMargin = dp(10);
        LinearLayout.LayoutParams descriptionLp = new LinearLayout.LayoutParams(descWidth, -2);
        descriptionLp.topMargin = topMargin;
        infoPanel.addView(descriptionView, descriptionLp);

        // Action buttons
        LinearLayout buttonRow = new LinearLayout(activity);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setClipChildren(false);
        LinearLayout.LayoutParams watchLp = new LinearLayout.LayoutParams(-2, dp(44));
        watchLp.rightMargin = dp(12);
        buttonRow.addView(watchNowButton, watchLp);
        buttonRow.addView(myListButton, new LinearLayout.LayoutParams(-2, dp(44)));
        LinearLayout.LayoutParams buttonRowLp = new LinearLayout.LayoutParams(-2, -2);
        buttonRowLp.topMargin = dp(14);
        infoPanel.addView(buttonRow, buttonRowLp);

        this.topPanel = new LinearLayout(activity);
        topPanel.setOrientation(LinearLayout.VERTICAL);
        topPanel.setClipChildren(false);
        topPanel.setBackgroundColor(-16777216);

        FrameLayout artworkLayout = new FrameLayout(activity);
        artworkLayout.setClipChildren(true);
        artworkLayout.setClipToPadding(true);
        artworkLayout.setBackgroundColor(-16777216);
        artworkLayout.addView(backdropView, new FrameLayout.LayoutParams(-1, -1));

        int posterDpW = narrowScreen ? 90 : 150;
        int posterDpH = narrowScreen ? 135 : 225;
        int posterW = dp(posterDpW);
        int posterH = dp(posterDpH);
        FrameLayout.LayoutParams posterLp = new FrameLayout.LayoutParams(posterW, posterH, Gravity.END | Gravity.TOP);
        posterLp.rightMargin = narrowScreen ? dp(20) : pagePadding + dp(40);
        posterLp.topMargin = dp(30);
        artworkLayout.addView(posterView, posterLp);

        // Four-stop side gradient, added after backdrop and poster so it draws above them, but
        // below the info panel added later.
        artworkLayout.addView(new GradientView(activity, true, new float[]{0.0f, 0.35f, 0.7f, 1.0f}, new int[]{0xEB000000, 0xB3000000, 0x40000000, 0x00000000}), new FrameLayout.LayoutParams(-1, -1));
        // Bottom gradient covers 85% of the hero height, for example 561 * 85 / 100 = 476 pixels.
        artworkLayout.addView(DorrorioTools.createGradient(activity), new FrameLayout.LayoutParams(-1, (heroMaxH * 85) / 100, Gravity.BOTTOM));

        FrameLayout.LayoutParams infoLp = new FrameLayout.LayoutParams(-1, -2, Gravity.START | Gravity.BOTTOM);
        infoLp.leftMargin = pagePadding;
        infoLp.rightMargin = pagePadding;
        // Lifts the info panel above the band that the filter row overlaps, plus a 14dp gap.
        int infoBcm = heroHeight + dp(14);
        infoLp.bottomMargin = infoBcm;
        artworkLayout.addView(infoPanel, infoLp);

        // The artwork area gets the fixed height heroMaxH, whatever its content.
        topPanel.addView(artworkLayout, new LinearLayout.LayoutParams(-1, heroMaxH));

        int filterPad = dp(10);
        LinearLayout filterRow = new LinearLayout(activity);
        filterRow.setOrientation(LinearLayout.HORIZONTAL);
        filterRow.setGravity(16);
        filterRow.setClipChildren(false);
        filterRow.setPadding(pagePadding - dp(4), filterPad, pagePadding - dp(4), dp(10));
        filterRow.setBackground(DorrorioTools.gradient(GradientDrawable.Orientation.TOP_BOTTOM, 0, 0xE6000000, -16777216, -16777216));

        int searchFieldW = narrowScreen ? dp(120) : dp(210);
        int searchFieldH = dp(44);
        LinearLayout.LayoutParams searchLp = new LinearLayout.LayoutParams(searchFieldW, searchFieldH);
        searchLp.rightMargin = dp(12);
        filterRow.addView(searchField, searchLp);
        // With weight 1, the category strip takes all the width left after the fixed-width search
        // field.
        filterRow.addView(categoryScroll, new LinearLayout.LayoutParams(0, -2, 1.0f));
        LinearLayout.LayoutParams filterRowLp = new LinearLayout.LayoutParams(-1, -2);
        // The negative margin pulls the filter row up by heroHeight so that it overlaps the bottom
        // of the artwork.
        filterRowLp.topMargin = -heroHeight;
        topPanel.addView(filterRow, filterRowLp);

        topPanel.addView(statusText, new LinearLayout.LayoutParams(-1, -2));

        int statusPad = dp(14);
        // Grid side padding is page padding minus 14dp, floored at zero; for example, 96 pixels at
        // density 2 gives 96 - 28 = 68.
        int gridPad = pagePadding - statusPad;
        if (gridPad < 0) {
            gridPad = 0;
        }
        this.sidePadding = gridPad;
        int availW = activity.getResources().getDisplayMetrics().widthPixels;
        float density2 = this.density;
        // Columns are (screen width in dp - 64 - twice the page padding in dp) / 140, truncated.
        // For 1920 pixels at density 2 with 96 pixels of padding: (960 - 64 - 96) / 140 = 5.71,
        // giving 5.
        int availCols = (int) ((availW / density2 - 64 - pagePadding / density2 * 2) / 140);
        // The column count goes through coerceIn with the bounds 2 and 8.
        this.spanCount = Intrinsics.coerceIn(availCols, 2, 8);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
        layoutManager.setSpanSizeLookup(new GridSpanLookup(this));

        this.gridView = new RecyclerView(activity, null);
        gridView.setLayoutManager(layoutManager);
        gridView.setBackgroundColor(-16777216);
        gridView.setClipToPadding(false);
        // With clipToPadding off, rows scroll through the 24dp bottom padding instead of being cut
        // off at it.
        gridView.setPadding(sidePadding, 0, sidePadding, dp(24));
        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        this.gridAdapter = new VodSectionAdapter(this);

        // Build the root frame
        this.rootFrame = new FrameLayout(activity);
        rootFrame.setBackgroundColor(-16777216);
        rootFrame.addView(gridView, new FrameLayout.LayoutParams(-1, -1));

        // No item animations on adapter swaps
        gridView.setItemAnimator(null);
        gridView.setAdapter(gridAdapter);
        searchField.addTextChangedListener(new QueryWatcher(this, 1));
        // A single focus listener instance serves both action chips.
        ButtonFocusListener focusListener = new ButtonFocusListener(this, 1);
        watchNowButton.setOnFocusChangeListener(focusListener);
        myListButton.setOnFocusChangeListener(focusListener);
        watchNowButton.setOnClickListener(new ClickListener(this, 0));
        myListButton.setOnClickListener(new ClickListener(this, 1));
        // The first loader job is submitted only after the views, adapter and listeners are all in
        // place.
        loaderExecutor.execute(new ActionTask(this, 2));
        allItems = emptyList;
        this.hideTask = new ClockTicker(18, this);
    }

    /**
     * Blocking call that fetches the category's entries on the caller's thread and maps each one
     * to a Poster. Series use their cover and an empty extension; movies use their icon and their
     * own extension. IOException and JSONException propagate to the caller.
     */
    public static final ArrayList fetchItems(CategoryScreen screen, String categoryId) throws IOException, JSONException {
        boolean series = screen.seriesMode;
        Credentials credentials = screen.credentials;
        ArrayList list;
        if (series) {
            Iterable entries = DorrorioTools.getSeries(credentials, categoryId);
            // The result list is presized from collectionSizeOrDefault.
            list = new ArrayList<>(IterableUtils.collectionSizeOrDefault(entries));
            for (MovieItem entry : (Iterable<MovieItem>) entries) {
                list.add(new Poster(entry.id, entry.name, entry.cover, entry.rating, "", entry.categoryId));
            }
        } else {
            Iterable entries = DorrorioTools.getVodStreams(credentials, categoryId);
            list = new ArrayList<>(IterableUtils.collectionSizeOrDefault(entries));
            for (MovieRecord entry : (Iterable<MovieRecord>) entries) {
                list.add(new Poster(entry.id, entry.name, entry.icon, entry.rating, entry.extension, entry.categoryId));
            }
        }
        return list;
    }

    /**
     * Result is truncated toward zero, so dp(13) at density 1.5 is 19.
     */
    public final int dp(int value) {
        return (int) (value * density);
    }

    @Override
    public final void show2() {
        // Runs ActionTask mode 1 through the grid's message queue instead of immediately.
        gridView.post(new ActionTask(this, 1));
    }

    @Override
    public final void update() {
        handler.postDelayed(hideTask, 12000L);
    }

    @Override
    public final void hide() {
        // Set before callbacks are cleared and executors stopped; requestFocusAt and
        // selectCategory both check it.
        released = true;
        handler.removeCallbacksAndMessages(null);
        // shutdownNow rejects later submissions; showItem and applyFilter catch the
        // RejectedExecutionException that follows.
        loaderExecutor.shutdownNow();
        posterExecutor.shutdownNow();
    }

    @Override
    public final boolean isShowing() {
        // When a grid child other than topPanel holds focus, the grid jumps to the top, ActionTask
        // mode 0 is posted and true is returned.
        View focusedChild = gridView.getFocusedChild();
        if (focusedChild != null && focusedChild != topPanel) {
            gridView.scrollToPosition(0);
            gridView.post(new ActionTask(this, 0));
            return true;
        }
        // Otherwise, focus in the search field or info panel moves to the selected category chip,
        // and the result says whether that worked; any other focus state returns false.
        return (searchField.hasFocus() || infoPanel.hasFocus()) && focusSelectedCategory();
    }

    @Override
    public final View getListView() {
        return rootFrame;
    }

    public final void applyFilter() {
        // The query is the trimmed search text, so whitespace alone counts as an empty query.
        String query = StringUtils.trim(searchField.getText().toString()).toString();
        ArrayList list = new ArrayList<>();
        // Parental filtering runs first, so the search only ever sees unblocked items.
        for (Poster poster : allItems) {
            int lockMode = ParentalControl.lockMode;
            if (!parentalControl.isItemBlocked(contentType, poster.categoryId, poster.name, "")) {
                list.add(poster);
            }
        }
        if (query.length() != 0) {
            ArrayList matches = new ArrayList<>();
            for (Object item : list) {
                if (StringUtils.contains(((Poster) item).name, query, true)) {
                    matches.add(item);
                }
            }
            list = matches;
        }

        this.filteredItems = list;

        // Swap the adapter's items and notify removal/insertion
        VodSectionAdapter adapter = gridAdapter;
        int oldSize = adapter.items.size();
        adapter.items = list;
        // Posters sit after the header, from position 1.
        if (oldSize > 0) {
            adapter.notifyItemRangeRemoved(1, oldSize);
        }
        if (!list.isEmpty()) {
            adapter.notifyItemRangeInserted(1, list.size());
        }

        statusText.setText(filteredItems.isEmpty() ? "Nothing here" : "");

        // Prefetch poster images of the first items into the file cache
        for (Poster poster : (List<Poster>) ListUtils.take(filteredItems, 60)) {
            String url = ImageLoader.normalizeUrl(poster.image);
            // Only the first 60 items are prefetched. URLs that normalize to null or start with
            // asset: are skipped.
            if (url == null || TextUtils2.startsWithIgnoreCase(url, "asset:", false)) {
                continue;
            }
            File file = ImageLoader.cacheFileFor(url);
            // Items with no cache file, or whose cached file is already non-empty, need no
            // download.
            if (file == null || file.exists() && file.length() > 0L) {
                continue;
            }
            try {
                // A rejected submission is ignored and the loop moves on to the next item.
                ImageLoader.executor.execute(new MultiTaskRunnable(file, 20, url));
            } catch (RejectedExecutionException ignored) {
            }
        }

        // The hero follows the list only when the query is empty; while searching, the current
        // hero item stays in place.
        if (query.length() == 0) {
            // visibleItems holds at most five items, and focusedItemIndex is reset before showItem
            // sets it again.
            List top5 = visibleItems = ListUtils.take(filteredItems, 5);
            focusedItemIndex = -1;
            if (top5.isEmpty()) {
                infoPanel.setVisibility(View.GONE);
                backdropView.setAlpha(0.0f);
                backdropView.setImageDrawable(null);
                posterView.setVisibility(View.GONE);
            } else {
                showItem(0);
            }
        }
    }

    public final void requestFocusAt(int index) {
        // Does nothing after hide, or when focus is already inside this screen.
        if (released || rootFrame.hasFocus()) return;
        // Watch Now takes focus first whenever the info panel is visible and the chip accepts
        // focus.
        if (infoPanel.getVisibility() == View.VISIBLE && watchNowButton.requestFocus()) return;
        // Indexes of 8 and above go to the selected category chip, falling back to the first
        // visible poster card.
        if (index >= 8) {
            if (!focusSelectedCategory()) focusFirstCard();
            return;
        }

        // Lower indexes are focused by DelayedFocus after 150 ms.
        handler.postDelayed(new DelayedFocus(this, index, 0), 150L);
    }

    public final boolean focusSelectedCategory() {
        LinearLayout linearLayout = categoryRow;
        int child = selectedIndex;
        int lastChild = linearLayout.getChildCount() - 1;
        // With no chips, lastChild is -1 and the upper bound becomes 0; getChildAt(0) then returns
        // null, and the method returns false.
        View view = linearLayout.getChildAt(Intrinsics.coerceIn(child, 0, lastChild < 0 ? 0 : lastChild));
        return view != null && view.requestFocus();
    }

    public final boolean focusFirstCard() {
        RecyclerView recyclerView = gridView;
        int childCount = recyclerView.getChildCount();
        // Only attached children are checked, so a card that has been scrolled off and recycled
        // cannot be chosen.
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            if ((view instanceof PosterCell) && ((PosterCell) view).isShown() && view.requestFocus()) {
                return true;
            }
        }
        return false;
    }

    public final void updateMyListButton() {
        // Returns early when focusedItemIndex is -1 or past the end of visibleItems.
        Poster poster = (Poster) ListUtils.getOrNull(focusedItemIndex, visibleItems);
        if (poster == null) {
            return;
        }

        boolean inList = watchlistStore.isFavorite(contentType, poster.id);

        String str = inList ? "In My List" : "My List";
        myListButton.setLabel(str);

        // Update icon to match state — filled star when in list, outline when not
        int currentIcon = inList ? R.drawable.ic_act_star : R.drawable.ic_act_star_outline;
        myListButton.iconView.setImageResource(currentIcon);
    }

    public final void showPoster(Poster poster) {
        ImageView imageView = this.posterView;
        // While the poster is visible, further calls do nothing. showItem hides it for each new
        // item, so the next call loads again.
        if (imageView.getVisibility() == View.VISIBLE) {
            return;
        }

        imageView.setVisibility(View.VISIBLE);

        int maxWidth = dp(400);
        // The image request is given a width of 400dp.
        ImageLoader.displayImageDefault(poster.image, imageView, maxWidth, null, 24);
    }

    public final String cacheKey(Poster poster) {
        // For example, "series:42"; the same id gives different keys in movie and series mode.
        return contentType + ":" + poster.id;
    }

    public final void openDetail(Poster poster) {
        Context context = activity;
        // The detail screen receives the mode, id, name, image, extension and category as extras.
        Intent detailIntent = new Intent(context, DetailActivity.class)
                .putExtra("series", seriesMode)
                .putExtra("id", poster.id)
                .putExtra("name", poster.name)
                .putExtra("img", poster.image)
                .putExtra("ext", poster.extension)
                .putExtra("cat", poster.categoryId);
        context.startActivity(detailIntent);
    }

    public final void bindDetails(Poster poster, Details details) {
        SpannableStringBuilder subtitle = new SpannableStringBuilder();
        String rating = details.rating;

        String abbreviatedRating = "";
        String trimmedRating = StringUtils.trim(rating).toString();
        if (trimmedRating.length() != 0) {
            Double parsedRating = NumberParser.toDoubleOrNull(trimmedRating);
            // A rating that parses to zero or less is dropped, while non-numeric text is kept:
            // "7.5" becomes "★ 7.5", "0" disappears and "N/A" becomes "★ N/A".
            if (parsedRating == null || !(parsedRating <= 0.0)) {
                abbreviatedRating = "\u2605 ".concat(trimmedRating);
            }
        }

        String[] parts = new String[]{details.year, abbreviatedRating, details.duration, details.genre};
        // Null parts are removed, blank ones are skipped and the rest are joined with bullet
        // separators, for example "2019   •   ★ 7.5   •   Drama".
        for (String part : (List<String>) ByteArrayFormatter.listOfNotNull(parts)) {
            if (TextUtils2.isBlank(part)) {
                continue;
            }
            if (subtitle.length() > 0) {
                subtitle.append("   \u2022   ");
            }
            int start = subtitle.length();
            subtitle.append(part);
            // Only the star-prefixed rating is coloured.
            if (TextUtils2.startsWithIgnoreCase(part, "\u2605", false)) {
                subtitle.setSpan(new ForegroundColorSpan(-16121), start, subtitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        subtitleView.setText(subtitle);
        descriptionView.setText(details.description);
        String backdropUrl = details.backdropUrl;
        if (!TextUtils2.isBlank(backdropUrl)) {
            // With a backdrop URL, the image loads at screen width, and an ArgRunnable in mode 7
            // that holds the poster is passed along.
            ImageLoader.displayImage(backdropUrl, backdropView, activity.getResources().getDisplayMetrics().widthPixels, true, new ArgRunnable(this, 7, poster));
        } else {
            // Without a backdrop URL, the poster is shown only when details for this item are
            // cached, so the fallback details from showItem leave it hidden.
            if (detailCache.containsKey(cacheKey(poster))) {
                showPoster(poster);
            }
        }
    }

    public final void selectCategory(int position) {
        // Positions outside categories are ignored.
        Category category = (Category) ListUtils.getOrNull(position, categories);
        if (category == null) {
            return;
        }
        // The "__fav" entry and categories with empty ids skip the lock check. A locked category
        // prompts for a PIN, hands the position to PinCallback and returns without changing the
        // selection.
        if (!Intrinsics.areEqual(category.id, "__fav") && category.id.length() > 0 && parentalControl.isCategoryBlocked(contentType, category)) {
            AppUtils.promptPin(activity, "Locked category - enter PIN", new PinCallback(this, position, 2));
            return;
        }
        selectedIndex = position;
        LinearLayout linearLayout = categoryRow;
        int childCount = linearLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = linearLayout.getChildAt(index);
            // Only the chip whose child index equals position is marked selected.
            childAt.setSelected(index == position);
        }
        // Each selection gets a new number, which is handed to the loader task together with the
        // category.
        int localNav = ++navCounter;
        // Favorites are built synchronously from the store, with empty rating and extension, and
        // filtered at once.
        if (Intrinsics.areEqual(category.id, "__fav")) {
            ArrayList favorites = watchlistStore.getFavoritesByKind(contentType);
            ArrayList favoritePosters = new ArrayList<>(IterableUtils.collectionSizeOrDefault(favorites));
            for (FavItem favItem : (ArrayList<FavItem>) favorites) {
                favoritePosters.add(new Poster(favItem.id, favItem.name, favItem.icon, "", "", favItem.category));
            }
            allItems = favoritePosters;
            applyFilter();
            return;
        }
        statusText.setText("Loading\u2026");
        // After hide the loader executor is shut down, so nothing is submitted.
        if (released) {
            return;
        }
        loaderExecutor.execute(new TaskRunnable3(this, category, localNav, 13));
    }

    public final void showItem(int i) {
        // Indexes outside visibleItems are ignored.
        Poster poster = (Poster) ListUtils.getOrNull(i, visibleItems);
        if (poster == null) {
            return;
        }
        focusedItemIndex = i;
        titleView.setText(poster.name);
        infoPanel.setVisibility(View.VISIBLE);
        updateMyListButton();
        // Hide poster until details are bound.
        posterView.setVisibility(View.GONE);
        // Clear previous backdrop to show placeholder color while loading new one.
        backdropView.setAlpha(0.0f);
        backdropView.setImageDrawable(null);
        backdropView.setTag(null);

        // Cached details are bound right away. Otherwise fallback details are bound that hold only
        // the poster's rating, which is left empty for series, while a fetch is queued.
        Details details = (Details) detailCache.get(cacheKey(poster));
        if (details != null) {
            bindDetails(poster, details);
        } else {
            Details fallback = new Details("", "", seriesMode ? "" : poster.rating, "", "", "");
            bindDetails(poster, fallback);
            String key = cacheKey(poster);
            // add returns false for a key already pending, so each key is submitted only once.
            if (pendingKeys.add(key)) {
                try {
                    posterExecutor.execute(new SwitchTask(this, poster, key, 15));
                } catch (RejectedExecutionException ignored) {
                }
            }
        }
    }
}
