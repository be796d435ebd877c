/*
 * Runs the main TV interface: a header on top, a scrollable rail of twelve section icons on the
 * left, and a content frame that shows one section screen at a time. onCreate checks the blocked
 * flag and the stored credentials, starts background work, builds the rail and opens the first
 * tab. showTab is the single path that swaps screens: it hides the previous PopupController,
 * builds the next one and repaints the rail. currentTab, lastTab, currentScreen, recyclerView and
 * railFocusIndex are shared state; onStop clears them but keeps the tab in lastTab, and onStart
 * rebuilds that tab. Activity results started through startActivityForResultWithCallback return on
 * request code 71.
 */
package com.dorrorio.lite.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.dorrorio.lite.LiteApp
import com.dorrorio.lite.R
import java.util.ArrayList
import unnamed.AiProvisioner
import unnamed.AppUpdater
import unnamed.AssistantScreen
import unnamed.BaseActivity
import unnamed.CatchUpScreen
import unnamed.CategoryScreen
import unnamed.ChannelItem
import unnamed.ChannelState
import unnamed.ChatActionProvider
import unnamed.Credentials
import unnamed.DispatchRunnable
import unnamed.DorrorioTools
import unnamed.FocusTracker
import unnamed.GuideScreenController
import unnamed.HeaderWidget
import unnamed.HomeController
import unnamed.ImageLoader
import unnamed.LayoutFactory
import unnamed.LiveTvPage
import unnamed.MultiTaskRunnable
import unnamed.MultiviewPage
import unnamed.Playlist
import unnamed.PopupController
import unnamed.PrefStore
import unnamed.RecordingsScreen
import unnamed.ResultCallback
import unnamed.SearchPanel
import unnamed.SettingsPage
import unnamed.SharedState
import unnamed.TabGate
import unnamed.TvShowsScreen

class MainActivity : BaseActivity() {

    /**
     * The screen shown in content, or null when none is shown. It is null before the first showTab
     * and after onStop. onStart uses the null to decide whether to re-render, and onBackPressed
     * offers Back to this screen first.
     */
    @JvmField var currentScreen: PopupController? = null
    /**
     * Index into navItems of the shown screen. -1 means no screen is shown, so the next showTab
     * always builds a screen instead of only calling show2.
     */
    private var currentTab = -1
    /**
     * The tab that onStart restores. Rail clicks and selectSection set it, and onStop copies
     * currentTab into it.
     */
    private var lastTab = 1 // LIVE_TV by default
    // Tabs locked on the free plan.
    private val restrictedTabs = setOf(
        "search", "guide", "movies", "tv_shows", "favorites", "catchup", "recordings", "multiview", "ai")
    /**
     * The active credentials read in onCreate. If it is null, onCreate has already sent the user
     * to login, and showTab and reminder handling do nothing.
     */
    private var playlist: Credentials? = null
    lateinit var content: FrameLayout
    /**
     * Holds at most one callback, so a second startActivityForResultWithCallback before the first
     * result arrives replaces the earlier callback.
     */
    private var pendingResultCallback: ResultCallback? = null
    @JvmField var recyclerView: RecyclerView? = null
    /**
     * Rail buttons indexed like navItems, not in on-screen order, so railItems[currentTab] is the
     * current tab's button.
     */
    private lateinit var railItems: ArrayList<ImageView>

    // Rail tabs as (icon, id) pairs; a tab's index here is its screen index.
    private val navItems = listOf(
        "🔍" to "search", "📺" to "live_tv", "🗓" to "guide",
        "🎬" to "movies", "🎞" to "tv_shows", "★" to "favorites",
        "⏪" to "catchup", "⏺" to "recordings",
        "⊞" to "multiview", "⚙" to "settings", "⌂" to "home", "✨" to "ai")

