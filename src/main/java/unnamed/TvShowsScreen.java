/*
 * Builds and drives the favourites screen. The constructor lays out a header, a row of category
 * chips, an empty-state label and a RecyclerView, and refresh() fills them from FavoritesStore for
 * selectedCategory. Chip clicks go to ClickHandler kind 4 with the chip's key. Row clicks go to
 * ActionClickListener and then performAction by position, and long presses go to
 * ChannelLongClickListener with the item itself. performAction reads the items list stored by the
 * last refresh(), so its positions match the rows last submitted to the adapter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorio.lite.R;
import com.dorrorio.lite.ui.DetailActivity;
import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The Favorites tab: the saved live channels, movies and TV shows, filtered by the category chips.
 * A click plays a channel or opens a title's page; a long press removes the favourite.
 */
public final class TvShowsScreen implements PopupController {
    /**
     * The three category arrays are parallel: index i gives one chip's key, label and icon, so
     * they must keep the same length and order.
     */
    private static final String[] CATEGORY_KEYS = {"all", "live", "movie", "series"};
    private static final String[] CATEGORY_LABELS = {"All", "Live TV", "Movies", "TV Shows"};
    private static final int[] CATEGORY_ICONS = {R.drawable.ic_nav_favorites, R.drawable.ic_nav_live, R.drawable.ic_nav_movies, R.drawable.ic_nav_shows};

    public final MainActivity activity;
    public final Context context;
    public final Credentials credentials;
    public final FavoritesStore favorites;
    /**
     * "all" loads every favourite; any other value is passed to getFavoritesByKind as a kind.
     */
    public String selectedCategory = "all";
    public List<FavItem> items = new ArrayList<>();
    public final LinearLayout root;
    public final LinearLayout chipRow;
    public final RecyclerView list;
    public final TextView emptyText;
    public final ItemAdapter adapter;

