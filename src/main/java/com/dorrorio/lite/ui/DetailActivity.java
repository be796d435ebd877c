/*
 * Builds and drives one scrolling detail page for a single movie or series, entirely in code. The
 * page holds a hero with a backdrop and an optional poster, then a block with the resume pill, the
 * action toggles, the plot, the meta row and the rating, then cast cards, a season rail and
 * episode list for series only, and a recommendations box. onCreate reads the launch extras, lays
 * out every view and starts the background detail load; setPlot, setCast, setMeta, selectSeason
 * and loadBackdrop fill the views once results arrive. Three executors carry the background work
 * and are shut down in onDestroy. play saves a history entry that findSavedEpisode later reads
 * back to label the resume pill.
 */
package com.dorrorio.lite.ui;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorio.lite.LiteApp;
import com.dorrorio.lite.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Pattern;

import unnamed.BaseActivity;
import unnamed.BackdropView;
import unnamed.Catalog;
import unnamed.ClickHandler;
import unnamed.ConnectionSpec;
import unnamed.CredentialClickListener;
import unnamed.Credentials;
import unnamed.DetailCallback;
import unnamed.DetailClickListener;
import unnamed.DetailLoadTask;
import unnamed.DetailRunnable;
import unnamed.EpisodeCallback;
import unnamed.EpisodeData;
import unnamed.FavoriteClickListener;
import unnamed.FavoriteItem;
import unnamed.FavoritesStore;
import unnamed.GradientView;
import unnamed.ImageLoader;
import unnamed.ItemAdapter;
import unnamed.ListUtils;
import unnamed.MultiTaskRunnable;
import unnamed.NameLists;
import unnamed.NumberParser;
import unnamed.PersonCard;
import unnamed.PlayClickListener;
import unnamed.PositionStore;
import unnamed.PrefStore;
import unnamed.ProgressPill;
import unnamed.ResumeLookupTask;
import unnamed.StoreFactory;
import unnamed.DorrorioTools;
import unnamed.StringUtils;
import unnamed.TaskRunner;
import unnamed.TextUtils2;
import unnamed.TintedIconView;
import unnamed.TrailerMenuClickListener;
import unnamed.UserLibraryStore;
import unnamed.WatchStateStore;
import unnamed.WatchedClickListener;

/**
 * MOVIE or SERIES detail. One scrollable page: full-bleed hero + metadata +
 * cast + season rail + episode list + recommendations.
 */
public final class DetailActivity extends BaseActivity {
    public static int defaultIndex;
    /**
     * Passed to NameLists.parse as the limit for cast names in setCast, where directors get a
     * limit of 3 instead.
     */
    private static final int MAX_CAST_CHIPS = 24;
    /**
     * Upper bound on how many portrait lookups a single loadCastPhotos call submits.
     */
    private static final int MAX_CAST_PHOTOS = 16;
    /**
     * Runs the delayed follow-ups posted from onCreate and onResume on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Single thread, so the detail load queued in onCreate and any later resume lookups run one
     * after another in submission order.
     */
    public final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    /**
     * Holder whose value getProgressStore reads back as the PositionStore of saved playback
     * positions.
     */
    public final ConnectionSpec progressStoreHolder = new ConnectionSpec(new StoreFactory(this, 1));
    /**
     * Runs the fetchDetails request on its own thread, so it never waits behind the detail load on
     * ioExecutor.
     */
    public final ExecutorService requestExecutor = Executors.newSingleThreadExecutor();
    /**
     * Holder whose value refreshButtons reads as the WatchStateStore for the watched and liked
     * flags.
     */
    public final ConnectionSpec flagStoreHolder = new ConnectionSpec(new StoreFactory(this, 0));
    /**
     * Up to three cast portrait lookups run at once; further submissions wait in the pool's queue.
     */
    public final ExecutorService cardExecutor = Executors.newFixedThreadPool(3);
    /**
     * Set by play just before the player opens and cleared by the next onResume, which then posts
     * a delayed refresh.
     */
    public boolean refreshPending;

    /**
     * Copied from the launch extras in onCreate; contentId is never null after that, because a
     * missing "id" extra finishes the activity.
     */
    public String contentId = "", title = "", posterUrl = "";
    /**
     * Stays mp4 when the "ext" extra is absent or blank.
     */
    public String extension = "mp4";
    /** used for the history entry when no artwork URL is passed to play */
    public String fallbackUrl = "";
    /** series only */
    public List episodes = Collections.emptyList();
    /** from the details: the trailer (YouTube id or URL) and the release year, handed to TrailerActivity */
    public String infoId = "", infoExtra = "";
    /**
     * isSeries selects the series layout and the "series" or "movie" kind used as the key in every
     * store call.
     */
    public boolean pendingFlag, isSeries;
    public BackdropView backdrop;
    public ImageView posterFallback;
    public TextView plotTv, moreTv;
    /** extras handed to the player */
    public String metaText = "", plotText = "";
    public boolean setupDone;
    /** true once the provider's details arrived, or failed to (MultiTaskRunnable 8/9) */
    public boolean detailsLoaded;
    /**
     * Active credentials captured in onCreate; updateResumePill and findSavedEpisode need them to
     * rebuild episode URLs.
     */
    public Credentials cr;
    public ProgressPill pill;
    /** movie duration in seconds from the details, handed to the resume lookup and the player */
    public long movieDuration;

    /**
     * Repainted together by refreshButtons whenever their stored state may have changed.
     */
    public TintedIconView eyeBtn, favBtn, starBtn;
    public LinearLayout seasonRow;
    public RecyclerView epList;
    /** series only */
    public ItemAdapter epAdapter;
    /**
     * castRow holds the PersonCard children that setCast fills and loadCastPhotos scans; setMeta
     * rebuilds metaRow and ratingRow on each call.
     */
    public LinearLayout castRow, aiRow, metaRow, ratingRow;
    /** selected season (series) */
    public int selectedSeason = -1;

