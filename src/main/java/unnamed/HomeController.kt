/*
 * Builds and runs the home screen. A hero area at the top shows one title's artwork, metadata and
 * the Play, Trailer and Favorite buttons. Below it sits a vertical stack of horizontal card rows.
 * update() fills the local rows (resume, favorites, live favorites) right away and starts the
 * movie and series catalogue loads through runAsync on a two-thread pool, and results reach the
 * views through handler posts on the main looper. showSection feeds each section's first titles
 * into continueQueue, which showItem and bindHero use to fill the hero. hide() sets released,
 * which stops every background path, and show() starts a focus retry loop that lands on Play or on
 * the first card.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.dorrorio.lite.LiteApp
import com.dorrorio.lite.R
import com.dorrorio.lite.ui.DetailActivity
import com.dorrorio.lite.ui.MainActivity
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

/**
 * Controller behind the home hub panel. Owns the hero (focused item backdrop and info) and the
 * content rows; catalog data loads on background threads.
 */
class HomeController(val activity: MainActivity, val creds: Credentials) : PopupController {

    /**
     * Main-looper handler. Row updates and focus retries go through it, and hide() clears all of
     * its pending callbacks at once.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Two worker threads let the movie and series loads started by update() run side by side.
     * hide() shuts the pool down for good.
     */
    val executor = Executors.newFixedThreadPool(2)
    /**
     * Volatile because hide() sets it on the main thread while workers read it. runAsync,
     * loadSection, loadMoreRows and requestFocusRetry all stop early once it is true.
     */
    @JvmField @Volatile var released = false
    /**
     * dp() multiplies by this value; with density 2.0, dp(110) gives 220 pixels.
     */
    val density = activity.resources.displayMetrics.density
    /**
     * Read only by isAvailable to decide which catalogue kinds are loaded and shown.
     */
    val access = (activity.application as LiteApp).prefStore
    val library = FavoritesStore(activity)
    /**
     * Every blocking check on categories and titles in this controller goes through this object.
     */
    val watchHistory = ParentalControl(activity)
    val narrow = DorrorioTools.isNarrowScreen(activity)
    val pad = DorrorioTools.responsivePadding(activity)
    /**
     * Full details keyed by keyOf ("kind:id"). A hit in showItem binds them at once and skips the
     * background fetch.
     */
    @JvmField val detailCache = HashMap<String, ItemDetails>()
    /**
     * Keys whose detail fetch is already queued. showItem relies on HashSet.add returning false to
     * avoid queuing a second fetch for the same title.
     */
    @JvmField val pendingKeys = HashSet<String>()
    /**
     * Hero candidates. showSection appends the first five titles of every loaded section, and
     * selectedIndex points into this list, with -1 meaning nothing is shown yet.
     */
    val continueQueue = ArrayList<MediaItem>()
    var selectedIndex = -1

    // ----- Rows ------------------------------------------------------------------------------

    val continueRow = RowHolder(this, "Continue Watching", dp(200), dp(112), false)
    /**
     * After the title come card width and height in dp. The last flag is true only for the live
     * row.
     */
    val favoritesRow = RowHolder(this, "My Favorites", dp(110), dp(165), false)
    val moviesRow = RowHolder(this, "Movies", dp(110), dp(165), false)
    val tvRow = RowHolder(this, "TV Shows", dp(110), dp(165), false)
    val liveRow = RowHolder(this, "Live TV Favorites", dp(160), dp(96), true)
    // Movie shelves: 4K titles, top rated and two category shelves.
    val ultraHdMoviesRow = RowHolder(this, "4K Ultra HD Movies", dp(110), dp(165), false)
    val topMoviesRow = RowHolder(this, "Top Rated Movies", dp(110), dp(165), false)
    val moreMoviesRowA = RowHolder(this, "More Movies", dp(110), dp(165), false)
    val moreMoviesRowB = RowHolder(this, "More Movies", dp(110), dp(165), false)
    // TV shelves mirror the movie ones.
    val ultraHdTvRow = RowHolder(this, "4K Ultra HD TV Shows", dp(110), dp(165), false)
    val topTvRow = RowHolder(this, "Top Rated TV Shows", dp(110), dp(165), false)
    val moreTvRowA = RowHolder(this, "More TV Shows", dp(110), dp(165), false)
    val moreTvRowB = RowHolder(this, "More TV Shows", dp(110), dp(165), false)
    /**
     * The order here is the on-screen order in rowsLayout. requestFocusRetry also searches rows in
     * this order for a card to focus.
     */
    val rows = listOf(
        continueRow, favoritesRow, moviesRow, ultraHdMoviesRow, topMoviesRow, moreMoviesRowA, moreMoviesRowB,
        tvRow, ultraHdTvRow, topTvRow, moreTvRowA, moreTvRowB, liveRow
    )
    // Number of VOD sections still loading; the empty message stays hidden while it is non-zero.
    @JvmField var pendingSections = 1