    public TvShowsScreen(MainActivity activity, Credentials credentials) {
        this.activity = activity;
        this.context = activity;
        this.credentials = credentials;
        this.favorites = new FavoritesStore(activity);
        root = LayoutFactory.linear(activity, LinearLayout.VERTICAL);
        root.setBackground(DorrorioTools.backgroundGradient());
        root.setPadding(dp(24), dp(18), dp(24), 0);
        root.addView(DorrorioTools.createHeader(activity, "Favorites", "Your saved channels, movies and TV shows"));
        chipRow = LayoutFactory.linear(activity, LinearLayout.HORIZONTAL);
        chipRow.setPadding(0, dp(12), 0, dp(8));
        root.addView(chipRow);
        emptyText = DorrorioTools.createLabel(activity, "", 15.0f, false);
        emptyText.setTextColor(-5000269);
        root.addView(emptyText);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setClipToPadding(false);
        list.setPadding(0, 0, 0, dp(16));
        // Rows come from ItemViewFactory kind 0 and are filled by bindRow, which expects the icon
        // at child 0 and the title at child 1.
        adapter = new ItemAdapter(new ItemViewFactory(this, 0), this::bindRow);
        list.setAdapter(adapter);
        // Height 0 with weight 1 lets the list take whatever space is left below the header, chips
        // and empty text.
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1.0f));
    }

    public int dp(int value) {
        // Truncates to whole pixels, e.g. 24 dp at density 1.5 gives 36 and 5 dp at 1.5 gives 7.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    /** Reloads the favourites of the selected category and redraws the chips. */
    public void refresh() {
        items = "all".equals(selectedCategory) ? favorites.loadFavorites() : favorites.getFavoritesByKind(selectedCategory);
        adapter.submitItems(items);
        emptyText.setText(items.isEmpty() ? "No favorites here yet. Long-press a channel, or use the star on a title's page, to add one." : "");
        // The chips are rebuilt on each refresh so that the selected one follows selectedCategory.
        chipRow.removeAllViews();
        for (int i = 0; i < CATEGORY_KEYS.length; i++) {
            LabeledChipView chip = new LabeledChipView(context, CATEGORY_LABELS[i], CATEGORY_ICONS[i], CATEGORY_KEYS[i].equals(selectedCategory), 0);
            chip.setOnClickListener(new ClickHandler(this, 4, CATEGORY_KEYS[i]));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, dp(44));
            params.rightMargin = dp(10);
            chipRow.addView(chip, params);
        }
    }

    /** A row made by ItemViewFactory 0: the icon, then the title marked with its kind. */
    private void bindRow(Object view, Object item, Integer position) {
        LinearLayout row = (LinearLayout) view;
        FavItem fav = (FavItem) item;
        ImageView icon = (ImageView) row.getChildAt(0);
        ImageLoader.displayImage(fav.icon, icon, dp(52), false, null);
        // The bundled channel logo is set after the displayImage call for a live favourite with a
        // blank icon.
        if ("live".equals(fav.kind) && TextUtils2.isBlank(fav.icon)) {
            icon.setImageResource(R.drawable.dorrorio_lite_channel_logo);
        }
        // Any kind other than "live" or "movie" gets the series mark.
        String mark = "live".equals(fav.kind) ? "\ud83d\udcfa  " : "movie".equals(fav.kind) ? "\ud83c\udfac  " : "\ud83c\udf9e  ";
        ((TextView) row.getChildAt(1)).setText(mark + fav.name);
        row.setFocusable(true);
        row.setOnClickListener(new ActionClickListener(this, position, 0));
        row.setOnLongClickListener(new ChannelLongClickListener(this, fav, 0));
    }

    /**
     * Opens the favourite at position: a channel plays full screen among the live favourites, a
     * movie or TV show opens its page.
     */
    public static void performAction(TvShowsScreen screen, int position) {
        // Ignores a stale position, such as a click that arrives after a refresh has shrunk the
        // list.
        if (position < 0 || position >= screen.items.size()) {
            return;
        }
        FavItem fav = screen.items.get(position);
        if ("live".equals(fav.kind)) {
            ArrayList<ChannelItem> channels = new ArrayList<>();
            int index = 0;
            // The player gets every live favourite in store order, and index points at the clicked
            // one. If the id is missing, index stays 0 and playback starts at the first channel.
            // With duplicate ids, the last match wins.
            for (Object entry : screen.favorites.getFavoritesByKind("live")) {
                FavItem live = (FavItem) entry;
                if (live.id.equals(fav.id)) {
                    index = channels.size();
                }
                channels.add(new ChannelItem(live.id, live.name, BundledLogos.resolveLogo(live.name, live.icon), "", live.category));
            }
            // The channel list goes to the player through the static ChannelState fields, not the
            // intent, and they are set before startActivity.
            ChannelState.credentials = screen.credentials;
            ChannelState.channels = channels;
            ChannelState.index = index;
            screen.activity.startActivity(new Intent(screen.activity, PlayerActivity.class));
            return;
        }
        // The "series" extra is true only for kind "series", so a movie opens with false.
        screen.activity.startActivity(new Intent(screen.activity, DetailActivity.class)
                .putExtra("series", "series".equals(fav.kind))
                .putExtra("id", fav.id)
                .putExtra("name", fav.name)
                .putExtra("img", fav.icon)
                .putExtra("cat", fav.category));
    }

    @Override
    public void hide() {
        // Nothing runs in the background on this screen.
    }

    @Override
    public boolean isShowing() {
        // The screen has no popup of its own, so it always reports false.
        return false;
    }

    @Override
    public View getListView() {
        return root;
    }

    @Override
    public void show2() {
        // Focus goes to the first row if one is laid out and accepts it; otherwise it goes to the
        // chip row.
        View first = list.getChildAt(0);
        if (first == null || !first.requestFocus()) {
            chipRow.requestFocus();
        }
    }

    @Override
    public void update() {
        // An update is a full reload from the store.
        refresh();
    }
}