    public LinearLayout castBox, aiBox;
    public TextView aiSub;

    /** Adds one person card to the cast row, skipping names already shown. */
    public static final void addPersonCard(HashSet<String> seen, DetailActivity activity, int size, String name, String role) {
        // Lowercasing with Locale.ROOT makes the key ignore letter case, so one name spelled in
        // different cases gives a single card. Because setCast adds directors first, a person in
        // both lists keeps only the Director role.
        String key = name.toLowerCase(Locale.ROOT);
        if (seen.add(key)) {
            PersonCard card = new PersonCard(activity, name, role, size, "");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            // Leaves a 10dp gap after each card in the horizontal row.
            params.rightMargin = activity.dp(10);
            activity.castRow.addView(card, params);
        }
    }

    /** Paints the watched / favorite / like toggles from the stores. */
    public static final void refreshButtons(DetailActivity activity, String kind, String id, FavoritesStore favorites) {
        // Both flag lookups go through the same store, keyed by kind and id, with "w" for watched
        // and "l" for liked. An active flag tints its button in the highlight colour instead of
        // white.
        boolean watched = ((WatchStateStore) activity.flagStoreHolder.getValue()).hasState(kind, id, "w");
        activity.eyeBtn.setTint(watched ? 0xFF00B0FF : Color.WHITE);
        boolean favorite = favorites.isFavorite(kind, id);
        activity.favBtn.setTint(!favorite ? Color.WHITE : 0xFF00B0FF);
        // The content description follows the favorite state, so accessibility services read the
        // current state rather than a fixed label.
        activity.favBtn.setContentDescription(favorite ? "Favorited" : "Favorite");
        boolean liked = ((WatchStateStore) activity.flagStoreHolder.getValue()).hasState(kind, id, "l");
        activity.starBtn.setTint(liked ? 0xFFFFC107 : Color.WHITE);
        // A liked title also swaps the outline star for the filled one, not just its tint.
        activity.starBtn.setImageResource(liked ? R.drawable.ic_act_star : R.drawable.ic_act_star_outline);
    }

    /** Appends a view to the meta row; {@code fill} lets it take the remaining width. */
    public static final void addMeta(DetailActivity activity, TextView view, boolean fill) {
        LinearLayout.LayoutParams params;
        // Width 0 with weight 1 lets the view take whatever width the earlier views leave. setMeta
        // uses this only for the genre, which it adds last, so a long genre ellipsizes instead of
        // pushing the other labels out.
        if (fill) {
            params = new LinearLayout.LayoutParams(0, -2, 1.0F);
        } else {
            // Fixed items keep their own width and add a 14dp gap after themselves.
            params = new LinearLayout.LayoutParams(-2, -2);
            params.rightMargin = activity.dp(14);
        }
        activity.metaRow.addView(view, params);
    }

    public static final TextView makeLabel(DetailActivity c, String s, boolean bold, int color) {
        TextView view = new TextView(c);
        view.setText(s);
        view.setTextSize(14.0F);
        view.setTextColor(Color.WHITE);
        if (bold) {
            view.setTypeface(null, Typeface.BOLD);
        }
        view.setTextColor(color);
        view.setMaxLines(1);
        return view;
    }

    /**
     * Resets the plot to three lines with MORE hidden, then queues DetailRunnable mode 2 on
     * plotTv's message queue, so that step runs after this call returns rather than inline.
     */
    public final void setPlot(String text) {
        plotTv.setText(text);
        plotTv.setMaxLines(3);
        moreTv.setText("MORE");
        moreTv.setVisibility(View.GONE);
        plotTv.post(new DetailRunnable(this, 2));
    }

