/*
 * Plays either one VOD stream, when the intent carries a "url" extra, or the live channels held in
 * ChannelState, and builds its whole view tree in code in onCreate. onStart builds a fresh player
 * each time, and onStop saves the VOD position and releases that player. dispatchKeyEvent routes
 * remote keys in a fixed order: side panel, Menu resize, favorite and record buttons, channel
 * zapping, then OK and seek keys. Focus in the side panel and on the two live buttons is kept in
 * flags and list indices, not in Android view focus. Timed hiding and reconnects are
 * IndexedRunnable fields posted on mainHandler, while category, guide and recording work runs on
 * two executors.
 */
package com.dorrorio.lite.ui

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.LruCache
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorio.lite.LiteApp
import com.dorrorio.lite.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import unnamed.ActivityCallback
import unnamed.PlayerBuilder
import unnamed.AppState
import unnamed.AppSupport
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.BrRow
import unnamed.BundledLogos
import unnamed.ButtonClickListener
import unnamed.Category
import unnamed.ChannelDiffCallback
import unnamed.ChannelItem
import unnamed.ChannelState
import unnamed.ConstantsHolder
import unnamed.ControllerListener
import unnamed.DialogClickListener2
import unnamed.DiffCallbacks
import unnamed.DismissListener
import unnamed.FavItem
import unnamed.FavoritesStore
import unnamed.FocusChangeListener
import unnamed.FocusHighlightListener
import unnamed.ProgramEntry
import unnamed.ChannelLoader
import unnamed.HiddenIdStore
import unnamed.ImageLoader
import unnamed.IndexedRunnable
import unnamed.DefaultTimeBar
import unnamed.ItemAdapter
import unnamed.CaptureLambda
import unnamed.ExoPlayerHandle
import unnamed.MultiTaskRunnable
import unnamed.ParentalControl
import unnamed.PreviewPlayerListener
import unnamed.PositionStore
import unnamed.ProgressView
import unnamed.RecordingControls
import unnamed.RecordingEntry
import unnamed.RowBinder
import unnamed.ScrollToPositionTask
import unnamed.SeekClickListener2
import unnamed.EpgStore
import unnamed.SwitchTask
import unnamed.UiTask
import unnamed.DorrorioTools
import unnamed.MediaItemFactory
import unnamed.PreviewPlayerView
import unnamed.Assertions
import unnamed.ListCombiner
import unnamed.findRecording
import unnamed.removeRecording

/** Full-screen player with channel/VOD metadata in the overlay area. */
class PlayerActivity : BaseActivity() {
    /**
     * Built in onStart and set back to null in onStop, so calls made while the activity is stopped
     * reach it only through null-safe calls and do nothing.
     */
    var player: ExoPlayerHandle? = null
    lateinit var view: PreviewPlayerView
    /**
     * Reset to 0 with reconnectAttempts whenever a new live channel starts in playSelectedChannel.
     */
    var stallCount = 0
    /**
     * Counts retries since the last channel change; scheduleReconnect derives both the retry delay
     * and the alternate-stream flip from it.
     */
    var reconnectAttempts = 0
    /**
     * Flipped on every third reconnect attempt and cleared when a channel is started.
     */
    var useAltStream = false
    var positionStore: PositionStore? = null
    lateinit var info: TextView
    var controlsBar: ConstantsHolder? = null
    lateinit var overlay: LinearLayout
    lateinit var ovPos: TextView
    var liveInfoBar: LinearLayout? = null
    var favoriteButton: ImageView? = null
    /**
     * Set by updateFavoriteButton and cleared whenever the controls are hidden; dispatchKeyEvent
     * reads it instead of real view focus, because the button is not focusable.
     */
    var favoriteFocused = false
    var recordButton: ImageView? = null
    /**
     * Pseudo-focus flag for the record button, kept the same way as favoriteFocused.
     */
    var recordFocused = false
    var groupLabel: TextView? = null
    var statusText: TextView? = null
    var sidePanel: LinearLayout? = null

    var channelLogo: ImageView? = null
    var logoContainer: FrameLayout? = null
    var channelNumber: TextView? = null
    var channelName: TextView? = null
    var programTitle: TextView? = null
    var programTime: TextView? = null
    var nextProgram: TextView? = null
    var programProgress: ProgressView? = null
    /**
     * Incremented on every showChannelInfo and hideControls, so the token handed to ChannelLoader
     * stops matching the current value as soon as the bar is hidden or reopened.
     */
    var requestId = 0
    var groupsColumn: LinearLayout? = null
    var groupList: RecyclerView? = null
    var channelList: RecyclerView? = null
    /**
     * Rows shown in the category column: Favorites and All channels first, built by
     * applyCategories.
     */
    var groups: List<Category> = emptyList()
    /**
     * Reused by openSidePanel when present, so categories are fetched from the server only while
     * this is null.
     */
    var cachedGroups: List<Category>? = null
    var channels: List<ChannelItem> = emptyList()
    /**
     * Index into groups; moveGroupSelection keeps it within 0..groups.size-1.
     */
    @JvmField var groupIndex = 0
    /**
     * Index into channels, set by setChannels and moved by moveChannelSelection.
     */
    @JvmField var channelIndex = 0
    var focusColumn = 0 // 0=Categories list, 1=Channels list
    var channelsMode = false     // true = Channels column view
    /**
     * Incremented each time the side panel is hidden or a new group's channels are requested.
     */
    var hideSerial = 0
    /**
     * Id of the channel that was playing when the panel opened; it marks the playing row and lets
     * selectChannel skip restarting the same stream.
     */
    var selectedChannelId: String? = null
    /**
     * Set when a category fetch starts, so reopening the panel during the fetch does not start a
     * second one.
     */
    var loadingGroups = false
    /**
     * The three synthetic group ids are handled locally: they are never locked, and Favorites and
     * All channels are always placed first.
     */
    val favoritesGroupKey = "__fav"
    val allGroupKey = "__all"
    val uncategorizedGroupKey = "__nocat"
    val accentColor = -1754827
    /**
     * Two threads for category and channel-list fetches, shut down in onDestroy.
     */
    val loadExecutor = Executors.newFixedThreadPool(2)
    /**
     * Holds channel lists for up to four groups by id, so returning to a recent group skips both
     * the 150 ms delay and the fetch.
     */
    val groupChannelCache = LruCache<String, List<ChannelItem>>(4)
    /**
     * Runs guide and channel-start work one job at a time, in submission order.
     */
    val singleWorker = Executors.newSingleThreadExecutor()

    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each task is one instance kept in a field, so removeCallbacks with the same field cancels
     * any earlier post of it before it is posted again.
     */
    val syncState = IndexedRunnable(this, 1)
    val reconnectTask = IndexedRunnable(this, 2)
    val infoHideTask = IndexedRunnable(this, 3)
    val overlayHideTask = IndexedRunnable(this, 4)
    val panelHideTask = IndexedRunnable(this, 5)
    /**
     * Created on first .value access and cast to its store type by each caller.
     */
    val parentalLock = lazy(ActivityCallback(this, 3))
    val favoritesStore = lazy(ActivityCallback(this, 1))
    val hiddenChannels = lazy(ActivityCallback(this, 2))
    val channelLoadTask = IndexedRunnable(this, 6)
    /**
     * Both adapters are fed with submitItems; row highlighting is not done by the binders but
     * afterwards by refreshRowStyles.
     */
    val groupAdapter = ItemAdapter(DiffCallbacks.CATEGORY, RowBinder(this, 0))
    val channelAdapter = ItemAdapter(ChannelDiffCallback(this), RowBinder(this, 1))