    /**
     * True only when both movies and tv_shows are disabled in preferences; onStart checks it when
     * restoring tab 10.
     */
    private fun isVodDisabled(): Boolean {
        val ps = (application as LiteApp).prefStore
        return ps.isNavDisabled("movies") && ps.isNavDisabled("tv_shows")
    }
    /**
     * In navItems, 10 is home and 11 is ai. These two indices put them first on the rail and
     * choose the default tab.
     */
    private val extraTabIndex = 10
    private val finalTabIndex = 11
    // D-pad focus memory for the rail.
    @JvmField var railFocusIndex = -1

    private fun handleReminderIntent(intent: Intent?) {
        // Only intents that carry remind_ch are handled; any other intent returns here.
        val chId = intent?.getStringExtra("remind_ch") ?: return
        val chName = intent.getStringExtra("remind_name") ?: ""
        val plId = intent.getStringExtra("remind_pl") ?: ""
        // Removing the extra makes each reminder open the player once. onStart calls this again
        // with the same intent, and the extra would otherwise start the player on every start.
        intent.removeExtra("remind_ch")
        // Uses the reminder's own playlist when its id is given and resolves, and the active
        // playlist otherwise. If neither is available, nothing starts.
        val source = (if (plId.isNotBlank()) PrefStore(this, 2).credentialsFor(plId) else null)
            ?: playlist ?: return
        ChannelState.credentials = source
        // The player receives a one-channel list at index 0, with only the id and name filled in.
        ChannelState.channels = listOf(ChannelItem(chId, chName, "", ""))
        ChannelState.index = 0
        startActivity(Intent(this, PlayerActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if ((application as LiteApp).prefStore.prefs.getBoolean("blocked", false)) {
            startActivity(Intent(this, BlockedActivity::class.java)); finish(); return
        }
        playlist = PrefStore(this, 2).activeCredentials()
        if (playlist == null) {
            startActivity(Intent(this, LoginActivity::class.java)); finish(); return
        }
        // Provision the AI assistant once per process, on a low-priority daemon thread.
        val appContext = applicationContext
        // compareAndSet lets only the first MainActivity in the process run provisioning; later
        // creations, including recreations, skip this block.
        if (AiProvisioner.started.compareAndSet(false, true)) {
            val ctx = appContext.applicationContext
            val config = SharedState.state
            // The shared config is written under its own lock before the thread starts, so the
            // provisioning thread reads a finished config.
            synchronized(config) {
                config.current = DorrorioTools.TYPE_TEN
                config.lastEndpoint = null
                config.context = ctx
            }
            val thread = Thread({ AiProvisioner.provision(ctx) }, "dorrorio-ai-provision")
            thread.isDaemon = true
            thread.priority = Thread.MIN_PRIORITY
            thread.start()
        }
        // Base server address; M3U playlists have none.
        val raw = playlist!!.server
        ImageLoader.baseUrl = if (raw.startsWith("m3u://")) "" else {
            val base = raw.trim().trimEnd('/')
            if (!base.contains("://")) "http://" + base else base
        }
        // These two threads start on every onCreate, unlike the once-per-process provisioning
        // above, and each reads the credentials again.
        PrefStore(this, 2).activeCredentials()?.let { active -> Thread(MultiTaskRunnable(this, 26, active)).start() }
        PrefStore(this, 2).active()?.let { ps ->
            val thread = Thread(DispatchRunnable(13, ps))
            thread.isDaemon = true
            thread.priority = 1
            thread.start()
        }

        // Screen density in pixels per dp. Sizes below are dp values times D, so 52dp at density
        // 2.0 is 104 px.
        val D = resources.displayMetrics.density
        val pref = (application as LiteApp).prefStore
        val tabGate = TabGate(pref, this@MainActivity)

        // Content area
        content = FrameLayout(this).apply { setBackgroundColor(0xFF000000.toInt()) }

        // Left navigation rail (vertical icons, wrapped in a scroll so nothing clips on short TV screens)
        val navCol = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFF050505.toInt())
            setPadding(0, (12 * D).toInt(), 0, (12 * D).toInt())
        }

        // Logo: the DorroRio Lite brand image.
        navCol.addView(ImageView(this).apply {
            setImageResource(R.drawable.dorrorio_lite_logo)
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = true
            setPadding((4 * D).toInt(), 0, (4 * D).toInt(), (8 * D).toInt())
        }, LinearLayout.LayoutParams((64 * D).toInt(), (40 * D).toInt()))

        val tabBtns = arrayOfNulls<ImageView>(navItems.size)
        // Home and AI come first on the rail, then the other tabs in index
        // order; each button keeps its position in the `navItems` index space.
        val tail = listOf(extraTabIndex, finalTabIndex)
        // The order is [10, 11, 0, 1, …, 9]: home and ai, then search through settings.
        val order = tail + (0 until extraTabIndex)
        for (i in order) {
            val id = navItems[i].second
            val btn = ImageView(this).apply {
                setImageResource(
                    when (id) {
                        "search" -> R.drawable.ic_nav_search
                        "live_tv" -> R.drawable.ic_nav_live
                        "guide" -> R.drawable.ic_nav_guide
                        "movies" -> R.drawable.ic_nav_movies
                        "tv_shows" -> R.drawable.ic_nav_shows
                        "favorites" -> R.drawable.ic_nav_favorites
                        "catchup" -> R.drawable.ic_nav_catchup
                        "recordings" -> R.drawable.ic_nav_record
                        "multiview" -> R.drawable.ic_nav_multiview
                        "ai" -> R.drawable.ic_act_ai
                        "home" -> R.drawable.ic_nav_home
                        else -> R.drawable.ic_nav_settings
                    }
                )
                scaleType = ImageView.ScaleType.FIT_CENTER
                setPadding((12*D).toInt(), (10*D).toInt(), (12*D).toInt(), (10*D).toInt())
                // tabTitle supplies the accessibility label for each icon.
                contentDescription = tabTitle(id); isFocusable = true; isClickable = true
                setColorFilter(0xFFFFFFFF.toInt())
                // Disabled tabs stay focusable but are dimmed, and the click handler below ignores
                // them.
                alpha = if (tabGate.isDisabled(id)) 0.3f else 1.0f
                onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    updateRailItem(v as ImageView, i, hasFocus)
                }
                setOnClickListener {
                    if (tabGate.isDisabled(id)) return@setOnClickListener
                    // lastTab is set even when showTab then refuses a restricted tab; onStart
                    // later replaces such a value with 1.
                    lastTab = i; showTab(i)
                }
                // Returning false leaves every key to the default focus handling.
                setOnKeyListener { _, _, _ -> false }
            }
            tabBtns[i] = btn
            // Tap targets: 52x48dp
            navCol.addView(btn, LinearLayout.LayoutParams((52*D).toInt(), (48*D).toInt()).apply {
                leftMargin = (6*D).toInt(); rightMargin = leftMargin; topMargin = (4*D).toInt(); bottomMargin = (4*D).toInt()
            })
        }
        // Every index from 0 to 11 was filled, because order covers all of them, so the non-null
        // assertion holds.
        railItems = tabBtns.mapTo(ArrayList(navItems.size)) { it!! }