    // ----- Hero views ------------------------------------------------------------------------

    val heroHeight = (activity.resources.displayMetrics.heightPixels *
        (if (narrow) 0.46f else 0.56f)).toInt()
    /**
     * Starts fully transparent, and showItem resets it to alpha 0 with no drawable whenever the
     * hero changes.
     */
    val backdrop = BackdropView(activity).apply { alpha = 0f }
    val posterView = ImageView(activity).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundColor(0xFF161616.toInt())
        // Stays hidden until loadBackdrop shows it for the current item.
        visibility = android.view.View.GONE
    }.also { DorrorioTools.clipRounded(it, 10) }
    val titleView = DorrorioTools.createLabel(activity, "", if (narrow) 26f else 34f, true)
        .apply { maxLines = 2; ellipsize = TextUtils.TruncateAt.END }
    val metaView = DorrorioTools.createLabel(activity, "", 14f, false).apply { setTextColor(0xFFB3B3B3.toInt()) }
    val plotView = DorrorioTools.createLabel(activity, "", 15f, false).apply {
        setTextColor(0xFFB3B3B3.toInt())
        setLineSpacing(0f, 1.15f)
        // minLines 2 keeps the hero layout steady for short plots. Longer plots are cut at three
        // lines with an ellipsis.
        minLines = 2
        maxLines = 3
        ellipsize = TextUtils.TruncateAt.END
    }
    val playButton = LabeledChipView(activity, "Play", R.drawable.ic_act_play, true, Color.TRANSPARENT)
    val trailerButton = LabeledChipView(activity, "Trailer", R.drawable.ic_act_trailer, false, 0xFFE62117.toInt())
    val favoriteButton = LabeledChipView(activity, "Favorite", R.drawable.ic_act_star_outline, false, Color.TRANSPARENT)
    val loadingView = DorrorioTools.createLabel(activity, "Loading\u2026", 15f, false)
        .apply { setTextColor(0xFF7A7A7A.toInt()); gravity = Gravity.CENTER }
    /**
     * Only updateEmptyVisibility toggles this message.
     */
    val emptyView = DorrorioTools.createLabel(
        activity, "Nothing to show yet.\nWatch something, add favorites, or browse Movies, TV Shows and Live TV.",
        15f, false
    ).apply {
        setTextColor(0xFFB3B3B3.toInt())
        setLineSpacing(0f, 1.2f)
        setPadding(pad, dp(48), pad, 0)
        visibility = android.view.View.GONE
    }
    val infoLayout = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        clipChildren = false
        // Stays gone until showItem fills the hero. Its visibility also decides whether Play may
        // take focus and whether the empty message can appear.
        visibility = android.view.View.GONE
        addView(titleView)
        addView(metaView, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(8) })
        // On wide screens the plot width is the screen width minus 64 dp and both side paddings,
        // capped at 560 dp. On narrow screens it fills the row.
        addView(plotView, LinearLayout.LayoutParams(
            if (narrow) -1 else Math.min(activity.resources.displayMetrics.widthPixels - dp(64) - pad * 2, dp(560)), -2
        ).apply { topMargin = dp(12) })
        addView(LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            clipChildren = false
            // Narrow screens share the button row by weight, with Play slightly wider at 1.2. Wide
            // screens size each button to its content.
            if (narrow) {
                addView(playButton, LinearLayout.LayoutParams(0, dp(44), 1.2f).apply { rightMargin = dp(8) })
                addView(trailerButton, LinearLayout.LayoutParams(0, dp(44), 1f).apply { rightMargin = dp(8) })
                addView(favoriteButton, LinearLayout.LayoutParams(0, dp(44), 1f))
            } else {
                addView(playButton, LinearLayout.LayoutParams(-2, dp(46)).apply { rightMargin = dp(12) })
                addView(trailerButton, LinearLayout.LayoutParams(-2, dp(46)).apply { rightMargin = dp(12) })
                addView(favoriteButton, LinearLayout.LayoutParams(-2, dp(46)))
            }
        }, LinearLayout.LayoutParams(if (narrow) -1 else -2, -2).apply { topMargin = dp(16) })
    }
    val heroLayout = FrameLayout(activity).apply {
        clipChildren = false
        addView(backdrop, FrameLayout.LayoutParams(-1, -1))
        addView(posterView, FrameLayout.LayoutParams(dp(if (narrow) 90 else 150), dp(if (narrow) 135 else 225), Gravity.END or Gravity.TOP)
            .also { it.rightMargin = if (narrow) dp(20) else dp(40) + pad; it.topMargin = dp(40) })
        // A left-to-right scrim from translucent black to transparent sits over the backdrop,
        // behind the text on the left.
        addView(android.view.View(activity).apply {
            background = DorrorioTools.gradient(
                GradientDrawable.Orientation.LEFT_RIGHT, 0xCC000000.toInt(), 0
            )
        }, FrameLayout.LayoutParams(-1, -1))
        // The bottom gradient covers the lower 60% of the hero; for example, a heroHeight of 1075
        // gives 645 px.
        addView(DorrorioTools.createGradient(activity), FrameLayout.LayoutParams(-1, heroHeight * 6 / 10, Gravity.BOTTOM))
        // Covers the whole hero until showItem or hideHero hides it.
        addView(loadingView, FrameLayout.LayoutParams(-1, -1))
        addView(infoLayout, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM or Gravity.START)
            .also { it.leftMargin = pad; it.rightMargin = pad; it.bottomMargin = dp(22) })
    }
    val rowsLayout = LayoutFactory.linear(activity, 1).apply {
        setPadding(0, dp(6), 0, dp(40))
        for (row in rows) {
            addView(row.root, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(14) })
        }
        addView(emptyView, LinearLayout.LayoutParams(-1, -2))
    }
    /**
     * Hero and rows scroll as one page. The scroll view itself isn't focusable, so D-pad focus
     * lands on the buttons and cards.
     */
    val scrollView = ScrollView(activity).apply {
        isFillViewport = true
        isVerticalScrollBarEnabled = false
        isFocusable = false
        overScrollMode = android.view.View.OVER_SCROLL_NEVER
        addView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // The hero takes 56% of the screen height, or 46% on narrow screens. For example, 1920
            // px tall and not narrow gives 1075 px.
            addView(heroLayout, LinearLayout.LayoutParams(-1, heroHeight))
            addView(rowsLayout, LinearLayout.LayoutParams(-1, -2))
        }, FrameLayout.LayoutParams(-1, -2))
    }
    val rootView = FrameLayout(activity).apply {
        setBackgroundColor(Color.BLACK)
        addView(scrollView, FrameLayout.LayoutParams(-1, -1))
    }

    /**
     * The three hero buttons share one focus listener. Each gets its own ButtonClickAction, told
     * apart only by the index 0, 1 or 2.
     */
    init {
        val focusListener = ButtonFocusListener(this, 2)
        playButton.onFocusChangeListener = focusListener
        trailerButton.onFocusChangeListener = focusListener
        favoriteButton.onFocusChangeListener = focusListener
        playButton.setOnClickListener(ButtonClickAction(this, 0))
        trailerButton.setOnClickListener(ButtonClickAction(this, 1))
        favoriteButton.setOnClickListener(ButtonClickAction(this, 2))
    }

    override fun getListView(): View = rootView

    /**
     * Arms pendingFocus and starts the retry loop at attempt 0. showItem may also clear the flag
     * if it gets focus onto Play first.
     */
    override fun show2() {
        pendingFocus = true
        requestFocusRetry(0)
    }

    /**
     * After this the controller can't be reused. runAsync drops new tasks, the posted refresh and
     * any queued row updates are removed, and shutdownNow interrupts running workers.
     */
    override fun hide() {
        released = true
        handler.removeCallbacksAndMessages(null)
        executor.shutdownNow()
    }

    /**
     * Although it is a getter, this can move focus. If focus is inside the panel but not on the
     * hero buttons, and the hero is visible, it scrolls to the top and returns whether Play took
     * focus; every other case returns false.
     */
    override fun isShowing(): Boolean
        {
            if (rootView.hasFocus()) {
                if (!infoLayout.hasFocus() && infoLayout.visibility == android.view.View.VISIBLE) {
                    scrollView.smoothScrollTo(0, 0)
                    return playButton.requestFocus()
                }
            }
            return false
        }

    /**
     * Rebuilds the local rows first, then counts the catalogue sections to load. pendingSections
     * is reset to 0 and raised once for each of movie and series that isAvailable reports false.
     */
    override fun update() {
        loadResume()
        loadFavorites()

        // When isAvailable("live") is true the live row is bound empty. Otherwise it shows live
        // favorites, minus those watchHistory blocks.
        if (isAvailable("live")) {
            liveRow.bind(null, emptyList())
        } else {
            val favorites = library.getFavoritesByKind("live")
                .filter { !watchHistory.isItemBlocked("live", it.category, it.name, "") }
            liveRow.bind(null, favorites.mapIndexed { index, fav ->
                val name = fav.name
                // Each card's action gets the whole filtered list plus its own index, not just its
                // single channel.
                ChannelItem2(name, BundledLogos.resolveLogo(name, fav.icon), false, 0, true,
                    LiveChannelAction(this, favorites, index, 1), null)
            })
        }
        updateEmptyVisibility()

        // Example: movies need loading and series don't, so pendingSections becomes 1 and one task
        // is queued. If neither needs loading, hideHero runs at once and nothing is queued.
        pendingSections = 0
        val loadMovies = !isAvailable("movie")
        val loadSeries = !isAvailable("series")
        if (loadMovies) pendingSections++
        if (loadSeries) pendingSections++
        if (pendingSections == 0) {
            hideHero()
        } else {
            if (loadMovies) runAsync(LoadTask2(this, 0))
            if (loadSeries) runAsync(LoadTask2(this, 1))
        }
        // The refresh is posted once per update, 12 seconds later. hide() cancels it if it is
        // still pending.
        handler.postDelayed(refreshTask, 12000)
    }

    val refreshTask = ClockTicker(9, this)
    /**
     * Case-insensitive. It matches "4K" or "UHD" as whole words, "2160" with an optional "p", or
     * "ultra hd" with any spacing, including none. "Movies 4K" matches, but "4Kids" doesn't,
     * because a word boundary is required after the k.
     */
    val ultraHdPattern = Regex("(?i)(\\b4k\\b|\\buhd\\b|2160p?|ultra\\s*hd)")

    /**
     * Every task is wrapped in BackgroundJob. The method returns silently when released is set or
     * when the executor already refuses work.
     */
    fun runAsync(task: () -> Any?) {
        if (released) {
            return
        }
        try {
            executor.execute(BackgroundJob(task, 2))
        } catch (e: RejectedExecutionException) {
            // Executor already shut down; drop the task.
        }
    }

    /**
     * Builds the resume row from the stored entries. Any entry without a positive saved position
     * is removed from the store as it is read, so it never reaches the row.
     */
    fun loadResume() {
        val store = PrefStore(activity, 1)
        val prefs = activity.applicationContext.getSharedPreferences("dorrorio_lite_resume", 0)
        val list = ArrayList<ChannelItem2>()
        for (entry in store.all() as List<FavoriteItem>) {
            // Saved playback positions are keyed by the hash of the stream URL.
            val position = prefs.getLong(Integer.toHexString(entry.url.hashCode()), 0L)
            val kind = entry.key
            if (position <= 0L) {
                store.removeFavorite(kind, entry.id)
                continue
            }
            // Only kinds for which isAvailable is false get a card. Other entries stay in the
            // store but are not shown.
            if (!isAvailable(kind)) {
                if (watchHistory.isItemBlocked(kind, entry.category, entry.name, "")) {
                    continue
                }
                var imageUrl = entry.badge
                val hasThumbnail = !imageUrl.isBlank()
                val saved = prefs.getLong(Integer.toHexString(entry.url.hashCode()), 0L)
                // Example: a saved position of 1,800,000 ms on a 3600 s title gives 1,800,000 ×
                // 100 / 3,600,000 = 50. Any tiny positive position is raised to 1, and a duration
                // of 0 gives 0.
                val durationMillis = entry.duration * 1000
                val progress = if (durationMillis > 0L && saved > 0L) (saved * 100 / durationMillis).toInt().coerceIn(1, 100) else 0
                // Without a thumbnail the entry's icon is used instead, and the card is flagged as
                // having no thumbnail.
                if (!hasThumbnail) {
                    imageUrl = entry.image
                }
                val name = entry.name
                // The two ValueAction instances differ only in their index, 0 or 1.
                list.add(ChannelItem2(name, imageUrl, hasThumbnail, progress, false, ValueAction(this, entry, 0), ValueAction(this, entry, 1)))
            }
        }
        continueRow.bind(null, list)
    }

    /**
     * Collects movie favorites, then series favorites, each filtered through watchHistory, and
     * skips any kind where isAvailable is true. The result replaces the row's contents.
     */
    fun loadFavorites() {
        val kinds = listOf("movie", "series")
        val list = kinds.filter { !isAvailable(it) }
            .flatMap { kind ->
                library.getFavoritesByKind(kind)
                    .filter { !watchHistory.isItemBlocked(kind, it.category, it.name, "") }
                    .map { fav ->
                        val name = fav.name
                        val action = MenuActionHandler(this, kind, fav, 5)
                        ChannelItem2(name, fav.icon, false, action)
                    }
            }
        favoritesRow.bind(null, list)
    }

    /**
     * Opens DetailActivity with the title's fields as extras. "series" is a boolean that is true
     * only for kind "series", so every other kind opens as non-series.
     */
    fun openDetail(
        kind: String,
        id: String,
        title: String,
        cover: String,
        container: String,
        category: String
    ) {
        activity.startActivity(
            Intent(activity, DetailActivity::class.java)
                .putExtra("series", kind == "series")
                .putExtra("id", id)
                .putExtra("name", title)
                .putExtra("img", cover)
                .putExtra("ext", container)
                .putExtra("cat", category)
        )
    }

    /**
     * A null group changes nothing. Otherwise the movies or TV row is replaced and titled, for
     * example, "Movies · Action".
     */
    fun showSection(isSeries: Boolean, group: MediaGroup?) {
        if (group == null) {
            return
        }
        val row = if (isSeries) tvRow else moviesRow
        val items = group.items
        row.bind((if (isSeries) "TV Shows \u00b7 " else "Movies \u00b7 ") + group.title,
            items.map { ChannelItem2(it.title, it.image, false, MediaItemAction(this, it, 0)) })
        // Only the first section to arrive fills the hero. Later sections just append five more
        // candidates without moving it.
        val wasEmpty = continueQueue.isEmpty()
        continueQueue.addAll(items.take(5))
        if (wasEmpty) {
            showItem(0)
        }
        updateEmptyVisibility()
        // Extra shelves for this section are queued on the executor only after the main row is
        // bound.
        runAsync(MoreRowsTask(this, isSeries, group))
    }

    /**
     * Walks the categories in order. Empty-id and blocked ones are skipped without counting; every
     * other category costs one fetch, and at most four are fetched. Example: for [no id, blocked,
     * A with all titles blocked, B], it fetches A, then B, and returns B's first 30 visible
     * titles.
     */
    fun loadSection(isSeries: Boolean): MediaGroup? {
        val section = if (isSeries) "series" else "movie"
        val categories = if (isSeries) DorrorioTools.getSeriesCategories(creds) else DorrorioTools.getVodCategories(creds)
        // The full, unfiltered category list is handed to storeAdultCats before any blocking check
        // below runs.
        watchHistory.storeAdultCats(section, categories)
        var tried = 0
        categories.forEach seq@ { category ->
            if (released) {
                return null
            }
            if (category.id.length == 0) {
                return@seq
            }
            if (watchHistory.isCategoryBlocked(section, category)) {
                return@seq
            }
            // Only the first few usable categories are tried.
            if (++tried > 4) {
                return null
            }
            val container = if (isSeries) {
                DorrorioTools.getSeries(creds, category.id).map {
                    // A title with a blank category id takes the id of the category it was fetched
                    // under, so the blocking check sees a real category.
                    val categoryId = if (it.categoryId.isBlank()) category.id else it.categoryId
                    MediaItem("series", it.id, it.name, it.cover, "", categoryId, it.plot, it.year, it.rating)
                }
            } else {
                DorrorioTools.getVodStreams(creds, category.id).map {
                    val categoryId = if (it.categoryId.isBlank()) category.id else it.categoryId
                    MediaItem(it.id, it.name, it.icon, it.extension, categoryId, it.rating)
                }
            }
            // The category name is passed to isItemBlocked here. The whole-catalogue scans in
            // loadMoreRows pass "" instead.
            val visible = container.filter { !watchHistory.isItemBlocked(section, it.categoryId, it.title, category.name) }.take(30)
            if (visible.isNotEmpty()) {
                return MediaGroup(category.name, visible)
            }
        }
        return null
    }

    /**
     * Builds up to five extra shelves for one section: 4K, top rated and two more categories.
     * Every finished list goes through postRow, so this method touches no views, and the order of
     * its steps sets the order in which rows fill.
     */
    fun loadMoreRows(isSeries: Boolean, excludeName: String) {
        val section = if (isSeries) "series" else "movie"
        // Drops empty-id and blocked categories once here, so the 4K and "others" lists below hold
        // only usable ones.
        val categories = (if (isSeries) DorrorioTools.getSeriesCategories(creds) else DorrorioTools.getVodCategories(creds))
            .filter { it.id.length > 0 && !watchHistory.isCategoryBlocked(section, it) }
        val label = if (isSeries) "TV Shows" else "Movies"
        val ultraHdCategories = categories.filter { ultraHdPattern.containsMatchIn(it.name) }
        var moviesCache: List<MovieRecord>? = null
        var seriesCache: List<MovieItem>? = null

        // Titles of one category, minus blocked ones.
        fun fetchCategory(category: Category): List<MediaItem> {
            val items = if (isSeries) {
                DorrorioTools.getSeries(creds, category.id).map {
                    val categoryId = if (it.categoryId.isBlank()) category.id else it.categoryId
                    MediaItem("series", it.id, it.name, it.cover, "", categoryId, it.plot, it.year, it.rating)
                }
            } else {
                DorrorioTools.getVodStreams(creds, category.id).map {
                    val categoryId = if (it.categoryId.isBlank()) category.id else it.categoryId
                    MediaItem(it.id, it.name, it.icon, it.extension, categoryId, it.rating)
                }
            }
            return items.filter { !watchHistory.isItemBlocked(section, it.categoryId, it.title, category.name) }
        }

        // Every title of the section, fetched once and shared by both scans below.
        fun allTitles(): Sequence<MediaItem> {
            return if (isSeries) {
                // The first call fetches the whole catalogue (null category) and caches it. A
                // second call in the same run reuses it, so both scans cost one request.
                val cached = seriesCache ?: DorrorioTools.getSeries(creds, null).also { seriesCache = it }
                cached.asSequence().map { MediaItem("series", it.id, it.name, it.cover, "", it.categoryId, it.plot, it.year, it.rating) }
            } else {
                val cached = moviesCache ?: DorrorioTools.getVodStreams(creds, null).also { moviesCache = it }
                cached.asSequence().map { MediaItem(it.id, it.name, it.icon, it.extension, it.categoryId, it.rating) }
            }
        }

        if (released) {
            return
        }
        // Takes titles from up to three 4K-named categories. They are de-duplicated by id because
        // one title can sit in several categories, and the row shows at most 40.
        val ultraHd = ultraHdCategories.take(3).flatMap { fetchCategory(it) }.distinctBy { it.id }
        if (ultraHd.isNotEmpty()) {
            postRow(if (isSeries) ultraHdTvRow else ultraHdMoviesRow, "4K Ultra HD $label", ultraHd.take(40))
        }
        // Full catalogue scans run one at a time and are skipped when memory is short.
        synchronized(CatalogLock.lock) {
            // Holding CatalogLock.lock means only one thread at a time runs the full-catalogue
            // scans. released is checked again because the wait for the lock may have been long.
            if (released) {
                return
            }
            val runtime = Runtime.getRuntime()
            // 50331648 bytes is 48 MiB. The scans run only if maxMemory minus the heap in use
            // leaves at least that much.
            if (runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory()) >= 50331648L) {
                // The title-based 4K scan runs only when no 4K category produced any titles.
                if (ultraHd.isEmpty()) {
                    val found = allTitles()
                        .filter { ultraHdPattern.containsMatchIn(it.title) && !watchHistory.isItemBlocked(section, it.categoryId, it.title, "") }
                        .take(40)
                        .toList()
                    postRow(if (isSeries) ultraHdTvRow else ultraHdMoviesRow, "4K Ultra HD $label", found.take(40))
                }
                if (released) {
                    return
                }
                // Capacity 41 because the list briefly holds one extra entry before the trim
                // below.
                val topRated = ArrayList<MediaItem>(41)
                for (item in allTitles()) {
                    if (released) {
                        return
                    }
                    if (!watchHistory.isItemBlocked(section, item.categoryId, item.title, "")) {
                        val score = ratingOf(item.rating)
                        // Titles rated below 6.0 never enter. While the list is short of 40 any
                        // other title enters; once it is full, only titles rated strictly above
                        // the 40th do. With the 40th at 7.0, a 7.0 title is skipped and a 7.1
                        // title enters.
                        if (!(score < 6.0) && (topRated.size < 40 || !(score <= ratingOf(topRated[39].rating)))) {
                            // Keep the list sorted by rating, best first, and at most 40 long.
                            var at = topRated.size
                            // Inserts before the first strictly lower rating, so equal ratings
                            // keep arrival order. For example, 8 inserted into [9, 8, 7] lands at
                            // index 2, after the existing 8.
                            for (i in 0 until topRated.size) {
                                if (ratingOf(topRated[i].rating) < score) {
                                    at = i
                                    break
                                }
                            }
                            topRated.add(at, item)
                            // The trim runs after insertion, so the lowest-rated entry is the one
                            // dropped.
                            if (topRated.size > 40) {
                                topRated.removeAt(40)
                            }
                        }
                    }
                }
                postRow(if (isSeries) topTvRow else topMoviesRow, "Top Rated $label", topRated.toList())
            }
            // Clearing both caches drops the local references to the full catalogue lists once the
            // scans are done.
            moviesCache = null
            seriesCache = null
        }

        // Leaves out the category already shown in the main row (matched by name) and the 4K-named
        // ones covered above.
        val others = categories.filter { it.name != excludeName && !ultraHdPattern.containsMatchIn(it.name) }
        var shown = 0
        // Fetches at most eight categories and stops once two rows are posted. The first non-empty
        // category fills row A, the second row B.
        for (category in others.take(8)) {
            if (released || shown >= 2) {
                return
            }
            val items = fetchCategory(category).take(30)
            if (items.isNotEmpty()) {
                val row = if (isSeries) {
                    if (shown == 0) moreTvRowA else moreTvRowB
                } else {
                    if (shown == 0) moreMoviesRowA else moreMoviesRowB
                }
                postRow(row, label + " \u00b7 " + category.name, items)
                shown++
            }
        }
    }

    /**
     * Blank or non-numeric text gives 0.0. "7.5" gives 7.5, and "12" gives 0.0, so such titles
     * fail the 6.0 cutoff.
     */
    fun ratingOf(value: String): Double {
        val rating = value.trim().toDoubleOrNull() ?: 0.0
        // Values above 10 are not treated as ratings.
        return if (!(rating > 10.0)) rating else 0.0
    }

    /**
     * The whole hero is hidden only if no section has filled continueQueue. The rows then get 28
     * dp of top padding instead of 6, since nothing sits above them.
     */
    fun hideHero() {
        if (continueQueue.isEmpty()) {
            heroLayout.visibility = android.view.View.GONE
            rowsLayout.setPadding(0, dp(28), 0, dp(40))
        }
        loadingView.visibility = android.view.View.GONE
        updateEmptyVisibility()
    }

    /**
     * An empty list is dropped, so an empty fetch never clears a row. Otherwise the update is
     * posted to the main looper, so callers on any thread can use it.
     */
    fun postRow(row: RowHolder, title: String, items: List<MediaItem>) {
        if (items.isEmpty()) {
            return
        }
        handler.post(TaskRunnable(this, row, items, title, 2))
    }

    /**
     * The empty message shows only when every row is empty, the hero info is hidden and no section
     * is still loading.
     */
    fun updateEmptyVisibility() {
        val anyPopulated = rows.any { it.adapter.items.size > 0 }
        emptyView.visibility = if (anyPopulated || infoLayout.visibility == android.view.View.VISIBLE || pendingSections != 0)
            android.view.View.GONE else android.view.View.VISIBLE
    }

    /**
     * Gives keys like "series:123", shared by detailCache and pendingKeys.
     */
    fun keyOf(item: MediaItem) = item.kind + ":" + item.id
    /**
     * Null while selectedIndex is -1 or past the end of the queue.
     */
    val currentItem: MediaItem? get() = continueQueue.getOrNull(selectedIndex)

    /**
     * An out-of-range index leaves everything unchanged. Otherwise the poster and backdrop are
     * cleared before the new data binds, so the previous title's images don't linger.
     */
    fun showItem(index: Int) {
        val item = continueQueue.getOrNull(index) ?: return
        selectedIndex = index
        loadingView.visibility = android.view.View.GONE
        titleView.text = item.title
        infoLayout.visibility = android.view.View.VISIBLE
        refreshFavoriteButton()

        posterView.visibility = android.view.View.GONE
        backdrop.alpha = 0f
        backdrop.setImageDrawable(null)
        backdrop.tag = null

        val details = detailCache[keyOf(item)]
        if (details != null) {
            bindHero(item, details)
        } else {
            // Show the list's basic info first; the full details load in the background.
            bindHero(item, ItemDetails(item.plot, item.year, item.rating, "", "", "", ""))
            val key = keyOf(item)
            // add returns false when a fetch for this key is already queued, so selecting the same
            // title again queues nothing.
            if (pendingKeys.add(key)) {
                runAsync(MenuActionHandler(item, this, key, 4))
            }
        }
        // If a show() focus request is still pending and nothing in the panel has focus, Play
        // takes focus here and the retry loop ends.
        if (pendingFocus && !rootView.hasFocus() && playButton.requestFocus()) {
            pendingFocus = false
        }
    }

    fun bindHero(item: MediaItem, details: ItemDetails) {
        val rating = details.rating.trim().let {
            // Ratings at or below zero are dropped, while non-numeric text is kept. "7.2" becomes
            // "★ 7.2", "0" becomes "", and "N/A" becomes "★ N/A".
            if (it.isNotEmpty() && it.toDoubleOrNull().let { value -> value == null || !(value <= 0.0) }) "\u2605 $it" else ""
        }
        // Joins the non-blank parts with a spaced bullet and colours the star part amber. "2020",
        // "★ 7.2", "" and "1h 50m" give "2020 • ★ 7.2 • 1h 50m", with wider spaces.
        metaView.text = listOf(details.year, rating, details.genre, details.duration).fold(SpannableStringBuilder()) { acc, value ->
            if (!value.isBlank()) {
                if (acc.isNotEmpty()) {
                    acc.append("   \u2022   ")
                }
                val start = acc.length
                acc.append(value)
                if (value.startsWith("\u2605")) {
                    acc.setSpan(ForegroundColorSpan(0xFFFFC107.toInt()), start, acc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            acc
        }
        plotView.text = details.plot

        val backdropUrl = details.backdropUrl
        if (backdropUrl.isNotBlank()) {
            // When the image callback runs, the poster is shown only if this item is still
            // current, since selection may have moved on meanwhile.
            ImageLoader.displayImage(backdropUrl, backdrop, activity.resources.displayMetrics.widthPixels, true) {
                if (currentItem === item) {
                    loadBackdrop(item)
                }
            }
        } else if (detailCache.containsKey(keyOf(item))) {
            // Reached only when there is no backdrop URL and full details are cached. The
            // placeholder details that showItem binds don't trigger it.
            loadBackdrop(item)
        }
    }

    /**
     * Fills posterView, not the backdrop, with the item's image. The visibility check makes this
     * run at most once after each showItem, which hides the poster again.
     */
    fun loadBackdrop(item: MediaItem) {
        if (posterView.visibility == android.view.View.VISIBLE) {
            return
        }
        posterView.visibility = android.view.View.VISIBLE
        ImageLoader.displayImageDefault(item.image, posterView, dp(400), null, 24)
    }

    fun refreshFavoriteButton() {
        val item = currentItem ?: return
        val saved = library.isFavorite(item.kind, item.id)
        favoriteButton.setLabel(if (saved) "Favorited" else "Favorite")
        favoriteButton.iconView.setImageResource(if (saved) R.drawable.ic_act_star else R.drawable.ic_act_star_outline)
    }

    /**
     * Series and movies count as available when their nav entry is enabled or the access store is
     * not premium. Any other kind depends only on the "live_tv" nav entry.
     */
    fun isAvailable(kind: String): Boolean {
        return when (kind) {
            "series" -> access.isNavDisabled("tv_shows") || !access.isPremium()
            "movie" -> access.isNavDisabled("movies") || !access.isPremium()
            else -> access.isNavDisabled("live_tv")
        }
    }

    fun dp(value: Int) = (value * density).toInt()
    @JvmField var pendingFocus = false

    /**
     * Each attempt stops if the panel is released, focus is already inside it, or Play takes
     * focus. At attempt 10 it gives up on Play and focuses the first card of the first non-empty
     * row. Otherwise it posts DispatchRunnable2 150 ms later.
     */
    fun requestFocusRetry(attempt: Int) {
        if (released || !pendingFocus) {
            return
        }
        if (rootView.hasFocus()) {
            pendingFocus = false
            return
        }
        if (infoLayout.visibility == android.view.View.VISIBLE && playButton.requestFocus()) {
            pendingFocus = false
            return
        }
        if (attempt >= 10) {
            pendingFocus = false
            for (row in rows) {
                if (row.adapter.items.size == 0) {
                    continue
                }
                // getChildAt(0) is null when a row has no laid-out card yet, and the loop then
                // moves on to the next row.
                val child = row.recycler.getChildAt(0)
                if (child != null && child.requestFocus()) {
                    break
                }
            }
            return
        }
        DispatchRunnable2(attempt, 1, this).let { handler.postDelayed(it, 150) }
    }
}