    public final void setCast(String directors, String cast) {
        castRow.removeAllViews();
        // Cards are 92dp on screens narrower than 600dp and 104dp otherwise; at density 2 that is
        // 184px or 208px.
        int size = dp(getResources().getConfiguration().screenWidthDp < 600 ? 92 : 104);
        // A single set is shared by both loops, so duplicates across the director and cast lists
        // are dropped as well as duplicates within one list.
        HashSet<String> seen = new HashSet<>();
        // Directors are parsed with a limit argument of 3, while cast uses MAX_CAST_CHIPS.
        for (Object name : NameLists.parse(3, directors)) {
            addPersonCard(seen, this, size, (String) name, "Director");
        }
        for (Object name : NameLists.parse(MAX_CAST_CHIPS, cast)) {
            addPersonCard(seen, this, size, (String) name, "Cast");
        }
        // The whole section stays hidden when no card was added.
        castBox.setVisibility(castRow.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        // DetailRunnable mode 3 is queued on castRow after every rebuild of the row.
        castRow.post(new DetailRunnable(this, 3));
    }

    /** Shows the poster on the right of the hero when the backdrop stays blank. */
    public final void showPosterFallback() {
        // Visibility doubles as a once-only flag, so repeated calls never reload the poster.
        if (posterFallback.getVisibility() == View.VISIBLE) {
            return;
        }
        posterFallback.setVisibility(View.VISIBLE);
        // Loads posterUrl, requested at 500dp, into the fallback view at the hero's top-right
        // corner.
        ImageLoader.displayImageDefault(posterUrl, posterFallback, dp(500), null, 24);
    }

    /** Starts the remote detail request in the background when the active source allows it. */
    public final void fetchDetails() {
        // Nothing is requested once the activity is ending; by then the executors may already be
        // shut down.
        if (isFinishing() || isDestroyed()) return;
        Application app = getApplication();
        // Without a LiteApp there are no preferences to check, so nothing is fetched.
        LiteApp lite = app instanceof LiteApp ? (LiteApp) app : null;
        if (lite == null) return;
        // The picks load only for a premium licence whose provider has not disabled the section
        // ("tv_shows" or "movies").
        if (lite.getPrefStore().isPremium() && !lite.getPrefStore().isNavDisabled(isSeries ? "tv_shows" : "movies")) {
            // Values are copied into final locals before the task is queued, so the request uses
            // the page identity as it stood at this call.
            final String kind = isSeries ? "series" : "movie";
            final String idc = contentId;
            final String nameC = title;
            final String poster = posterUrl;
            final String catId = getIntent().getStringExtra("cat");
            // A missing "cat" extra becomes an empty category id.
            final String finalCatId = catId == null ? "" : catId;
            try {
                // Submission is rejected only after onDestroy's shutdownNow; the request is then
                // dropped.
                requestExecutor.execute(new TaskRunner(this, kind, idc, nameC, poster, finalCatId, 0));
            } catch (RejectedExecutionException ignored) {
            }
        }
    }

    /**
     * dp → px via the display density.
     */
    public final int dp(int value) {
        // The cast truncates toward zero: at density 2.625, dp(10) is 26px and dp(3) is 7px, and
        // at density 0.75, dp(1) is 0.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Resolves portraits for cast cards that have none yet, at most 16 at a time. */
    public final void loadCastPhotos() {
        // Only PersonCard children are collected; any other view in the row is skipped.
        int count = castRow.getChildCount();
        List<PersonCard> cards = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View child = castRow.getChildAt(i);
            PersonCard personCard2 = child instanceof PersonCard ? (PersonCard) child : null;
            if (personCard2 != null) {
                cards.add(personCard2);
            }
        }
        List<PersonCard> pending = new ArrayList<>();
        for (PersonCard personCard : cards) {
            // Cards that already have a portrait or have a lookup in flight are skipped, so
            // repeated calls submit no duplicate work for them.
            if (!personCard.hasPhoto && !personCard.photoLoading) {
                pending.add(personCard);
            }
        }
        // Only the first 16 pending cards are submitted. With 24 cards and none loaded, 16 go to
        // cardExecutor; the other 8 are picked up by a later call that still finds them pending.
        for (Object o : ListUtils.take(pending, MAX_CAST_PHOTOS)) {
            PersonCard pc = (PersonCard) o;
            try {
                // Each MultiTaskRunnable in mode 12 works on one card, and cardExecutor runs at
                // most three at a time.
                cardExecutor.execute(new MultiTaskRunnable(this, 12, pc));
            } catch (RejectedExecutionException ignored) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page needs active credentials from PrefStore mode 2 and an "id" extra; without
        // either it finishes before building any view.
        PrefStore store2 = new PrefStore(this, 2);
        Credentials cr = store2.activeCredentials();
        if (cr == null) {
            finish();
            return;
        }
        boolean isSeries2 = getIntent().getBooleanExtra("series", false);
        final String idv = getIntent().getStringExtra("id");
        if (idv == null) {
            finish();
            return;
        }
        // Missing name and image extras become empty strings, so the uppercasing and string
        // building below never see null.
        String name0 = getIntent().getStringExtra("name");
        if (name0 == null) {
            name0 = "";
        }
        String poster = getIntent().getStringExtra("img");
        if (poster == null) {
            poster = "";
        }
        final String extension2 = getIntent().getStringExtra("ext");
        // The extension falls back to mp4 twice, once for a null extra and once for a blank one,
        // so both a missing extra and " " end up as mp4.
        final String extV = extension2 != null ? extension2 : "mp4";
        String extension1 = !TextUtils2.isBlank(extV) ? extV : "mp4";
        this.cr = cr;
        this.isSeries = isSeries2;
        this.contentId = idv;
        this.title = name0;
        this.posterUrl = poster;
        this.extension = extension1;
        final FavoritesStore favorites = new FavoritesStore(this);
        // "series" or "movie" is the kind key handed to every store and listener below.
        final String category = isSeries2 ? "series" : "movie";
        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.BLACK);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Named tv but set from isNarrowScreen; true selects the stacked, compact layout
        // everywhere below.
        final boolean tv = DorrorioTools.isNarrowScreen(this);
        /* side padding from the shared tool */
        final int pad = DorrorioTools.responsivePadding(this);
        // The hero height is a share of the screen height: on a 2000px-tall screen that is 800px
        // in the compact layout and 1160px otherwise. contentW, on the following line, is -1
        // (MATCH_PARENT) in the compact layout; otherwise it is the width minus both paddings
        // capped at 720dp, so at 1920px wide with pad 64 and density 2 it is min(1792, 1440),
        // which is 1440.
        int heroH = (int) (dm.heightPixels * (tv ? 0.40f : 0.58f));
        /* episode list width: full width in the stacked layout, capped to 720dp otherwise */
        final int contentW = tv ? -1 : Math.min(dm.widthPixels - pad * 2, dp(720));

        /* ── hero: backdrop, poster fallback, scrims, then title ── */
        backdrop = new BackdropView(this);
        // The backdrop starts fully transparent and nothing in onCreate raises its alpha, so it
        // stays hidden until a later step changes it.
        backdrop.setAlpha(0f);
        /* late-loading poster fallback (only shown if the backdrop stays blank) */
        posterFallback = new ImageView(this);
        posterFallback.setScaleType(ImageView.ScaleType.CENTER_CROP);
        posterFallback.setBackgroundColor(0xFF161616);
        // Stays hidden until showPosterFallback makes it visible.
        posterFallback.setVisibility(View.GONE);
        DorrorioTools.clipRounded(posterFallback, 10);
        View scrim = new View(this);
        // A left-to-right gradient darkens the left side of the backdrop.
        scrim.setBackground(DorrorioTools.gradient(GradientDrawable.Orientation.LEFT_RIGHT, 0x66000000, 0x00000000));

        View plotscrim = DorrorioTools.createGradient(this);
        final String heroTitle0 = name0.toUpperCase(Locale.ROOT);
        TextView heroTitle = new TextView(this);
        heroTitle.setText(heroTitle0);
        // The title is 22sp in the compact layout and 32sp otherwise, with the letter spacing
        // scaled to match.
        heroTitle.setTextSize(tv ? 22 : 32);
        heroTitle.setTextColor(Color.WHITE);
        heroTitle.setTypeface(null, Typeface.BOLD);
        heroTitle.setMaxLines(2);
        heroTitle.setEllipsize(TextUtils.TruncateAt.END);
        heroTitle.setLetterSpacing(tv ? 0.25f : 0.4f);
        heroTitle.setShadowLayer(12f, 0f, 2f, 0xFF000000);

        FrameLayout hero = new FrameLayout(this);
        hero.addView(backdrop, new FrameLayout.LayoutParams(-1, -1));
        /* poster sits at the top-right corner of the hero */
        int posterW = dp(tv ? 110 : 210);
        // Height keeps a 2:3 portrait ratio: 210dp wide gives 315dp, and 110dp wide gives 165dp.
        int posterH = posterW * 3 / 2;
        FrameLayout.LayoutParams poster0 = new FrameLayout.LayoutParams(posterW, posterH, Gravity.TOP | Gravity.END);
        // In the wide layout the side padding is added, so the poster lines up with the page's
        // content edge.
        poster0.rightMargin = tv ? dp(20) : dp(40) + pad;
        poster0.topMargin = tv ? dp(60) : dp(70);
        // Child order sets drawing order in the FrameLayout: backdrop, poster, side scrim, bottom
        // scrim, and the title on top.
        hero.addView(posterFallback, poster0);
        hero.addView(scrim, new FrameLayout.LayoutParams(-1, -1));
        // The bottom scrim covers the lower 70% of the hero behind the title.
        hero.addView(plotscrim, new FrameLayout.LayoutParams(-1, heroH * 70 / 100, Gravity.BOTTOM));
        FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(-1, -2, Gravity.START | Gravity.BOTTOM);
        titleLp.leftMargin = pad;
        titleLp.rightMargin = pad;
        titleLp.bottomMargin = dp(14);
        hero.addView(heroTitle, titleLp);

        /*
         * ── two columns under the hero: LEFT = resume pill + action row;
         * RIGHT = plot / meta / rating. Columns stack in the compact layout.
         */
        pill = new ProgressPill(this);
        // The last constructor argument is 0 for the plain buttons; the trailer button alone
        // passes a red value.
        eyeBtn = new TintedIconView(this, R.drawable.ic_act_eye, "Mark as watched", 0);
        TintedIconView dl = new TintedIconView(this, R.drawable.ic_act_download, "Download", 0);
        favBtn = new TintedIconView(this, R.drawable.ic_act_bookmark, "Favorite", 0);
        TintedIconView trailerBtn = new TintedIconView(this, R.drawable.ic_act_trailer, "Trailer", 0xFFE62117);
        // All three toggles must exist before the refreshButtons call that follows, because it
        // tints them directly.
        starBtn = new TintedIconView(this, R.drawable.ic_act_star_outline, "Like", 0);

        /* initial toggle states */
        refreshButtons(this, category, idv, favorites);

        // Watched and like share WatchedClickListener, set apart only by the last argument: 0 here
        // and 1 for the star.
        eyeBtn.setOnClickListener(new WatchedClickListener(this, category, idv, favorites, 0));
        // DetailClickListener is built with mode 1 for download, 2 for trailer and 0 for the back
        // button.
        dl.setOnClickListener(new DetailClickListener(this, 1));
        favBtn.setOnClickListener(new FavoriteClickListener(favorites, category, idv, name0, poster, this));
        trailerBtn.setOnClickListener(new DetailClickListener(this, 2));
        starBtn.setOnClickListener(new WatchedClickListener(this, category, idv, favorites, 1));

        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setClipChildren(false);
        // In the wide layout gap is each button's fixed width; in the compact layout it goes
        // unused because every button gets weight 1.
        int gap = tv ? 0 : dp(54);
        // The list order is the left-to-right order of the buttons on screen.
        for (TintedIconView v : Arrays.asList(eyeBtn, dl, favBtn, trailerBtn, starBtn)) {
            // Compact: the five buttons share the row in equal widths. Wide: each button is 54dp
            // wide. Both are 38dp tall.
            LinearLayout.LayoutParams bp = tv ? new LinearLayout.LayoutParams(0, dp(38), 1f) : new LinearLayout.LayoutParams(gap, dp(38));
            bp.rightMargin = dp(8);
            row.addView(v, bp);
        }

        /* left column: resume pill OVER the action row */
        LinearLayout left = new LinearLayout(this);
        left.setOrientation(LinearLayout.VERTICAL);
        left.setClipChildren(false);
        left.addView(pill, new LinearLayout.LayoutParams(-1, dp(48)));
        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(-1, -2);
        rowLp.topMargin = dp(14);
        left.addView(row, rowLp);

        /* right column: plot · MORE · meta · rating, top-aligned */
        plotTv = DorrorioTools.createLabel(this, "Loading…", 15, false);
        plotTv.setTextColor(0xFFE6E6E6);
        plotTv.setLineSpacing(0f, 1.15f);
        plotTv.setMaxLines(3);
        plotTv.setEllipsize(TextUtils.TruncateAt.END);
        moreTv = DorrorioTools.createLabel(this, "MORE", 12, true);
        moreTv.setTextColor(0xFFB3B3B3);
        // MORE stays hidden until a later step shows it; its ClickHandler is built with mode 3 and
        // a reference to this same view.
        moreTv.setVisibility(View.GONE);
        moreTv.setFocusable(true);
        moreTv.setClickable(true);
        moreTv.setPadding(dp(4), dp(6), dp(8), dp(6));
        moreTv.setOnClickListener(new ClickHandler(this, 3, moreTv));
        metaRow = new LinearLayout(this);
        metaRow.setOrientation(LinearLayout.HORIZONTAL);
        metaRow.setGravity(Gravity.CENTER_VERTICAL);
        ratingRow = new LinearLayout(this);
        ratingRow.setOrientation(LinearLayout.HORIZONTAL);
        ratingRow.setGravity(Gravity.CENTER_VERTICAL);
        // The rating row stays hidden until setMeta finds a usable score.
        ratingRow.setVisibility(View.GONE);
        LinearLayout right = new LinearLayout(this);
        right.setOrientation(LinearLayout.VERTICAL);
        right.setClipChildren(false);
        right.addView(plotTv, new LinearLayout.LayoutParams(-1, -2));
        right.addView(moreTv, new LinearLayout.LayoutParams(-2, -2));
        LinearLayout.LayoutParams metaLp = new LinearLayout.LayoutParams(-1, -2);
        metaLp.topMargin = dp(8);
        right.addView(metaRow, metaLp);
        LinearLayout.LayoutParams ratingLp = new LinearLayout.LayoutParams(-1, -2);
        ratingLp.topMargin = dp(12);
        right.addView(ratingRow, ratingLp);

        LinearLayout grid = new LinearLayout(this);
        grid.setClipChildren(false);
        grid.setPadding(pad, dp(10), pad, 0);
        // Compact stacks the left column above the right with a 16dp gap. Wide puts a fixed 320dp
        // left column beside a right column that takes the rest of the width.
        if (tv) {
            grid.setOrientation(LinearLayout.VERTICAL);
            grid.addView(left, new LinearLayout.LayoutParams(-1, -2));
            LinearLayout.LayoutParams rightLp = new LinearLayout.LayoutParams(-1, -2);
            rightLp.topMargin = dp(16);
            grid.addView(right, rightLp);
        } else {
            grid.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(dp(320), -2);
            leftLp.rightMargin = dp(28);
            grid.addView(left, leftLp);
            grid.addView(right, new LinearLayout.LayoutParams(0, -2, 1f));
        }

        /* ── season rail + episodes (all inside the same page column) ── */
        seasonRow = new LinearLayout(this);
        seasonRow.setOrientation(LinearLayout.HORIZONTAL);
        seasonRow.setClipChildren(false);
        HorizontalScrollView seasonScroll = new HorizontalScrollView(this);
        seasonScroll.setHorizontalScrollBarEnabled(false);
        seasonScroll.setFocusable(false);
        seasonScroll.setClipChildren(false);
        // Side padding combined with setClipToPadding(false) lets the season chips scroll through
        // the padded edges instead of being cut off there.
        seasonScroll.setPadding(pad, 0, pad, 0);
        seasonScroll.setClipToPadding(false);
        seasonScroll.addView(seasonRow);

        // The adapter is built for both kinds, although the list joins the page only for series.
        // Its callbacks are DetailCallback mode 1 and an EpisodeCallback that carries the title.
        epAdapter = new ItemAdapter(new DetailCallback(this, 1), new EpisodeCallback(this, name0));
        epList = new RecyclerView(this, null);
        epList.setLayoutManager(new LinearLayoutManager(this));
        epList.setAdapter(epAdapter);
        epList.setFocusable(false); /* the ScrollView owns the vertical scroll */
        // Nested scrolling is off, so the outer ScrollView does all vertical scrolling while the
        // list sits at wrap-content height inside it.
        epList.setNestedScrollingEnabled(false);
        // With no item animator, the full-range rebind in onResume redraws rows without change
        // animations.
        epList.setItemAnimator(null);
        epList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        /* cast & crew as horizontal mini-cards */
        this.castRow = new LinearLayout(this);
        castRow.setOrientation(LinearLayout.HORIZONTAL);
        castRow.setClipChildren(false);
        // The left padding is 3dp less than pad, the same offset aiRow uses.
        castRow.setPadding(pad - dp(3), dp(4), pad, dp(4));

        castBox = new LinearLayout(this);
        castBox.setOrientation(LinearLayout.VERTICAL);
        castBox.setVisibility(View.GONE); /* hidden until cast data fills the row */
        TextView castH = DorrorioTools.createLabel(this, "Cast and Crew", 20, true);
        castH.setPadding(pad, 0, pad, 0);
        castBox.addView(castH);
        HorizontalScrollView castScroll = new HorizontalScrollView(this);
        castScroll.setHorizontalScrollBarEnabled(false);
        castScroll.setFocusable(false);
        castScroll.setClipChildren(false);
        castScroll.setClipToPadding(false);
        castScroll.addView(castRow);
        LinearLayout.LayoutParams siMrp = new LinearLayout.LayoutParams(-1, -2);
        siMrp.topMargin = dp(10);
        castBox.addView(castScroll, siMrp);

        /* recommendations row */
        aiSub = DorrorioTools.createLabel(this, "", 12, false);
        aiSub.setTextColor(0xFFB3B3B3);
        aiSub.setPadding(pad, dp(2), pad, 0);

        aiRow = new LinearLayout(this);
        aiRow.setOrientation(LinearLayout.HORIZONTAL);
        aiRow.setClipChildren(false);
        aiRow.setPadding(pad - dp(3), dp(4), pad, dp(4));

        aiBox = new LinearLayout(this);
        aiBox.setOrientation(LinearLayout.VERTICAL);
        // The recommendations box also starts hidden; nothing in onCreate shows it.
        aiBox.setVisibility(View.GONE);
        TextView aiH = DorrorioTools.createLabel(this, "Recommended by DorroRio AI", 20, true);
        aiH.setPadding(pad, 0, pad, 0);
        aiBox.addView(aiH);
        aiBox.addView(aiSub);
        HorizontalScrollView aiScroll = new HorizontalScrollView(this);
        aiScroll.setHorizontalScrollBarEnabled(false);
        aiScroll.setFocusable(false);
        aiScroll.setClipChildren(false);
        aiScroll.setClipToPadding(false);
        aiScroll.addView(aiRow);
        LinearLayout.LayoutParams aiMrp = new LinearLayout.LayoutParams(-1, -2);
        aiMrp.topMargin = dp(10);
        aiBox.addView(aiScroll, aiMrp);

        /* ── one scrollable column: hero · columns · cast · season · episodes · recommendations ── */
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setClipChildren(false);
        page.addView(hero, new LinearLayout.LayoutParams(-1, heroH));
        page.addView(grid, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout.LayoutParams castLp = new LinearLayout.LayoutParams(-1, -2);
        castLp.topMargin = dp(22);
        page.addView(castBox, castLp);
        // The season rail and episode list join the page only for series, while castBox and aiBox
        // are always added and stay hidden until they are filled.
        if (isSeries2) {
            LinearLayout.LayoutParams seasonLp = new LinearLayout.LayoutParams(-1, -2);
            seasonLp.topMargin = dp(22);
            page.addView(seasonScroll, seasonLp);
            // Compact: full width with pad on both sides. Wide: contentW plus pad, after a left
            // margin of pad.
            LinearLayout.LayoutParams epLp = new LinearLayout.LayoutParams(tv ? -1 : contentW + pad, -2);
            epLp.topMargin = dp(12);
            epLp.leftMargin = pad;
            epLp.rightMargin = tv ? pad : 0;
            page.addView(epList, epLp);
        }
        LinearLayout.LayoutParams aiLp = new LinearLayout.LayoutParams(-1, -2);
        aiLp.topMargin = dp(22);
        page.addView(aiBox, aiLp);
        // 48dp of bottom padding keeps the last section clear of the screen's bottom edge.
        page.setPadding(0, 0, 0, dp(48));

        ScrollView scroll = new ScrollView(this);
        // fillViewport stretches the page to at least the viewport height when its content is
        // shorter.
        scroll.setFillViewport(true);
        scroll.setVerticalScrollBarEnabled(false);
        scroll.setFocusable(false);
        scroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scroll.addView(page, new FrameLayout.LayoutParams(-1, -2));
        /* top overlay: back + more. */
        ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.ic_act_back);
        back.setColorFilter(Color.WHITE);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setFocusable(true);
        back.setClickable(true);
        back.setContentDescription("Back");
        back.setBackground(DorrorioTools.stateDrawable(this, 0x99000000, 0xCC000000, 0xFF000000, 22));
        back.setOnClickListener(new DetailClickListener(this, 0));
        ImageView more = new ImageView(this);
        more.setImageResource(R.drawable.ic_act_more);
        more.setColorFilter(Color.WHITE);
        more.setScaleType(ImageView.ScaleType.CENTER);
        more.setFocusable(true);
        more.setClickable(true);
        more.setContentDescription("More");
        more.setBackground(DorrorioTools.stateDrawable(this, 0x99000000, 0xCC000000, 0xFF000000, 22));
        // The more menu gets the trailer button as well as the kind, id and favorites store.
        more.setOnClickListener(new TrailerMenuClickListener(this, category, idv, favorites, trailerBtn));

        // Back and more are added after the ScrollView, so they draw above it and stay in place
        // while the page scrolls.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(scroll, new FrameLayout.LayoutParams(-1, -1));
        FrameLayout.LayoutParams backLp = new FrameLayout.LayoutParams(dp(44), dp(44));
        backLp.leftMargin = dp(20);
        backLp.topMargin = dp(16);
        root.addView(back, backLp);
        FrameLayout.LayoutParams moreLp = new FrameLayout.LayoutParams(dp(44), dp(44), Gravity.TOP | Gravity.END);
        moreLp.rightMargin = dp(20);
        moreLp.topMargin = dp(16);
        root.addView(more, moreLp);
        setContentView(root);

        /* ══════════════════════════ logic ══════════════════════════ */
        pill.requestFocus();
        // Set only after every view exists; onResume and updateResumePill check it before touching
        // views.
        setupDone = true;
        // Logs a visit with started false; play logs again with true.
        recordVisit(false);
        // DetailRunnable mode 1 runs once on the main thread after 1.5 seconds.
        mainHandler.postDelayed(new DetailRunnable(this, 1), 1500);
        // Movies play straight from the pill through PlayClickListener and load with
        // DetailLoadTask mode 0; series use CredentialClickListener and mode 1. For a movie, the
        // resume lookup queued by the first onResume lands on ioExecutor after this load.
        if (!isSeries2) {
            pill.setOnClickListener(new PlayClickListener(this, cr, idv, name0, 0));
            ioExecutor.execute(new DetailLoadTask(this, cr, idv, 0));
        } else {
            pill.setOnClickListener(new CredentialClickListener(this, cr, name0, 2));
            ioExecutor.execute(new DetailLoadTask(this, cr, idv, 1));
        }
    }

    /*
     * ══════════════════════════ data ══════════════════════════
     */

    @Override
    public final void onResume() {
        super.onResume();
        /* setupDone guards the first frame, before the views exist */
        if (!setupDone) return;
        /* rebind the episode rows so their progress is fresh on return */
        if (isSeries) {
            // Items come from the last selectSeason call.
            ItemAdapter adapter = epAdapter;
            if (adapter != null && adapter.items.size() > 0) {
                // Rebinding every row makes each episode read its progress again after returning
                // from the player.
                adapter.notifyItemRangeChanged(0, adapter.items.size());
            }
        }
        updateResumePill();
        if (refreshPending) {
            refreshPending = false;
            // Runs only after play: DetailRunnable mode 0 fires once, 400 ms later. The flag is
            // cleared first, so a further resume does not repeat it.
            mainHandler.postDelayed(new DetailRunnable(this, 0), 400);
        }
    }

    public final PositionStore getProgressStore() {
        // The cast relies on the holder built from StoreFactory mode 1 yielding a PositionStore.
        return (PositionStore) progressStoreHolder.getValue();
    }

    public final void loadBackdrop(String url) {
        // The image is requested at the full screen width in pixels, with DetailCallback mode 0 as
        // the callback.
        ImageLoader.displayImage(url, backdrop, getResources().getDisplayMetrics().widthPixels, true, new DetailCallback(this, 0));
    }

    /** Records the entry in the local history and opens the player. */
    public final void play(long duration, String url, String displayTitle, String plot, String subtitle, String artUrl) {
        // The visit is logged as started, and refreshPending makes the next onResume schedule its
        // refresh.
        recordVisit(true);
        refreshPending = true;
        // Any failure while saving the history entry is swallowed, so the player still opens.
        try {
            // PrefStore mode 1 is the history that findSavedEpisode scans; the url saved here is
            // what it later compares against rebuilt episode URLs.
            PrefStore store = new PrefStore(this, 1);
            String kind = isSeries ? "series" : "movie";
            String catId = getIntent().getStringExtra("cat");
            String finalCatId = catId == null ? "" : catId;
            long now = System.currentTimeMillis();
            // A blank artUrl falls back to fallbackUrl for the entry's artwork.
            String art = TextUtils2.isBlank(artUrl) ? fallbackUrl : artUrl;
            store.saveFavorite(new FavoriteItem(kind, contentId, title, posterUrl, finalCatId, extension, url, subtitle, duration, now, art));
        } catch (Throwable ignored) {
        }
        // The player receives the duration, the stream url and the display title.
        Intent intent = new Intent(this, PlayerActivity.class).putExtra("dur", duration).putExtra("url", url)
                .putExtra("title", displayTitle);
        String img = getIntent().getStringExtra("img");
        // img comes from the launch intent, or an empty string if absent. A null plot falls back
        // to plotText, but an empty plot is passed through as it is.
        startActivity(intent.putExtra("img", img != null ? img : "").putExtra("meta", metaText)
                .putExtra("plot", plot == null ? plotText : plot));
    }

    public final void recordVisit(boolean started) {
        // History is written through PrefStore mode 0, and any failure is ignored so logging never
        // stops the page or playback.
        try {
            UserLibraryStore log = new UserLibraryStore(new PrefStore(this, 0));
            String kind = isSeries ? "series" : "movie";
            String catId = getIntent().getStringExtra("cat");
            String finalCatId = catId == null ? "" : catId;
            // Each record holds the current time, kind, id, title, category and whether playback
            // started.
            log.recordHabit(System.currentTimeMillis(), kind, contentId, title, finalCatId, started);
        } catch (Throwable ignored) {
        }
    }

    public final void updateResumePill() {
        // Returns early when onCreate has not finished building the views.
        if (!setupDone) return;
        if (isSeries) {
            EpisodeData ep = findSavedEpisode();
            if (ep != null) {
                // The position is keyed by the rebuilt episode URL; dividing it by 1000 treats it
                // as milliseconds.
                long p = getProgressStore().load(Catalog.buildSeriesUrl(this.cr, ep.id, ep.extension));
                // Clamped at zero for the label only.
                long secs = Math.max(p / 1000, 0L);
                // Hours, minutes and seconds: a position of 3723000 gives 3723 s, shown as
                // 01:02:03.
                String time = String.format("%02d:%02d:%02d", secs / 3600, secs % 3600 / 60, secs % 60);
                // Produces a label such as "Resume S2E5 01:02:03".
                pill.setLabel("Resume S" + ep.season + "E" + ep.episode + " " + time);
                // Episode duration is in seconds, so it is scaled to milliseconds: 1350000 against
                // 2700 s gives 0.5. A zero or negative duration shows an empty bar.
                pill.setProgress(ep.duration > 0L ? p / (ep.duration * 1000f) : 0f);
            } else {
                // With no resumable episode the pill reads Play with an empty bar.
                pill.setLabel("Play");
                pill.setProgress(0f);
            }
        } else {
            try {
                // A movie's resume point is looked up on ioExecutor using the extension and the
                // movieDuration held at call time; a shut-down executor drops the lookup.
                ioExecutor.execute(new ResumeLookupTask(this, extension, movieDuration, 0));
            } catch (RejectedExecutionException ignored) {
            }
        }
    }

    /** Fills the meta row (plain labels, a boxed badge, quality tags, a trailing label) and the rating chip. */
    public final void setMeta(String year, String runtime, String certification, String genre, String score) {
        // Both rows are cleared first, so repeated calls replace the labels instead of appending
        // to them.
        metaRow.removeAllViews();
        ratingRow.removeAllViews();
        // Blank fields are skipped. On screen the order is year, runtime, certification, quality
        // tags, then genre.
        if (!TextUtils2.isBlank(year)) {
            addMeta(this, makeLabel(this, year, false, 0xFFB3B3B3), false);
        }
        if (!TextUtils2.isBlank(runtime)) {
            addMeta(this, makeLabel(this, runtime, false, 0xFFB3B3B3), false);
        }
        if (!TextUtils2.isBlank(certification)) {
            // The certification is trimmed and shown bold in white as a small outlined badge.
            TextView view = makeLabel(this, StringUtils.trim(certification).toString(), true, Color.WHITE);
            view.setTextSize(12.0F);
            view.setPadding(dp(6), dp(1), dp(6), dp(1));
            float radius = dp(4);
            int stroke = dp(1);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(radius);
            // Transparent fill, so only the outline frames the text.
            drawable.setColor(0);
            // At densities below 1, dp(1) truncates to 0, and the badge is then drawn without an
            // outline.
            if (stroke > 0) {
                drawable.setStroke(stroke, 0xFFB3B3B3);
            }
            view.setBackground(drawable);
            addMeta(this, view, false);
        }
        /* quality tags derived from the title */
        String upper = title.toUpperCase(Locale.ROOT);
        ArrayList<String> badges = new ArrayList<>();
        Pattern uhd = Pattern.compile("(^|[^A-Z0-9])(4K|UHD|2160P)([^A-Z0-9]|$)");
        if (uhd.matcher(upper).find()) {
            badges.add("4K");
        }
        // Matches HDR, HDR10, HDR+, HDR10+ and DOLBY VISION under the same boundary rule; a title
        // can earn both the 4K and HDR tags.
        Pattern hdr = Pattern.compile("(^|[^A-Z0-9])(HDR10?\\+?|DOLBY VISION)([^A-Z0-9]|$)");
        if (hdr.matcher(upper).find()) {
            badges.add("HDR");
        }
        for (String badge : badges) {
            // HDR is drawn bold in white and 4K in grey.
            addMeta(this, makeLabel(this, badge, "HDR".equals(badge), "HDR".equals(badge) ? Color.WHITE : 0xFFB3B3B3), false);
        }
        if (!TextUtils2.isBlank(genre)) {
            // The genre goes last with fill, so it ellipsizes in whatever width remains.
            TextView view = makeLabel(this, genre, false, 0xFFB3B3B3);
            view.setEllipsize(TextUtils.TruncateAt.END);
            addMeta(this, view, true);
        }
        /* rating chip: hidden for an empty or non-positive score */
        String trimmed = StringUtils.trim(score).toString();
        String ratingText = "";
        if (trimmed.length() != 0) {
            Double value = NumberParser.toDoubleOrNull(trimmed);
            // Hidden only for a parsed number at or below zero: "7.8" shows "★ 7.8" while "0" and
            // "-1" hide it. Text that does not parse, such as "N/A", is shown as it is, and NaN
            // shows too, because its comparison is false.
            if (value == null || !(value <= 0.0)) {
                ratingText = "\u2605 ".concat(trimmed);
            }
        }
        if (ratingText.length() > 0) {
            ratingRow.setVisibility(View.VISIBLE);
            TextView view = new TextView(this);
            view.setText(ratingText);
            view.setTextSize(14.0F);
            view.setTextColor(Color.WHITE);
            view.setTypeface(null, Typeface.BOLD);
            view.setTextColor(0xFFFFC107);
            view.setPadding(dp(10), dp(4), dp(10), dp(4));
            float radius = dp(8);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(radius);
            drawable.setColor(0xFF1C1C1E);
            view.setBackground(drawable);
            ratingRow.addView(view);
        } else {
            // An empty rating text hides the whole row.
            ratingRow.setVisibility(View.GONE);
        }
    }

    /** The episode last played from this series, if it still has a saved position. */
    public final EpisodeData findSavedEpisode() {
        // Reads the same history store that play writes.
        PrefStore store = new PrefStore(this, 1);
        final String idv = this.contentId;
        String epId = null;
        for (Object o : store.all()) {
            FavoriteItem q = (FavoriteItem) o;
            // The first series entry with this id wins, and its url is the URL of the episode last
            // played.
            if (Objects.equals(q.key, "series") && Objects.equals(q.id, idv)) {
                epId = q.url;
                break;
            }
        }
        if (epId == null) return null;
        // A stored position of zero or less counts as nothing to resume.
        if (getProgressStore().load(epId) <= 0L) return null;
        // episodes stays empty until the series details load, so before that this returns null and
        // the pill reads Play.
        for (Object o : episodes) {
            EpisodeData e = (EpisodeData) o;
            // Each episode's URL is rebuilt with the current credentials, the same way
            // updateResumePill keys positions, and compared with the stored one.
            if (Objects.equals(Catalog.buildSeriesUrl(this.cr, e.id, e.extension), epId)) {
                return e;
            }
        }
        return null;
    }

    public final void selectSeason(int season) {
        // selectedSeason stays -1 until the first call.
        selectedSeason = season;
        int childCount = seasonRow.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = seasonRow.getChildAt(i);
            // Chips are matched by tag. The int is boxed to Integer, so a chip is selected only
            // when its tag is an Integer equal to season.
            child.setSelected(Objects.equals(child.getTag(), season));
        }
        ItemAdapter adapter = epAdapter;
        List<Object> filtered = new ArrayList<>();
        for (Object o : episodes) {
            // Filtering keeps the order of the episodes list.
            if (((EpisodeData) o).season == season) {
                filtered.add(o);
            }
        }
        // The adapter receives a new list on each call; a season with no episodes gives an empty
        // list.
        adapter.submitItems(filtered);
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts running tasks and rejects new ones, which the guarded execute
        // calls in fetchDetails, loadCastPhotos and updateResumePill catch and ignore.
        ioExecutor.shutdownNow();
        cardExecutor.shutdownNow();
        requestExecutor.shutdownNow();
        super.onDestroy();
    }
}