        val navLayout = LayoutFactory.linear(this, 0)
        navLayout.addView(ScrollView(this).apply {
            isFillViewport = true; isVerticalScrollBarEnabled = false
            setBackgroundColor(0xFF050505.toInt())
            addView(navCol)
        }, LinearLayout.LayoutParams((64*D).toInt(), ViewGroup.LayoutParams.MATCH_PARENT))
        // The rail takes a fixed 64dp, and content takes the remaining width through weight 1.
        navLayout.addView(content, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))

        val root = LayoutFactory.linear(this, 1)
        root.addView(
            HeaderWidget.create(this),
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                HeaderWidget.height(this)
            )
        )
        // Weight 1 with zero height gives the rail and content all the height below the header.
        root.addView(navLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)

        // Show default tab.
        showTab(if (!tabGate.isDisabled("home")) extraTabIndex else 1)

        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(FocusTracker(this))
    }

    override fun onStart() {
        super.onStart()
        // Because onStop nulls currentScreen, this rebuilds the tab after every stop. On a fresh
        // create the tab is already shown.
        if (playlist != null && currentScreen == null) {
            // Re-render the remembered tab, falling back to Live TV (1).
            if (isTabRestricted(lastTab) || (lastTab == extraTabIndex && isVodDisabled())) lastTab = 1
            showTab(lastTab)
        }
        val pref = (application as LiteApp).prefStore
        AppUpdater.showUpdateDialog(this, pref.getUpdateInfo(), false)
        // onStop clears this listener, so it only stays set while the activity is started.
        pref.updateListener = TabGate(this, pref)
        // This reads the current intent, including one stored by onNewIntent.
        handleReminderIntent(intent)
    }

    override fun onStop() {
        val pref = (application as LiteApp).prefStore
        pref.updateListener = null
        recyclerView = null
        railFocusIndex = -1
        // The screen is hidden and the content views are removed, so onStart's showTab builds a
        // fresh screen instead of reusing a stale one.
        currentScreen?.hide(); currentScreen = null
        // Remember the tab before clearing so re-entry lands back on it.
        if (currentTab >= 0) lastTab = currentTab
        currentTab = -1
        content.removeAllViews()
        super.onStop()
    }

    /** True when the given tab index is locked for free users. */
    private fun isTabRestricted(i: Int): Boolean {
        // Premium unlocks every tab. An index outside navItems counts as unrestricted, and so do
        // settings, live_tv and home.
        if ((application as LiteApp).prefStore.isPremium) return false
        val id = navItems.getOrNull(i)?.second ?: return false
        return id in restrictedTabs
    }

    private fun updateRailItem(btn: ImageView, index: Int, focused: Boolean) {
        val D = resources.displayMetrics.density
        // Three looks: focused gets an opaque light pill and a black icon, the current tab gets a
        // translucent pill, and any other tab gets no background.
        btn.background = if (focused) {
            android.graphics.drawable.GradientDrawable().apply {
                shape = android.graphics.drawable.GradientDrawable.RECTANGLE
                cornerRadius = 12 * D; setColor(0xFFF2F2F2.toInt())
            }
        } else if (index == currentTab) {
            android.graphics.drawable.GradientDrawable().apply {
                shape = android.graphics.drawable.GradientDrawable.RECTANGLE
                cornerRadius = 12 * D; setColor(0x26FFFFFF) // translucent white
            }
        } else null
        btn.setColorFilter(if (focused) 0xFF000000.toInt() else 0xFFFFFFFF.toInt())
    }

    /** Starts [intent] and delivers its result to [cb]; shows [failMsg] if it cannot be started. */
    fun startActivityForResultWithCallback(
        intent: Intent?, failMsg: String, cb: ResultCallback?
    ) {
        // Set before launching so the result can find it, and cleared on failure so no stale
        // callback waits for a result that will never come.
        pendingResultCallback = cb
        try {
            @Suppress("DEPRECATION")
            startActivityForResult(intent, 71)
        } catch (_: Exception) {
            pendingResultCallback = null
            Toast.makeText(this, failMsg, Toast.LENGTH_LONG).show()
        }
    }

    private fun showTab(idx: Int) {
        val pl = playlist ?: return
        if (isTabRestricted(idx)) return // locked for free users
        // Reselecting the current tab only calls show2; the screen is not rebuilt, so its state
        // stays.
        if (idx == currentTab) { currentScreen?.show2(); return }
        recyclerView = null  // clear stale reference before switching
        railFocusIndex = -1  // stale index from the previous tab's layout
        currentScreen?.hide()
        content.removeAllViews()
        // Index 9 (settings) and any other unlisted index fall to SettingsPage.
        val screen: PopupController = when (idx) {
            0 -> SearchPanel(this, pl)
            1 -> LiveTvPage(this, pl)
            2 -> GuideScreenController(this, pl)
            3 -> CategoryScreen(this, pl, false)  // Movies
            4 -> CategoryScreen(this, pl, true)   // TV Shows
            5 -> TvShowsScreen(this, pl)
            6 -> CatchUpScreen(this, pl)
            7 -> RecordingsScreen(this)
            8 -> MultiviewPage(this, pl)
            10 -> HomeController(this, pl)
            11 -> AssistantScreen(this, pl)
            else -> SettingsPage(this, pl) // Settings
        }
        currentScreen = screen
        // currentTab must be set before the rail repaint below, so the new tab gets the
        // translucent background and the old one loses it.
        currentTab = idx
        content.addView(screen.getListView(), ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // update runs before the rail repaint and show2, once the screen's view is already in
        // content.
        screen.update()
        railItems.forEachIndexed { i, btn -> updateRailItem(btn, i, btn.isFocused) }
        screen.show2()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 71) {
            val cb = pendingResultCallback
            // The callback is cleared before it runs, so a callback that starts another request
            // keeps its newly registered callback.
            pendingResultCallback = null
            cb?.onResult(resultCode, data)
        }
    }

    // BACK first goes to the current screen; with the rail focused it does the
    // default Back, otherwise focus returns to the current tab on the rail.
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // An open screen consumes Back.
        if (currentScreen?.isShowing() == true) return
        val nav = railItems
        // With the rail focused, the default Back runs.
        if (nav.any { it.hasFocus() }) { super.onBackPressed(); return }
        // getOrNull yields null when currentTab is -1, so then no focus moves.
        val iv: ImageView? = nav.getOrNull(currentTab)
        iv?.requestFocus()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the intent lets onStart's handleReminderIntent see the newest one.
        setIntent(intent)
        if (playlist != null) handleReminderIntent(intent)
    }

    // The rail's sections as (icon, id) pairs, in screen-index order, for the assistant's "open a section".
    val sections: List<Pair<String, String>> get() = navItems
    val selectedSection: Int get() = currentTab

    fun isSectionLocked(index: Int): Boolean = isTabRestricted(index)

    /** Opens the section as a click on its rail button does. */
    fun selectSection(index: Int) {
        // Unlike a rail click, this skips the TabGate disabled check; only the restriction check
        // inside showTab applies.
        lastTab = index; showTab(index)
    }

    /**
     * The assistant's voice question ([field] is the open assistant screen's question field): its speech request,
     * ChatActionProvider kind 3, puts the answer into the field and asks it.
     */
    fun startVoiceInput(field: android.widget.EditText) {
        // The cast needs the assistant screen to be current; with any other screen, or none, it
        // throws.
        ChatActionProvider(currentScreen as AssistantScreen, 3).get()
    }

    companion object {
        const val INITIAL_TAB_INDEX = 0

        /** The notice for a section that the free plan locks. */
        fun lockedMessage(id: String): String = tabTitle(id) + " is available with Premium"
        /**
         * Any unlisted id, including "settings", maps to "Settings".
         */
        fun tabTitle(id: String): String = when (id) {
            "search" -> "Search"; "live_tv" -> "Live TV"; "guide" -> "TV Guide"
            "movies" -> "Movies"; "tv_shows" -> "TV Shows"; "favorites" -> "Favorites"
            "catchup" -> "Catch-Up TV"; "multiview" -> "Multiview"; "recordings" -> "Recordings"
            "ai" -> "DorroRio AI"; "home" -> "Home"; else -> "Settings"
        }
    }
}