    /**
     * Every branch that handles a key returns true on both down and up events, so the other half
     * of the key pair never reaches the player view's own handling.
     */
    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        if (getStreamUrl() == null) {
            val panel = sidePanel
            if (panel != null) {
                val keyCode = keyEvent.keyCode
                // initialDown leaves out auto-repeat, so toggles
                // fire once per press while Up/Down keep stepping when held.
                val action = keyEvent.action == KeyEvent.ACTION_DOWN
                val initialDown = action && keyEvent.repeatCount == 0
                // While the panel is open, only Back, the arrows, the confirm keys and the channel
                // keys are taken here; any other key falls through to the checks below.
                if (panel.visibility == View.VISIBLE) {
                    // Enter and numpad Enter act as confirm alongside the D-pad centre key.
                    val isDpadConfirm = keyCode == 23 || keyCode == 66 || keyCode == 160
                    if (keyCode == 4) {
                        if (initialDown) hideSidePanel()
                        return true
                    }
                    if (keyCode == 19) {
                        // Uses action rather than initialDown, so holding Up or Down keeps moving
                        // the selection.
                        if (action) {
                            if (focusColumn == 0) moveGroupSelection(-1) else moveChannelSelection(-1)
                        }
                        return true
                    }
                    if (keyCode == 20) {
                        if (action) {
                            if (focusColumn == 0) moveGroupSelection(1) else moveChannelSelection(1)
                        }
                        return true
                    }
                    if (keyCode == 21) {
                        if (initialDown) {
                            // In channels-only mode Left first brings back the category column and
                            // moves focus to it; otherwise it just moves focus from channels to
                            // categories.
                            if (channelsMode) {
                                channelsMode = false
                                groupsColumn?.visibility = View.VISIBLE
                                focusColumn = 0
                                val list = groupList
                                list?.post(ScrollToPositionTask(list, this, 1))
                                refreshRowStyles()
                            } else if (focusColumn == 1) {
                                focusColumn = 0
                                refreshRowStyles()
                            }
                        }
                        return true
                    }
                    if (keyCode == 22) {
                        if (initialDown && focusColumn == 0) {
                            focusChannels()
                        }
                        return true
                    }
                    if (isDpadConfirm) {
                        if (initialDown) {
                            if (focusColumn == 0) focusChannels() else selectChannel()
                        }
                        return true
                    }
                    // Channel up/down is swallowed while the panel is open, so the playing channel
                    // does not change under the list.
                    if (keyCode == 166 || keyCode == 167) {
                        return true
                    }
                } else {
                    // With the panel hidden and neither button pseudo-focused, Left opens the full
                    // panel on the categories column.
                    if (keyCode == 21 && !favoriteFocused && !recordFocused) {
                        if (initialDown) openSidePanel(false)
                        return true
                    }
                    // Down opens the panel straight in channels-only mode, but only while the info
                    // bar's favorite button is hidden; otherwise it is left to the button block
                    // below.
                    if (keyCode == 20 && !favoriteFocused && !recordFocused) {
                        val fav = favoriteButton
                        if (fav == null || fav.visibility != View.VISIBLE) {
                            if (initialDown) openSidePanel(true)
                            return true
                        }
                    }
                }
            }
        }
        // Menu cycles the resize mode 0 → 1 → 2 → 0 in both live and VOD. A stored
        // value out of range still wraps, e.g. 5 becomes (5 + 1) % 3 = 0.
        if (keyEvent.action == 0 && keyEvent.keyCode == KeyEvent.KEYCODE_MENU) {
            val prefs = applicationContext.getSharedPreferences("dorrorio_lite_settings", 0)
            // The new value is written with apply() and read back at once; SharedPreferences
            // updates its in-memory copy before apply() returns, so both reads see the new mode.
            val mode = (prefs.getInt("resize", 0) + 1) % 3
            prefs.edit().putInt("resize", mode).apply()
            view.setResizeMode(intArrayOf(0, 4, 3)[prefs.getInt("resize", 0)])
            showInfo(arrayOf("Fit", "Zoom", "Fill")[prefs.getInt("resize", 0)])
            return true
        }
        if (getStreamUrl() == null) {
            val fav = favoriteButton
            if (fav != null && fav.visibility == View.VISIBLE) {
                val keyCode = keyEvent.keyCode
                val isDpadConfirm = keyCode == 23 || keyCode == 66 || keyCode == 160
                // The record button sits to the left of the favorite button, so Down/Right from
                // record moves pseudo-focus to favorite and Left drops pseudo-focus from both.
                if (recordFocused) {
                    if (isDpadConfirm) {
                        if (keyEvent.action == 0 && keyEvent.repeatCount == 0) toggleRecording()
                        return true
                    }
                    if (keyCode == 21) {
                        if (keyEvent.action == 0) {
                            setRecordFocus(false)
                            scheduleAutoHide()
                        }
                        return true
                    }
                    if (keyCode == 20 || keyCode == 22) {
                        if (keyEvent.action == 0) {
                            setRecordFocus(false)
                            updateFavoriteButton(true)
                            scheduleAutoHide()
                        }
                        return true
                    }
                    if (keyCode == 19) {
                        if (keyEvent.action == 0) scheduleAutoHide()
                        return true
                    }
                }
                // From favorite, Up or Left moves pseudo-focus to record; Down and Right stay on
                // favorite and only restart the 7 s auto-hide.
                if (favoriteFocused) {
                    if (isDpadConfirm) {
                        if (keyEvent.action == 0 && keyEvent.repeatCount == 0) toggleFavorite()
                        return true
                    }
                    if (keyCode == 19 || keyCode == 21) {
                        if (keyEvent.action == 0) {
                            updateFavoriteButton(false)
                            setRecordFocus(true)
                            scheduleAutoHide()
                        }
                        return true
                    }
                    if (keyCode == 20 || keyCode == 22) {
                        if (keyEvent.action == 0) scheduleAutoHide()
                        return true
                    }
                } else if (keyCode == 22 || keyCode == 20) {
                    if (keyEvent.action == 0) {
                        updateFavoriteButton(true)
                        scheduleAutoHide()
                    }
                    return true
                }
            }
        }
        // Up / channel-up steps forward through the channel list, down / channel-down steps back.
        if (getStreamUrl() == null && keyEvent.action == 0) {
            val keyCode = keyEvent.keyCode
            if (keyCode == 19 || keyCode == 20 || keyCode == 166 || keyCode == 167) {
                val goUp = keyCode == 19 || keyCode == 166
                val total = ChannelState.channels.size
                if (total != 0) {
                    // Adding total before the modulo keeps the result non-negative, e.g. 10
                    // channels at index 0 going down gives (0 - 1 + 10) % 10 = 9, and at index 9
                    // going up gives 0.
                    ChannelState.index = (ChannelState.index + (if (goUp) 1 else -1) + total) % total
                    playSelectedChannel()
                }
                return true
            }
        }
        val isDpadCenter = keyEvent.keyCode == 23 || keyEvent.keyCode == 66 || keyEvent.keyCode == 160
        if (getStreamUrl() == null && isDpadCenter) {
            val controller = view.controller
            // When the player controller is fully shown, OK falls through to super so it presses
            // the focused control; otherwise OK toggles the live info bar.
            if (controller == null || !controller.isFullyVisible()) {
                if (keyEvent.action == 0 && keyEvent.repeatCount == 0) {
                    val bar = liveInfoBar
                    if (bar != null) {
                        if (bar.visibility == View.VISIBLE) hideControls() else showChannelInfo(bar)
                    }
                }
                return true
            }
        }
        if (getStreamUrl() != null && isDpadCenter) {
            // With the overlay hidden and the controller fully shown, OK goes to the controller;
            // in every other case it toggles the metadata overlay.
            if (overlay.visibility != View.VISIBLE && view.controller?.isFullyVisible() == true) return super.dispatchKeyEvent(keyEvent)
            if (keyEvent.action == 0 && keyEvent.repeatCount == 0) toggleOverlay()
            return true
        }
        if (getStreamUrl() != null && keyEvent.action == 0) {
            val controller = view.controller
            // Arrow keys act only while the controller is not fully shown; once it is, they fall
            // through and move focus inside it.
            if (controller == null || !controller.isFullyVisible()) {
                val nf = player
                when (keyEvent.keyCode) {
                    19, 20 -> view.showController()
                    21 -> {
                        // Seeks back 10 s, clamped at 0, e.g. 5000 ms becomes 0 rather than -5000.
                        if (nf != null) nf.seekTo((nf.getCurrentPosition() - 10000).coerceAtLeast(0L))
                        view.showController()
                    }
                    22 -> {
                        // Seeks forward 30 s, capped at the duration; when the duration is not
                        // positive the cap is Long.MAX_VALUE, so the seek is not limited here.
                        if (nf != null) nf.seekTo((nf.getCurrentPosition() + 30000).coerceAtMost(if (nf.getDuration() > 0L) nf.getDuration() else Long.MAX_VALUE))
                        view.showController()
                    }
                    23, 66, 160 -> view.showController()
                    else -> return super.dispatchKeyEvent(keyEvent)
                }
                return true
            }
        }
        return super.dispatchKeyEvent(keyEvent)
    }

    /**
     * Back closes the side panel first, then the VOD overlay, and only then leaves the activity.
     */
    override fun onBackPressed() {
        val panel = sidePanel
        if (panel != null && panel.visibility == View.VISIBLE) {
            hideSidePanel()
            return
        }
        // The isInitialized check covers the VLC hand-off in onCreate, which returns before
        // overlay is assigned.
        if (this::overlay.isInitialized && overlay.visibility == View.VISIBLE) {
            mainHandler.removeCallbacks(overlayHideTask)
            overlay.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }

    private fun toggleOverlay() {
        // wasVisible is read before the toggle, so view.showController() runs only when the overlay is being
        // shown.
        val wasVisible = overlay.visibility == View.VISIBLE
        if (overlay.visibility == View.VISIBLE) {
            mainHandler.removeCallbacks(overlayHideTask)
            overlay.visibility = View.GONE
        } else {
            player?.let {
                // Shows "position / duration", or just the position when the duration is not
                // positive; showing the overlay also resumes playback.
                ovPos.text = formatTime(it.getCurrentPosition()) + (if (it.getDuration() > 0L) " / " + formatTime(it.getDuration()) else "")
                it.setPlayWhenReady(true)
            }
            overlay.visibility = View.VISIBLE
            overlay.bringToFront()
            mainHandler.removeCallbacks(overlayHideTask)
            // The overlay hides itself after 7 s unless toggled again; the earlier post is removed
            // first so the countdown restarts.
            mainHandler.postDelayed(overlayHideTask, 7000L)
        }
        if (!wasVisible) view.showController()
    }

    /**
     * Needs both credentials and a channel at ChannelState.index, and returns without showing
     * anything when either is missing.
     */
    private fun showChannelInfo(bar: View) {
        val server = ChannelState.credentials ?: return
        val channel = ChannelState.channels.getOrNull(ChannelState.index) ?: return
        // Shows the 1-based position in the list, zero-padded to three digits: index 6 becomes
        // "007", and 1233 becomes "1234" because the width is a minimum, not a limit.
        channelNumber?.text = String.format("%03d", ChannelState.index + 1)
        channelName?.text = channel.name
        channelLogo?.let { img ->
            ImageLoader.displayImageDefault(channel.icon, img, (96 * resources.displayMetrics.density).toInt(), null, 24)
            // A blank icon falls back to the bundled placeholder after the loader call.
            if (channel.icon.isBlank()) img.setImageResource(R.drawable.dorrorio_lite_channel_logo)
        }
        logoContainer?.let { lc ->
            val bg = BundledLogos.logoColor(channel.icon)
            val radius = (14 * resources.displayMetrics.density).toInt().toFloat()
            lc.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = radius
                setColor(bg)
            }
        }
        // Clears the previous channel's guide and shows "Loading guide…" until the background load
        // supplies entries.
        updateProgramInfo(emptyList(), true)
        setControlsVisible(true)
        bar.bringToFront()
        // The two buttons are brought to the front after the bar so they stay drawn above it.
        favoriteButton?.bringToFront()
        recordButton?.bringToFront()
        updateFavoriteIcon()
        updateRecordIcon()
        scheduleAutoHide()

        // requestId is bumped before the job is queued, and the job receives the token and the
        // channel index as they were at this moment.
        val token = ++requestId
        val start = ChannelState.index
        singleWorker.execute(ChannelLoader(this, server, channel, token, start))
    }

    /**
     * Returns the first recording for this channel and playlist that has not ended and is either
     * running or scheduled to start within 5 s of now; used for the button's label, tint and
     * toggle action.
     */
    fun findActiveRecording(): RecordingEntry? {
        val server = ChannelState.credentials ?: return null
        val ch = ChannelState.channels.getOrNull(ChannelState.index) ?: return null
        val key = EpgStore.streamUrl(server)
        val now = System.currentTimeMillis()
        return ListCombiner(this).firstOrNull {
            // Example: with now = 1,000,000, a scheduled entry starting at 1,004,000 matches
            // because 1,004,000 <= 1,005,000, but one starting at 1,006,000 does not.
            it.playlistId == key && it.channelId == ch.id && it.stopMs > now &&
                (it.status == "recording" || (it.status == "scheduled" && it.startMs <= 5000 + now))
        }
    }

    fun updateRecordIcon() {
        // Scans the recording list each call, so the label follows any change in recording state.
        recordButton?.contentDescription = if (findActiveRecording() != null) "Stop recording" else "Record"
        updateRecordButton()
    }

    fun setRecordFocus(on: Boolean) {
        recordFocused = on
        updateRecordButton()
    }

    /**
     * Replaces the background drawable on every call; the tint is white when pseudo-focused or not
     * recording, and the accent colour only when unfocused with an active recording.
     */
    fun updateRecordButton() {
        val btn = recordButton ?: return
        val focused = recordFocused
        val bg = if (focused) accentColor else -15329770
        val radius = (24 * resources.displayMetrics.density).toInt().toFloat()
        btn.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(bg)
        }
        btn.setColorFilter(if (recordFocused || findActiveRecording() == null) -1 else accentColor)
    }

    /**
     * Restarts the auto-hide first, so the info bar does not vanish while the premium prompt or
     * the dialog is showing.
     */
    fun toggleRecording() {
        scheduleAutoHide()
        val app = application as LiteApp
        if (!app.prefStore.isPremium()) {
            AppUtils.showPremiumPrompt(this, "Favorites & Recording")
            return
        }
        val server = ChannelState.credentials ?: return
        val channel = ChannelState.channels.getOrNull(ChannelState.index) ?: return
        val active = findActiveRecording()
        // An active entry is looked up again by id: a running one is stopped, anything else has
        // its alarm cancelled and is removed from the list.
        if (active != null) {
            val recordingId = active.id
            val entry = findRecording(this, recordingId)
            if (entry != null) {
                if (entry.status == "recording") {
                    RecordingControls.stop(recordingId)
                } else {
                    AppState.cancelAlarm(this, "com.dorrorio.lite.RECORD", recordingId)
                    removeRecording(this, recordingId)
                }
            }
            Toast.makeText(this, "Recording stopped (saved to Recordings)", Toast.LENGTH_SHORT).show()
            // Refreshes after 600 ms through the handler instead of at once.
            mainHandler.postDelayed(IndexedRunnable(this, 0), 600L)
            return
        }
        val durations = intArrayOf(30, 60, 120, 240)
        // Cancels the pending auto-hide so the bar stays up while the duration dialog is open.
        mainHandler.removeCallbacks(panelHideTask)
        AlertDialog.Builder(this)
            .setTitle("Record " + channel.name + " now")
            .setItems(
                durations.map { d ->
                    if (d < 60) "$d minutes" else "${d / 60}" + (if (d == 60) " hour" else " hours")
                }.toTypedArray(),
                DialogClickListener2(this, server, channel, durations, 3)
            )
            .setOnDismissListener(DismissListener(this))
            .show()
    }

    // Retries with a delay that grows per attempt, capped at 8 seconds.
    fun scheduleReconnect() {
        // Both pending tasks are removed first, so at most one retry is queued however often a
        // stall is reported.
        mainHandler.removeCallbacks(syncState)
        mainHandler.removeCallbacks(reconnectTask)
        val attempt = reconnectAttempts + 1
        reconnectAttempts = attempt
        // Attempts 3, 6, 9 and so on switch between the normal and alternate stream.
        if (attempt % 3 == 0) {
            useAltStream = !useAltStream
        }
        if (attempt == 1) {
            // The message appears only on the first attempt of a run, until playSelectedChannel
            // resets the counter.
            showInfo("Reconnecting\u2026")
        }
        // Delay is attempts × 1 s capped at 8 s: attempt 1 waits 1 s, attempt 5 waits 5 s, attempt
        // 9 and later wait 8 s.
        mainHandler.postDelayed(syncState, (reconnectAttempts * 1000L).coerceAtMost(8000L))
    }

    /**
     * Each call replaces the text and restarts the 4 s hide timer, so rapid messages keep the
     * label up.
     */
    fun showInfo(t: String) {
        info.text = t
        info.visibility = View.VISIBLE
        mainHandler.removeCallbacks(infoHideTask)
        mainHandler.postDelayed(infoHideTask, 4000L)
    }

    fun updateInfoMargins() {
        val bar = controlsBar
        // The status bar spacer's height is used as the top margin only while that spacer is
        // visible; otherwise the label and panel go to the top edge.
        val contentTopInset = if (bar != null && bar.visibility == View.VISIBLE) ConstantsHolder.statusBarHeight(this) else 0
        (info.layoutParams as? FrameLayout.LayoutParams)?.let { il ->
            il.topMargin = contentTopInset
            // Assigning the params back is what makes the new margin take effect.
            info.layoutParams = il
        }
        (sidePanel?.layoutParams as? FrameLayout.LayoutParams)?.let { pl ->
            pl.topMargin = contentTopInset
            sidePanel?.layoutParams = pl
        }
    }

    fun hasPremium(): Boolean {
        val app = application as LiteApp
        return app.prefStore.isPremium()
    }

    /**
     * The three synthetic groups are never locked; every real category is checked against parental
     * control for live content.
     */
    fun isGroupLocked(g: Category): Boolean {
        return if (g.id == favoritesGroupKey || g.id == allGroupKey || g.id == uncategorizedGroupKey) {
            false
        } else {
            (parentalLock.value as ParentalControl).isCategoryBlocked("live", g)
        }
    }

    /**
     * fromInfoBar opens channels-only mode with focus on the channel column; otherwise both
     * columns show and focus starts on categories.
     */
    fun openSidePanel(fromInfoBar: Boolean) {
        val panel = sidePanel ?: return
        hideControls()
        // Stored before loading so applyCategories and setChannels can select and mark the channel
        // that is playing.
        selectedChannelId = ChannelState.channels.getOrNull(ChannelState.index)?.id
        channelsMode = fromInfoBar
        groupsColumn?.visibility = if (fromInfoBar) View.GONE else View.VISIBLE
        focusColumn = if (fromInfoBar) 1 else 0
        panel.visibility = View.VISIBLE
        panel.bringToFront()
        controlsBar?.bringToFront()
        val cached = cachedGroups
        // With cached categories the panel is filled at once and no fetch runs.
        if (cached != null) {
            applyCategories(cached)
            return
        }
        // Both lists are emptied first, so rows from a previous open are not shown during the
        // fetch.
        groups = emptyList()
        groupAdapter.submitItems(groups)
        channels = emptyList()
        channelAdapter.submitItems(channels)
        groupLabel?.text = ""
        setStatusText("Loading categories\u2026")
        if (loadingGroups) return
        val server = ChannelState.credentials
        // Without credentials the panel stays open and shows the error; no fetch is queued.
        if (server == null) {
            setStatusText("Could not load categories")
            return
        }
        loadingGroups = true
        // This method does not clear loadingGroups; it stays set until the background work resets
        // it.
        loadExecutor.execute(MultiTaskRunnable(this, 29, server))
    }

    /**
     * Cancels any delayed channel fetch and bumps hideSerial before hiding the panel.
     */
    fun hideSidePanel() {
        mainHandler.removeCallbacks(channelLoadTask)
        ++hideSerial
        sidePanel?.visibility = View.GONE
    }

    /**
     * Builds Favorites and All channels, then the named categories in input order, then one
     * Uncategorized entry if any input category has an empty id.
     */
    fun applyCategories(list: List<Category>) {
        var index = 2
        val named = list.filter { it.id.length > 0 }
        val extra: List<Category> = if (list.any { it.id.length == 0 }) {
            // The Uncategorized row takes the name of the first empty-id category with a non-blank
            // name, or "Uncategorized" if none has one.
            val unnamedGroup = list.firstOrNull { it.id.length == 0 && !it.name.isBlank() }
            listOf(Category(uncategorizedGroupKey, unnamedGroup?.name ?: "Uncategorized"))
        } else {
            emptyList()
        }
        groups = listOf(Category(favoritesGroupKey, "Favorites"), Category(allGroupKey, "All channels")) + named + extra
        groupAdapter.submitItems(groups)
        val groupId = ChannelState.channels.getOrNull(ChannelState.index)?.categoryId ?: ""
        var found = -1
        // The current channel's category is chosen when it appears in the list.
        if (groupId.length > 0) {
            found = groups.indexOfFirst { it.id == groupId }
        }
        if (found >= 0) {
            index = found
        } else if (groupId.length == 0 || groups.size < 3) {
            index = minOf(1, groups.size - 1)
        }
        // A channel whose category is not in the list keeps the default index 2, the first real
        // category, e.g. categoryId "7" missing from a five-row list selects row 2.
        groupIndex = index
        val listView = groupList
        listView?.post(ScrollToPositionTask(listView, this, 0))
        loadChannelsForGroup()
    }

    /**
     * Favorites, locked and cached groups fill the channel column immediately; any other group
     * shows "Loading…" and fetches after a short delay.
     */
    fun loadChannelsForGroup() {
        val g = groups.getOrNull(groupIndex) ?: return
        mainHandler.removeCallbacks(channelLoadTask)
        ++hideSerial
        groupLabel?.text = g.name

        if (g.id == favoritesGroupKey) {
            // Non-premium users get an explanatory message in place of the list, with no channels.
            if (!hasPremium()) {
                setChannels("Favorites is a Premium feature. Press OK for details.", emptyList())
                return
            }
            val fav = (favoritesStore.value as FavoritesStore).getFavoritesByKind("live")
            val items = fav.map {
                val bundledLogo = BundledLogos.resolveLogo(it.name, it.icon)
                // Favorite entries carry no caption; their logo may be replaced by a bundled one
                // matched on name and icon.
                ChannelItem(it.id, it.name, bundledLogo, "", it.category, 48)
            }
            setChannels(null, filterVisibleChannels(items))
            return
        }

        if (isGroupLocked(g)) { setChannels("Locked group. Press OK to enter the PIN.", emptyList()); return }

        // Cached lists are still filtered, so channels hidden or blocked since caching stay out.
        val cached = groupChannelCache.get(g.id)
        if (cached != null) {
            setChannels(null, filterVisibleChannels(cached))
            return
        }

        setChannels("Loading\u2026", emptyList())
        // Removing and re-posting this task on each move means fast scrolling fetches only the
        // group selected once movement stops for 150 ms.
        mainHandler.postDelayed(channelLoadTask, 150L)
    }

    /**
     * Entry start and end are Unix seconds, compared with the current time truncated to seconds;
     * the list need not be sorted.
     */
    fun updateProgramInfo(entries: List<ProgramEntry>, loading: Boolean) {
        val fmt = SimpleDateFormat("h:mm a", Locale.getDefault())
        val now = System.currentTimeMillis() / 1000

        // The current programme is the first entry in list order with start <= now < end.
        val current = entries.firstOrNull { now < it.end && it.start <= now }

        val upcoming = if (current != null) {
            // The next programme is the earliest one starting at or after the current one's end,
            // or after now when nothing is airing.
            entries.filter { it.start >= current.end }
        } else {
            entries.filter { it.start > now }
        }
        val next = upcoming.minByOrNull { it.start }

        if (current == null) {
            programTitle?.text = if (loading) "Loading guide\u2026" else "No program information"
            programTime?.text = ""
            programProgress?.progress = 0
        } else {
            programTitle?.text = current.title
            val start = current.start
            val end = current.end
            programTime?.let { timeView ->
                val startStr = fmt.format(Date(start * 1000))
                val endStr = fmt.format(Date(end * 1000))
                // Minutes left round down and never go negative, e.g. end 4600 and now 2800 give
                // 30.
                val leftMin = ((end - now) / 60).coerceAtLeast(0L)
                timeView.text = "$startStr \u2014 $endStr   $leftMin min left"
            }
            // Percent elapsed, e.g. start 1000, end 4600, now 2800 gives 1800 * 100 / 3600 = 50; a
            // zero-length entry divides by 1, and the result is clamped to 0..100.
            programProgress?.let { progressView ->
                progressView.progress = ((now - start) * 100 / (end - start).coerceAtLeast(1L)).toInt().coerceIn(0, 100)
            }
        }

        // While loading, the next line stays blank instead of saying no information.
        nextProgram?.text = when {
            next != null -> "Next: " + formatProgramLabel(fmt, next)
            loading -> ""
            else -> "Next: no information"
        }
    }

    /**
     * Restarts the 7 s countdown after which panelHideTask runs.
     */
    fun scheduleAutoHide() {
        mainHandler.removeCallbacks(panelHideTask)
        mainHandler.postDelayed(panelHideTask, 7000L)
    }

    fun hideControls() {
        // Bumping requestId here means a guide load started for the bar no longer carries the
        // current token.
        ++requestId
        mainHandler.removeCallbacks(panelHideTask)
        setControlsVisible(false)
    }

    fun setControlsVisible(show: Boolean) {
        liveInfoBar?.visibility = if (show) View.VISIBLE else View.GONE
        favoriteButton?.visibility = if (show) View.VISIBLE else View.GONE
        recordButton?.visibility = if (show) View.VISIBLE else View.GONE
        // Hiding also drops both pseudo-focus flags, so the next time the bar shows neither button
        // is highlighted.
        if (!show) { updateFavoriteButton(false); setRecordFocus(false) }
    }

    fun updateFavoriteButton(focused: Boolean) {
        // The flag is updated even when the button does not exist, so key handling stays
        // consistent.
        favoriteFocused = focused
        val btn = favoriteButton ?: return
        val bg = if (focused) -16731905 else -15329770
        val radius = (24 * resources.displayMetrics.density).toInt().toFloat()
        btn.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(bg)
        }
    }

    fun setStatusText(msg: String) {
        statusText?.let {
            it.text = msg
            // An empty message hides the status line instead of leaving a blank row.
            it.visibility = if (msg.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun updateFavoriteIcon() {
        val ch = ChannelState.channels.getOrNull(ChannelState.index) ?: return
        // A new FavoritesStore is built on each call, not the lazy favoritesStore field.
        val isFav = FavoritesStore(this).isFavorite("live", ch.id)
        favoriteButton?.setImageResource(if (isFav) R.drawable.ic_act_star else R.drawable.ic_act_star_outline)
        favoriteButton?.contentDescription = if (isFav) "Remove from Favorites" else "Add to Favorites"
    }

    fun toggleFavorite() {
        scheduleAutoHide()
        val ch = ChannelState.channels.getOrNull(ChannelState.index) ?: return
        // addFavorite's result is used as the new state: true is reported as added, false as
        // removed.
        val nowFav = FavoritesStore(this).addFavorite(
            FavItem("live", ch.id, ch.name, ch.icon, ch.categoryId)
        )
        updateFavoriteIcon()
        Toast.makeText(this, if (nowFav) "Added to Live TV favorites" else "Removed from favorites", Toast.LENGTH_SHORT).show()
    }

    /**
     * Keeps input order and drops channels whose id is hidden or that parental control blocks by
     * category or name.
     */
    fun filterVisibleChannels(items: List<ChannelItem>): ArrayList<ChannelItem> {
        val hidden = (hiddenChannels.value as HiddenIdStore).getHiddenIds()
        val list = ArrayList<ChannelItem>()
        for (it in items) {
            if (!hidden.contains(it.id)) {
                val pc = parentalLock.value as ParentalControl
                if (!pc.isItemBlocked("live", it.categoryId, it.name, "")) list.add(it)
            }
        }
        return list
    }

    fun centerItemInList(list: RecyclerView?, index: Int, rowHeightDp: Int) {
        if (list == null) return
        val lm = list.layoutManager as? LinearLayoutManager ?: return
        val firstComplete = lm.findFirstCompletelyVisibleItemPosition()
        val lastComplete = lm.findLastCompletelyVisibleItemPosition()
        // Scrolls only when nothing is fully visible or the target is at or beyond the first or
        // last fully visible row, so moving inside the visible range does not jump.
        if (firstComplete == -1 || index <= firstComplete || index >= lastComplete) {
            // The offset centres one row, e.g. a 600 px list with 64 dp rows at density 2 gives
            // (600 - 128) / 2 = 236 px; a negative offset is replaced by 0.
            val offsetPx = (list.height - (rowHeightDp * resources.displayMetrics.density).toInt()) / 2
            lm.scrollToPositionWithOffset(index, if (offsetPx >= 0) offsetPx else 0)
        }
    }

    fun moveGroupSelection(delta: Int) {
        val n = groups.size
        if (n == 0) return
        val newIndex = (groupIndex + delta).coerceIn(0, n - 1)
        // Movement is clamped, not wrapped, so Up on the first row returns here without reloading
        // channels.
        if (newIndex == groupIndex) return
        groupIndex = newIndex
        centerItemInList(groupList, newIndex, 48)
        refreshRowStyles()
        // Changing group clears the channel column and starts its load, cached or delayed.
        loadChannelsForGroup()
    }

    fun moveChannelSelection(delta: Int) {
        val n = channels.size
        if (n == 0) return
        val newIndex = (channelIndex + delta).coerceIn(0, n - 1)
        if (newIndex == channelIndex) return
        channelIndex = newIndex
        // Channel rows are centred with a 64 dp height, group rows with 48 dp.
        centerItemInList(channelList, newIndex, 64)
        refreshRowStyles()
    }

    fun focusChannels() {
        val g = groups.getOrNull(groupIndex) ?: return
        if (g.id == favoritesGroupKey && !hasPremium()) { AppUtils.showPremiumPrompt(this, "Favorites"); return }
        // A locked group shows the PIN prompt instead of moving focus; the callback handles the
        // result.
        if (isGroupLocked(g)) { AppUtils.promptPin(this, "Locked group - enter PIN", ActivityCallback(this, 0)); return }
        // An empty channel list, such as while loading or for a message-only group, keeps focus on
        // categories.
        if (channels.isEmpty()) return
        focusColumn = 1
        refreshRowStyles()
    }

    fun selectChannel() {
        val ch = channels.getOrNull(channelIndex) ?: return
        val sameChannel = ch.id == selectedChannelId
        // The panel's current list becomes the zapping list, so Up and channel keys then step
        // within this group.
        ChannelState.channels = channels
        ChannelState.index = channelIndex
        val g = groups.getOrNull(groupIndex)
        // All channels and Uncategorized are stored as an empty id; Favorites and real categories
        // keep their ids.
        if (g != null) AppState.lastGroupId = if (g.id != allGroupKey && g.id != uncategorizedGroupKey) g.id else ""
        selectedChannelId = ch.id
        hideSidePanel()
        // Selecting the channel already playing only closes the panel and does not restart the
        // stream.
        if (!sameChannel) playSelectedChannel()
    }

    fun playSelectedChannel() {
        // Without credentials or a valid index the activity closes, since live mode has nothing to
        // play.
        val server = ChannelState.credentials ?: run { finish(); return }
        val channel = ChannelState.channels.getOrNull(ChannelState.index) ?: run { finish(); return }
        AppState.lastChannelId = channel.id
        stallCount = 0
        // A channel change starts with a clean retry state and no pending retry tasks.
        reconnectAttempts = 0
        useAltStream = false
        mainHandler.removeCallbacks(syncState)
        mainHandler.removeCallbacks(reconnectTask)
        hideControls()
        // Runs only when the player exists; the UiTask below is queued either way.
        player?.setMediaItem(MediaItemFactory.fromUri(AppUtils.liveStreamUrl(server, channel.id)))
        player?.prepare()
        player?.setPlayWhenReady(true)
        showInfo(channel.name)
        val index = ChannelState.index
        singleWorker.execute(UiTask(server, channel, this, index))
    }

    fun refreshRowStyles() {
        styleVisibleRows(groupList, true)
        styleVisibleRows(channelList, false)
        // Styles visible rows at once, then posts a second pass after the next layout.
        groupList?.post(IndexedRunnable(this, 8))
    }

    fun styleVisibleRows(list: RecyclerView?, isGroup: Boolean) {
        if (list == null) return
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i) ?: continue
            val idx = list.getChildAdapterPosition(child)
            // Rows still attached but no longer bound report position -1 and are skipped.
            if (idx != -1) {
                if (isGroup) styleGroupItem(child, idx) else styleChannelItem(child, idx)
            }
        }
    }

    /**
     * The row must be a TextView; selected with focus in categories gets a filled highlight and
     * dark text, selected without focus a fainter background, and others none.
     */
    fun styleGroupItem(child: View, position: Int) {
        val row = child as TextView
        val selected = position == groupIndex
        val radius = (22 * resources.displayMetrics.density).toInt().toFloat()
        if (selected && focusColumn == 0) {
            row.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = radius
                setColor(-420285710)
            }
            row.setTextColor(-16777216)
            row.setShadowLayer(0f, 0f, 0f, 0)
        } else {
            row.background = if (selected) {
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = radius
                    setColor(1090519039)
                }
            } else {
                null
            }
            row.setTextColor(-1)
            row.setShadowLayer(5f, 0f, 1f, -16777216)
        }
    }

    fun styleChannelItem(child: View, position: Int) {
        val row = child as BrRow
        // The highlight follows channelIndex only while focus is in the channel column; the
        // playing channel's name is coloured in every focus state.
        val focused = position == channelIndex && focusColumn == 1
        val playing = selectedChannelId != null && channels.getOrNull(position)?.id == selectedChannelId
        val radius = (14 * resources.displayMetrics.density).toInt().toFloat()
        val inset = (3 * resources.displayMetrics.density).toInt()
        var rowBackground: InsetDrawable? = null
        if (focused) {
            val highlight = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = radius
                setColor(-1728007937)
            }
            // The inset leaves a 3 dp vertical gap so adjacent highlighted rows do not touch.
            rowBackground = InsetDrawable(highlight, 0, inset, 0, inset)
        }
        row.background = rowBackground
        row.nameView.setTextColor(if (playing) -16731905 else -1)
        row.captionView.setTextColor(if (!focused) -4669236 else -1)
    }

    fun setChannels(status: String?, items: List<ChannelItem>) {
        channels = items
        // Selection returns to the playing channel when it is in the new list, otherwise to row 0.
        val selectedIndex = if (selectedChannelId != null) items.indexOfFirst { it.id == selectedChannelId } else -1
        channelIndex = if (selectedIndex < 0) 0 else selectedIndex
        // With no status, an empty list shows "No channels" and a non-empty one hides the line.
        setStatusText(status ?: if (items.isEmpty()) "No channels" else "")
        channelAdapter.submitItems(items)
        channelList?.let { lst ->
            val manager = lst.layoutManager as? LinearLayoutManager
            // The list first jumps to the top, and the post runs after the adapter update to reach
            // a selected row further down.
            manager?.scrollToPositionWithOffset(0, 0)
            if (channelIndex > 0) lst.post(SwitchTask(manager, this, lst, 11))
        }
    }

    /**
     * Builds everything in code: the player view, info label, seek bar and VOD overlay in every
     * mode, plus the live info bar, buttons and side panel only in live mode.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A VOD stream goes to the VLC activity when the "vod_player" setting is "vlc"; the extras
        // are copied and playback starts at 0.
        if (getStreamUrl() != null) {
            val vodPlayer = applicationContext.getSharedPreferences("dorrorio_lite_settings", 0)
                .getString("vod_player", "auto") ?: "auto"
            if (vodPlayer == "vlc") {
                startActivity(Intent(this, VlcPlayerActivity::class.java).putExtras(intent).putExtra("start", 0L))
                finish()
                return
            }
        }
        window.addFlags(2097280)
        view = PreviewPlayerView(this)
        view.keepScreenOn = true
        view.setBackgroundColor(-16777216)
        view.setUseController(true)
        view.setControllerShowTimeoutMs(3000)
        view.setShowSubtitleButton(true)
        view.setShowRewindButton(false)
        view.setShowFastForwardButton(false)

        // Controller restyling is wrapped so any missing view or failing call leaves the remaining
        // default styling in place; errors are ignored.
        try {
            val ctx = view.getContext()
            view.setShowNextButton(false)
            view.setShowPreviousButton(false)

            view.findViewById<View>(R.id.exo_controls_background)
                ?.setBackground(
                    GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(-1728053248, 570425344, 855638016, -234881024)
                    )
                )
            view.findViewById<View>(R.id.exo_bottom_bar)
                ?.setBackgroundColor(0)

            val tb = view.findViewById<View>(R.id.exo_progress)
            // The progress bar colors are set only when the view is a DefaultTimeBar.
            if (tb is DefaultTimeBar) {
                tb.setPlayedColor(-16731905)
                tb.setScrubberColor(-16731905)
                tb.setBufferedColor(1728053247)
                tb.setUnplayedColor(872415231)
            }

            // Position and duration labels are restyled only when they are TextViews.
            for (id in intArrayOf(R.id.exo_position, R.id.exo_duration)) {
                val tv = view.findViewById<View>(id)
                if (tv is TextView) {
                    tv.textSize = 16f
                    tv.setTypeface(tv.getTypeface(), android.graphics.Typeface.BOLD)
                    tv.setTextColor(-1)
                }
            }

            val playPause = view.findViewById<View>(R.id.exo_play_pause)
            if (playPause != null) {
                val pad = DorrorioTools.dpToPixels(ctx, 22)
                val stateBg = StateListDrawable().apply {
                    addState(
                        intArrayOf(android.R.attr.state_focused),
                        DorrorioTools.buttonBackground(ctx, -16731905, -1, 3)
                    )
                    addState(
                        intArrayOf(android.R.attr.state_pressed),
                        DorrorioTools.buttonBackground(ctx, -16731905, -1, 3)
                    )
                    addState(
                        intArrayOf(),
                        DorrorioTools.buttonBackground(
                            ctx, -872415232, -855638017, 2
                        )
                    )
                }
                playPause.background = stateBg
                playPause.setOnFocusChangeListener(FocusChangeListener(6))
                if (playPause is ImageView) {
                    playPause.scaleType = ImageView.ScaleType.FIT_CENTER
                    playPause.setPadding(pad, pad, pad, pad)
                }
                playPause.layoutParams?.let { lp ->
                    lp.width = DorrorioTools.dpToPixels(ctx, 88)
                    lp.height = DorrorioTools.dpToPixels(ctx, 88)
                    playPause.layoutParams = lp
                }
            }

            // The rewind and fast-forward labels get their background and size on their parent
            // container, and the label itself gets only text styling.
            for (id in intArrayOf(R.id.exo_rew_with_amount, R.id.exo_ffwd_with_amount)) {
                val v = view.findViewById<View>(id)
                if (v != null) {
                    (v.parent as? ViewGroup)?.let { parent ->
                        val stateBg = StateListDrawable().apply {
                            addState(
                                intArrayOf(android.R.attr.state_focused),
                                DorrorioTools.buttonBackground(
                                    ctx, 1728053247, -16731905, 3
                                )
                            )
                            addState(
                                intArrayOf(android.R.attr.state_pressed),
                                DorrorioTools.buttonBackground(
                                    ctx, 1728053247, -16731905, 3
                                )
                            )
                            addState(
                                intArrayOf(),
                                DorrorioTools.buttonBackground(
                                    ctx, 1073741824, 1090519039, 1
                                )
                            )
                        }
                        parent.background = stateBg
                        parent.setOnFocusChangeListener(FocusChangeListener(7))
                        parent.layoutParams?.let { lp ->
                            lp.width = DorrorioTools.dpToPixels(ctx, 64)
                            lp.height = DorrorioTools.dpToPixels(ctx, 64)
                            parent.layoutParams = lp
                        }
                    }
                    if (v is TextView) {
                        v.textSize = 15f
                        v.setTextColor(-1)
                        v.setTypeface(v.getTypeface(), android.graphics.Typeface.BOLD)
                    }
                }
            }

            for (id in intArrayOf(R.id.exo_subtitle, R.id.exo_settings, R.id.exo_fullscreen)) {
                val btn = view.findViewById<View>(id) ?: continue
                if (btn is ImageView) {
                    val stateBg = StateListDrawable().apply {
                        addState(
                            intArrayOf(android.R.attr.state_focused),
                            DorrorioTools.buttonBackground(ctx, 1442840575, -16731905, 2)
                        )
                        addState(intArrayOf(), DorrorioTools.buttonBackground(ctx, 0, 0, 0))
                    }
                    btn.background = stateBg
                }
            }
        } catch (_: Throwable) {
        }

        // Top message label used by showInfo; it starts hidden.
        info = TextView(this).apply {
            setTextColor(-1)
            textSize = 18f
            background = DorrorioTools.gradient(GradientDrawable.Orientation.TOP_BOTTOM, -872415232, 0)
            setPadding(48, 24, 48, 48)
            visibility = View.GONE
        }

        val root = FrameLayout(this).apply {
            addView(view)
            addView(info, FrameLayout.LayoutParams(-1, -2, Gravity.TOP))

            val density = resources.displayMetrics.density
            val buttonSize = (64 * density).toInt()
            val seekBar = LinearLayout(this@PlayerActivity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                visibility = View.GONE
                addView(createSeekButton(this@PlayerActivity, density, "-10s", -10000L), LinearLayout.LayoutParams(buttonSize, buttonSize))
                addView(View(this@PlayerActivity), LinearLayout.LayoutParams((112 * density).toInt(), (1 * density).toInt()))
                addView(createSeekButton(this@PlayerActivity, density, "+30s", 30000L), LinearLayout.LayoutParams(buttonSize, buttonSize))
            }

            // The listener receives the seek bar, which starts hidden.
            view.setControllerVisibilityListener(ControllerListener(18, seekBar))
            addView(seekBar, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        }

        val overlayDensity = resources.displayMetrics.density
        val poster = ImageView(this).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundColor(-14009786)
        }
        // The overlay reads its poster, title, meta and plot from intent extras; a blank plot
        // shows a placeholder sentence.
        ImageLoader.displayImageDefault(intent.getStringExtra("img"), poster, (400 * overlayDensity).toInt(), null, 24)
        val titleView = DorrorioTools.createLabel(this, intent.getStringExtra("title") ?: "", 24f, true)
        val metaView = DorrorioTools.createLabel(this, intent.getStringExtra("meta") ?: "", 15f, false).apply {
            setTextColor(-8407041)
            val pad = (4 * overlayDensity).toInt()
            setPadding(0, pad, 0, pad)
        }
        val plot = intent.getStringExtra("plot") ?: ""
        val plotView = DorrorioTools.createLabel(this, if (plot.isBlank()) "No description available." else plot, 16f, false).apply {
            setTextColor(-3155748)
            maxLines = 9
            ellipsize = TextUtils.TruncateAt.END
        }
        ovPos = DorrorioTools.createLabel(this, "", 14f, false).apply {
            setTextColor(-5194043)
            setPadding(0, (8 * overlayDensity).toInt(), 0, 0)
        }
        val details = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(metaView)
            addView(plotView)
            addView(ovPos)
        }
        val horizontalPad = (24 * overlayDensity).toInt()
        val verticalPad = (20 * overlayDensity).toInt()
        // overlay is created in every mode, because onBackPressed and toggleOverlay read it.
        overlay = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            setBackgroundColor(-435152864)
            setPadding(horizontalPad, verticalPad, horizontalPad, verticalPad)
            addView(poster, LinearLayout.LayoutParams((150 * overlayDensity).toInt(), (225 * overlayDensity).toInt()))
            addView(details, LinearLayout.LayoutParams(0, -2, 1f).apply { leftMargin = verticalPad })
        }
        overlay.visibility = View.GONE
        root.addView(
            overlay,
            FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM or Gravity.START).apply {
                leftMargin = (48 * overlayDensity).toInt()
                rightMargin = (48 * overlayDensity).toInt()
                bottomMargin = (overlayDensity * 112).toInt()
            }
        )

        // Everything below exists only in live mode, so the nullable fields stay null for VOD.
        if (getStreamUrl() == null) {
            val density = resources.displayMetrics.density
            // Screens at least 900 dp wide get a larger right padding on the info bar.
            val isTv = resources.configuration.screenWidthDp >= 900

            val logoImage = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            val logoFrame = FrameLayout(this).apply {
                background = DorrorioTools.roundedDrawable((14 * density).toInt(), -15066596, 0, 0)
                val pad = (10 * density).toInt()
                setPadding(pad, pad, pad, pad)
                addView(logoImage, FrameLayout.LayoutParams(-1, -1))
            }
            logoContainer = logoFrame
            val numberView = DorrorioTools.createLabel(this, "", 40f, true).apply { maxLines = 1 }
            val nameView = DorrorioTools.createLabel(this, "", 22f, true).apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            val liveBadge = DorrorioTools.createLabel(this, "LIVE", 13f, true).apply {
                setTextColor(-16731905)
            }
            val channelInfo = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(numberView)
                addView(nameView)
                addView(liveBadge)
            }

            val titleLabel = DorrorioTools.createLabel(this, "", 20f, true).apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            val timeLabel = DorrorioTools.createLabel(this, "", 14f, false).apply {
                setTextColor(-5000269)
                maxLines = 1
            }
            val progressView = ProgressView(this).apply { max = 100 }
            val nextLabel = DorrorioTools.createLabel(this, "", 15f, false).apply {
                setTextColor(-5000269)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            val programPanel = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(titleLabel)
                addView(timeLabel)
                addView(
                    progressView,
                    LinearLayout.LayoutParams(-1, (6 * density).toInt()).apply {
                        topMargin = (8 * density).toInt()
                        bottomMargin = (8 * density).toInt()
                    }
                )
                addView(nextLabel)
            }

            val edge = (48 * density).toInt()
            val sideMargin = (24 * density).toInt()
            val bar = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                background = DorrorioTools.gradient(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    0, -1728053248, -436207616, -16777216
                )
                setPadding(
                    edge,
                    (72 * density).toInt(),
                    ((if (isTv) 364 else 264) * density).toInt(),
                    (36 * density).toInt()
                )
                isFocusable = false
                visibility = View.GONE
                val logoSize = (112 * density).toInt()
                addView(logoFrame, LinearLayout.LayoutParams(logoSize, logoSize))
                addView(
                    channelInfo,
                    LinearLayout.LayoutParams(0, -2, 1f).apply {
                        leftMargin = sideMargin
                    }
                )
                addView(
                    programPanel,
                    LinearLayout.LayoutParams(0, -2, 1.3f).apply {
                        leftMargin = sideMargin
                    }
                )
            }
            liveInfoBar = bar
            channelLogo = logoImage
            channelNumber = numberView
            channelName = nameView
            programTitle = titleLabel
            programTime = timeLabel
            programProgress = progressView
            nextProgram = nextLabel
            root.addView(bar, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))

            val iconPad = (12 * density).toInt()
            val buttonRadius = sideMargin.toFloat()
            // Neither button can take view focus; the favorite/record key block drives them
            // through the pseudo-focus flags, and clicks go to the listeners.
            val favButton = ImageView(this).apply {
                setImageResource(R.drawable.ic_act_star_outline)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setPadding(iconPad, iconPad, iconPad, iconPad)
                contentDescription = "Add to Favorites"
                visibility = View.GONE
                setColorFilter(-1)
                isClickable = true
                setOnClickListener(ButtonClickListener(this@PlayerActivity, 0))
                isFocusable = false
                isFocusableInTouchMode = false
                background = DorrorioTools.roundedDrawable(buttonRadius.toInt(), -15329770, 0, 0)
            }
            favoriteButton = favButton
            root.addView(
                favButton,
                FrameLayout.LayoutParams(edge, edge, Gravity.BOTTOM or Gravity.END).apply {
                    rightMargin = edge
                    bottomMargin = edge
                }
            )

            val recButton = ImageView(this).apply {
                setImageResource(R.drawable.ic_live_record)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setPadding(iconPad, iconPad, iconPad, iconPad)
                contentDescription = "Record"
                visibility = View.GONE
                isClickable = true
                setOnClickListener(ButtonClickListener(this@PlayerActivity, 1))
                isFocusable = false
                isFocusableInTouchMode = false
                background = DorrorioTools.roundedDrawable(buttonRadius.toInt(), -15329770, 0, 0)
            }
            recordButton = recButton
            root.addView(
                recButton,
                FrameLayout.LayoutParams(edge, edge, Gravity.BOTTOM or Gravity.END).apply {
                    rightMargin = edge
                    bottomMargin = edge
                }
            )
            // Both buttons share the same bottom-end anchor; this shift moves record 60 dp left of
            // favorite.
            recButton.translationX = -(60 * density).toInt().toFloat()

            val groupsView = RecyclerView(this, null).apply {
                setLayoutManager(LinearLayoutManager(this@PlayerActivity))
                setItemAnimator(null)
                isFocusable = false
                clipToPadding = false
                setPadding(dpToPx(this@PlayerActivity, 10), dpToPx(this@PlayerActivity, 8), dpToPx(this@PlayerActivity, 10), dpToPx(this@PlayerActivity, 16))
                setAdapter(groupAdapter)
            }
            val channelsView = RecyclerView(this, null).apply {
                setLayoutManager(LinearLayoutManager(this@PlayerActivity))
                setItemAnimator(null)
                isFocusable = false
                clipToPadding = false
                setPadding(dpToPx(this@PlayerActivity, 8), dpToPx(this@PlayerActivity, 2), dpToPx(this@PlayerActivity, 8), dpToPx(this@PlayerActivity, 16))
                setAdapter(channelAdapter)
            }
            val groupLabelView = DorrorioTools.createLabel(this, "", 20f, true).apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setPadding(dpToPx(this@PlayerActivity, 16), dpToPx(this@PlayerActivity, 18), dpToPx(this@PlayerActivity, 16), dpToPx(this@PlayerActivity, 8))
            }
            val statusView = DorrorioTools.createLabel(this, "", 15f, false).apply {
                setTextColor(-5000269)
                setPadding(dpToPx(this@PlayerActivity, 16), dpToPx(this@PlayerActivity, 8), dpToPx(this@PlayerActivity, 16), dpToPx(this@PlayerActivity, 8))
                visibility = View.GONE
            }
            val header = DorrorioTools.createLabel(this, "CATEGORIES", 12f, true).apply {
                setTextColor(-7697782)
                letterSpacing = 0.18f
                setPadding(dpToPx(this@PlayerActivity, 20), dpToPx(this@PlayerActivity, 18), dpToPx(this@PlayerActivity, 16), dpToPx(this@PlayerActivity, 8))
            }

            val groupsCol = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(header)
                addView(groupsView, LinearLayout.LayoutParams(-1, 0, 1f))
            }
            val channelsCol = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(groupLabelView)
                addView(statusView)
                addView(channelsView, LinearLayout.LayoutParams(-1, 0, 1f))
            }

            val panel = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                // The panel blocks focus for its children, so the lists never take focus and
                // selection is drawn from groupIndex and channelIndex.
                isFocusable = false; isClickable = true; descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                visibility = View.GONE
                background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(-1291845632, Int.MIN_VALUE, 0))
                addView(groupsCol, LinearLayout.LayoutParams(dpToPx(this@PlayerActivity, 230), -1))
                // Narrow screens (under 600 dp) get a 280 dp channel column, wider ones 400 dp.
                addView(channelsCol, LinearLayout.LayoutParams(dpToPx(this@PlayerActivity, if (resources.configuration.screenWidthDp < 600) 280 else 400), -1))
            }
            groupsColumn = groupsCol
            sidePanel = panel
            groupList = groupsView
            channelList = channelsView
            groupLabel = groupLabelView
            statusText = statusView
            root.addView(panel, FrameLayout.LayoutParams(-2, -1, Gravity.START))
        }

        val topBar = ConstantsHolder.createStatusBarSpacer(this)
        controlsBar = topBar
        // Visibility changes of the status bar spacer are reported through this lambda.
        topBar.setOnVisibility(CaptureLambda(6, this))
        root.addView(topBar, FrameLayout.LayoutParams(-1, ConstantsHolder.statusBarHeight(this), Gravity.TOP))
        setContentView(root)
        // Run after setContentView, once the info label and panel exist, to set their starting top
        // margin.
        updateInfoMargins()
    }

    /**
     * A new player is built on every start, since onStop releases the previous one.
     */
    override fun onStart() {
        super.onStart()
        (application as LiteApp).onPlayerStarted()
        val prefs = applicationContext.getSharedPreferences("dorrorio_lite_settings", 0)
        prefs.getInt("buffer", 30000)
        // Unlike the Menu handler, the stored mode is clamped to 0..2 before indexing here.
        view.setResizeMode(intArrayOf(0, 4, 3)[prefs.getInt("resize", 0).coerceIn(0, 2)])

        val loadControl = AppSupport.buildLoadControl(this)
        val af1 = PlayerBuilder(this)
        af1.setLoadControl(loadControl)
        // The builder asserts it has not been built before each setting is changed.
        Assertions.checkState(!af1.buildCalled)
        af1.seekBackIncrementMs = 10000L
        Assertions.checkState(!af1.buildCalled)
        af1.seekForwardIncrementMs = 30000L
        Assertions.checkState(!af1.buildCalled)
        af1.mode = 2
        val nf = af1.build()
        player = nf
        view.setPlayer(nf)
        view.keepScreenOn = true
        val pl = PreviewPlayerListener(this, nf, 1)
        // The listener is attached before playback starts, so early state changes reach it.
        nf.listeners.add(pl)
        nf.setPlayWhenReady(true)

        val url = getStreamUrl()
        if (url != null) {
            positionStore = PositionStore(this)
            nf.setMediaItem(MediaItemFactory.fromUri(url))
            nf.prepare()
            // A stored position above 0 is resumed after prepare; 0 starts from the beginning.
            val resume = positionStore!!.load(url)
            if (resume > 0L) nf.seekTo(resume)
            view.setControllerShowTimeoutMs(4000)
            view.showController()
            intent.getStringExtra("title")?.let { showInfo(it) }
        } else {
            // Live mode starts the channel at ChannelState.index through the same path as zapping.
            playSelectedChannel()
        }
    }

    override fun onStop() {
        // Pending hide and reconnect tasks are cancelled so none runs against the released player.
        mainHandler.removeCallbacks(panelHideTask)
        mainHandler.removeCallbacks(syncState)
        mainHandler.removeCallbacks(reconnectTask)
        val u = getStreamUrl()
        if (u != null) {
            // The VOD position is saved with the duration clamped to 0 when negative, keyed by
            // stream URL.
            player?.let { nf -> positionStore?.save(nf.getCurrentPosition(), nf.getDuration().coerceAtLeast(0L), u) }
        }
        player?.release()
        player = null
        view.setPlayer(null)
        super.onStop()
    }

    /**
     * Executors are shut down only here; shutdownNow also interrupts running jobs.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacks(channelLoadTask)
        loadExecutor.shutdownNow()
        mainHandler.removeCallbacks(panelHideTask)
        mainHandler.removeCallbacks(overlayHideTask)
        singleWorker.shutdownNow()
        mainHandler.removeCallbacks(infoHideTask)
        mainHandler.removeCallbacks(syncState)
        mainHandler.removeCallbacks(reconnectTask)
        super.onDestroy()
    }

    /**
     * The presence of the "url" extra is what selects VOD over live mode everywhere in this class.
     */
    fun getStreamUrl(): String? = intent.getStringExtra("url")

    companion object {
        // Java callers read it when they first touch the class (a decompiler leftover of the class's static init).
        const val ZERO_VALUE = 0

        // Start is in seconds, e.g. a 21:30 start with title News gives "9:30 PM  News" in an
        // English locale.
        fun formatProgramLabel(fmt: SimpleDateFormat, xe: ProgramEntry): String = fmt.format(Date(xe.start * 1000)) + "  " + xe.title

        // Multiplies by density and truncates toward zero.
        fun dpToPx(c: PlayerActivity, i: Int): Int = (i * c.resources.displayMetrics.density).toInt()

        // Negative input shows as "0:00"; 65000 ms gives "1:05" and 3725000 ms gives "1:02:05".
        fun formatTime(ms: Long): String {
            val totalSec = (ms / 1000).coerceAtLeast(0L)
            return if (totalSec >= 3600) {
                String.format("%d:%02d:%02d", totalSec / 3600, (totalSec % 3600) / 60, totalSec % 60)
            } else {
                String.format("%d:%02d", totalSec / 60, totalSec % 60)
            }
        }

        // Builds a focusable round button whose click seeks by seekMs, e.g. -10000 for back 10 s.
        fun createSeekButton(activity: PlayerActivity, density: Float, label: String, seekMs: Long): TextView {
            return TextView(activity).apply {
                text = label
                setTextColor(-1)
                textSize = 16f
                setTypeface(getTypeface(), android.graphics.Typeface.BOLD)
                gravity = Gravity.CENTER
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = (32 * density).toInt().toFloat()
                    setColor(1711276032)
                }
                isFocusable = true
                isClickable = true
                onFocusChangeListener = FocusHighlightListener(density)
                setOnClickListener(SeekClickListener2(activity, seekMs))
            }
        }
    }
}
