/*
 * Builds a two-column Live TV screen: a sidebar of channel groups and, beside it, a preview player
 * above a channel list. Picking a group loads its channels, from local favorites at once or from a
 * background executor otherwise. applyChannelFilter then drops hidden and blocked channels before
 * publishing the list. Picking a channel previews it in a player that is built on first use and
 * then reused; picking the previewing channel again releases the preview and opens PlayerActivity.
 * The fields selectedIndex, playingIndex, pendingChannelId and pendingScrollIndex are shared state
 * that these methods read and reset.
 */
package unnamed

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.LruCache
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorio.lite.LiteApp
import com.dorrorio.lite.ui.MainActivity
import com.dorrorio.lite.ui.PlayerActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LiveTvPage(act: MainActivity, creds: Credentials) :
    PopupController {

    /**
     * Position in groups of the current group. It is set only after selectGroup's premium and PIN
     * checks pass, and playChannel and focusChannelList read it.
     */
    @JvmField var selectedIndex = 0
    /**
     * Channel id to jump to after a list loads. scrollToPendingChannel clears it before searching,
     * so an id that is not found is dropped rather than retried.
     */
    @JvmField var pendingChannelId: String? = null
    @JvmField var player: ExoPlayerHandle? = null
    /**
     * Incremented by each selectGroup call that gets past its checks, so every group load gets a
     * new id for AsyncLoadRunnable.
     */
    @JvmField var requestCounter = 0
    @JvmField val activity: MainActivity = act
    @JvmField val credentials: Credentials = creds
    @JvmField val contextActivity: MainActivity = act
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Runs the startup task and the non-favorite group loads one at a time, in the order they were
     * submitted.
     */
    @JvmField val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField val fixedThreadPool: ExecutorService = Executors.newFixedThreadPool(2)
    @JvmField val dimens = FavoritesStore(act)
    @JvmField val favoritesStore = HiddenIdStore(act)
    @JvmField val pinLockStore = ParentalControl(act)
    /**
     * LruCache with the default per-entry size, so it holds at most 600 entries.
     */
    @JvmField val thumbCache = LruCache<Any?, Any?>(600)
    @JvmField val loadedGroups = HashSet<String?>()
    @JvmField var groups: List<Category> = emptyList()
    @JvmField var allChannels: List<ChannelItem> = emptyList()
    @JvmField var visibleChannels: List<ChannelItem> = emptyList()
    /**
     * Position in visibleChannels of the previewing channel, or -1 for none. playChannel compares
     * against it to tell a first selection from a repeat.
     */
    @JvmField var playingIndex = -1
    /**
     * Position to scroll to once applyChannelFilter next publishes a list, or -1 for none. It is
     * consumed on that call.
     */
    @JvmField var pendingScrollIndex = -1
    /**
     * Used by dp, which truncates. For example, at density 1.5, dp(10) is 15, and dp(56) at 1.75
     * is 98.
     */
    @JvmField val density: Float = act.resources.displayMetrics.density
    @JvmField val timeFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
    @JvmField val groupList: RecyclerView
    @JvmField val channelList: RecyclerView
    @JvmField val playerView: PreviewPlayerView
    @JvmField val titleText: TextView
    @JvmField val subtitleText: TextView
    @JvmField val descriptionText: TextView
    @JvmField val progressBar: ProgressView
    @JvmField val clockText: TextView
    @JvmField val statusText: TextView
    @JvmField val clockTicker: IndexedRunnable
    @JvmField val groupAdapter: ItemAdapter
    @JvmField val channelAdapter: ItemAdapter
    @JvmField val rootView: LinearLayout

    init {
        val groupRecycler = RecyclerView(act, null)
        groupRecycler.layoutManager = LinearLayoutManager(act)
        groupRecycler.setBackgroundColor(0)
        groupRecycler.isFocusable = false
        groupRecycler.clipToPadding = false
        groupRecycler.setPadding(dp(10), dp(4), dp(10), dp(16))
        groupList = groupRecycler

        val channelRecycler = RecyclerView(act, null)
        channelRecycler.layoutManager = LinearLayoutManager(act)
        channelRecycler.setBackgroundColor(0)
        channelRecycler.isFocusable = false
        channelRecycler.clipToPadding = false
        channelRecycler.setPadding(dp(8), dp(2), dp(8), dp(16))
        channelList = channelRecycler

        val preview = PreviewPlayerView(act)
        preview.setUseController(false)
        preview.setBackgroundColor(-16777216)
        preview.setShutterBackgroundColor(-16777216)
        playerView = preview

        val onNowLabel = DorrorioTools.createLabel(act, "ON NOW", 12.0f, true)
        onNowLabel.setTextColor(-16731905)
        onNowLabel.letterSpacing = 0.18f

        val title = DorrorioTools.createLabel(act, "", 26.0f, true)
        title.maxLines = 2
        val at = TextUtils.TruncateAt.END
        title.ellipsize = at
        title.setPadding(0, dp(2), 0, dp(2))
        titleText = title

        val subtitle = DorrorioTools.createLabel(act, "", 14.0f, false)
        subtitle.setTextColor(-3881788)
        subtitleText = subtitle

        val description = DorrorioTools.createLabel(act, "", 14.0f, false)
        description.setTextColor(-5000269)
        description.maxLines = 3
        description.ellipsize = at
        description.setLineSpacing(0.0f, 1.1f)
        descriptionText = description

        val progress = ProgressView(act)
        progress.setMax(100)
        progressBar = progress

        val clock = DorrorioTools.createLabel(act, "", 14.0f, false)
        clock.setTextColor(-5000269)
        clock.gravity = 8388613
        clockText = clock

        val status = DorrorioTools.createLabel(act, "Loading\u2026", 16.0f, false)
        status.setPadding(dp(12), dp(8), dp(12), dp(8))
        statusText = status

        // Posted with a delay by update and removed by hide.
        clockTicker = IndexedRunnable(10, this)
        // Both adapters use the same binder and click-handler classes, told apart by the second
        // argument: 1 for groups and 0 for channels.
        groupAdapter = ItemAdapter(RowBinder(this, 1), RowClickHandler(this, 1))
        channelAdapter = ItemAdapter(RowBinder(this, 0), RowClickHandler(this, 0))

        val root = LayoutFactory.linear(act, 0)
        root.background = DorrorioTools.backgroundGradient()

        // Left column: header and group list
        val sidebar = LinearLayout(act)
        sidebar.orientation = 1
        sidebar.background = DorrorioTools.gradient(
            GradientDrawable.Orientation.TOP_BOTTOM, -1291054042, -872085748, -436207616
        )
        val header = DorrorioTools.createHeader(act, "Live TV", "Channels & guide")
        header.setPadding(dp(24), dp(18), dp(16), dp(10))
        sidebar.addView(header)
        // A zero height with weight 1 makes the group list fill whatever height the header leaves.
        sidebar.addView(groupList, LinearLayout.LayoutParams(-1, 0, 1.0f))
        root.addView(sidebar, LinearLayout.LayoutParams(dp(250), -1))

        val divider = View(act)
        divider.setBackgroundColor(620756991)
        root.addView(divider, LinearLayout.LayoutParams(dp(1), -1))

        // Right column: preview, channel header and channel list
        val content = LinearLayout(act)
        content.orientation = 1

        val hero = LinearLayout(act)
        hero.orientation = 0
        hero.gravity = 16
        hero.setPadding(dp(18), dp(14), dp(18), dp(14))
        hero.background = DorrorioTools.gradient(
            GradientDrawable.Orientation.LEFT_RIGHT, -1290724301, -2146824164, 0
        )
        // The preview height is width * 9 / 16 in integer dp. That gives 180 for 320, and 123 for
        // 220 (1980 / 16 = 123.75, truncated).
        val previewWidth = if (DorrorioTools.isNarrowScreen(act)) {
            220
        } else {
            320
        }
        val previewFrame = FrameLayout(act)
        previewFrame.setPadding(dp(2), dp(2), dp(2), dp(2))
        previewFrame.background = DorrorioTools.roundedDrawable(dp(8), -16777216, 1073787135, dp(1))
        previewFrame.addView(playerView, FrameLayout.LayoutParams(-1, -1))
        hero.addView(
            previewFrame,
            LinearLayout.LayoutParams(dp(previewWidth), dp(previewWidth * 9 / 16))
        )

        val info = LinearLayout(act)
        info.orientation = 1
        info.setPadding(dp(20), 0, 0, 0)
        info.addView(onNowLabel)
        info.addView(titleText)
        info.addView(subtitleText)
        val progressParams = LinearLayout.LayoutParams(dp(220), dp(6))
        progressParams.topMargin = dp(8)
        progressParams.bottomMargin = dp(10)
        info.addView(progressBar, progressParams)
        info.addView(descriptionText)
        hero.addView(info, LinearLayout.LayoutParams(0, -2, 1.0f))
        content.addView(hero, LinearLayout.LayoutParams(-1, -2))

        val channelsHeader = LinearLayout(act)
        channelsHeader.orientation = 0
        channelsHeader.gravity = 16
        channelsHeader.setPadding(dp(22), dp(10), dp(22), dp(6))
        val channelsLabel = DorrorioTools.createLabel(act, "CHANNELS", 12.0f, true)
        channelsLabel.setTextColor(-7697782)
        channelsLabel.letterSpacing = 0.18f
        channelsHeader.addView(channelsLabel)
        channelsHeader.addView(clockText, LinearLayout.LayoutParams(0, -2, 1.0f))
        val hint = TextView(act)
        hint.text = ""
        hint.textSize = 13.0f
        hint.setTextColor(-1)
        hint.setTextColor(-5000269)
        hint.text = ""
        channelsHeader.addView(hint)
        content.addView(channelsHeader, LinearLayout.LayoutParams(-1, -2))
        content.addView(statusText)
        content.addView(channelList, LinearLayout.LayoutParams(-1, 0, 1.0f))
        root.addView(content, LinearLayout.LayoutParams(0, -1, 1.0f))
        rootView = root

        // Without item animators, the single-row notifyItemRangeChanged calls in playChannel
        // rebind rows in place, with no change animation.
        channelList.itemAnimator = null
        groupList.itemAnimator = null
        groupList.adapter = groupAdapter
        channelList.adapter = channelAdapter
        // Queued on the single-thread executor, so it runs before any group load submitted later.
        singleThreadExecutor.execute(LiveTvTask(this, 2))
    }

    override fun show2() {
        // Posted to the group list's queue, so it runs on the main thread after the current work
        // instead of inside show2.
        groupList.post(LiveTvTask(this, 1))
    }

    override fun hide() {
        // The view is detached before the player is released. Resetting playingIndex stops the
        // next selection of the same row from being taken as a fullscreen request.
        handler.removeCallbacks(clockTicker)
        playerView.setPlayer(null)
        if (player != null) {
            player!!.release()
        }
        player = null
        playingIndex = -1
    }

    override fun isShowing(): Boolean {
        // Returns true only while a channel row holds focus, and then moves focus to the selected
        // group row.
        val liveTvOpen = channelList.focusedChild != null
        if (liveTvOpen) focusChannelList()
        return liveTvOpen
    }

    override fun getListView(): View = rootView

    override fun update() {
        // Builds a new formatter on each call and schedules clockTicker 60,000 ms later.
        clockText.text = SimpleDateFormat("EEE, MMM d, h:mm a", Locale.getDefault()).format(Date())
        handler.postDelayed(clockTicker, 60_000)
    }

    // ========== Channels ==========
    fun scrollToPendingChannel() {
        // Searches visibleChannels for the id and starts its preview. It then scrolls three times:
        // once now, once after the next queued message and once after 300 ms, because the row may
        // not be laid out yet.
        if (pendingChannelId == null) return
        val channelId = pendingChannelId
        pendingChannelId = null
        var index = -1
        for (i in visibleChannels.indices) if (visibleChannels[i].id == channelId) {
            index = i; break
        }
        if (index < 0) return
        playChannel(index)
        (channelList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, dp(56))
        channelList.post { this.scrollToChannel(index) }
        channelList.postDelayed({ this.scrollToChannel(index) }, 300)
    }

    fun dp(value: Int): Int = (value * density).toInt()

    /**
     * Clamps the position to the list. With 20 channels, 50 becomes 19 and -3 becomes 0. An empty
     * list sends focus to the group column instead.
     */
    fun scrollToChannel(position: Int) {
        if (visibleChannels.isEmpty()) {
            focusChannelList()

            return
        }
        var pos = position
        pos = pos.coerceIn(0, visibleChannels.size - 1)
        val lm = channelList.layoutManager as LinearLayoutManager
        lm.scrollToPositionWithOffset(pos, dp(56))
        val snapPos = pos
        // Focus is tried twice because the row's view holder may not exist until a layout pass. If
        // it is still missing at 300 ms, the list only scrolls.
        channelList.post {
            val holder = channelList.findViewHolderForAdapterPosition(snapPos)
            if (holder != null) holder.itemView.requestFocus()
        }
        channelList.postDelayed({
                val holder = channelList.findViewHolderForAdapterPosition(snapPos)
                if (holder != null) {
                    holder.itemView.requestFocus()
                } else {
                    channelList.scrollToPosition(snapPos)
                }
            }, 300)
    }

    /**
     * First tries the selected group's row. If that row is not bound, it scrolls to it and queues
     * a focus request; meanwhile it focuses the first attached row that accepts focus, which the
     * queued request may later override.
     */
    fun focusChannelList() {
        val pos = selectedIndex
        val gl = groupList
        val vh = gl.findViewHolderForAdapterPosition(pos)
        if (vh != null && vh.itemView != null && vh.itemView.requestFocus()) return


        gl.scrollToPosition(selectedIndex)
        gl.post {
            val v = gl.findViewHolderForAdapterPosition(selectedIndex)
            if (v != null) v.itemView.requestFocus()
        }
        for (i in 0..<gl.childCount) {
            val c = gl.getChildAt(i)
            if (c != null && c.requestFocus()) return
        }
    }

    // ========== Playback (preview only — fullscreen opens via PlayerActivity) ==========
    fun playChannel(index: Int) {
        // A repeat selection of the previewing index opens fullscreen. Any other index starts or
        // switches the preview.
        val previousIndex = playingIndex
        // Selecting the channel that is already previewing opens it fullscreen.
        if (index == previousIndex) {
            // getOrNull leaves these null when an index is out of range. The favorites flag is
            // true only when the selected group's id is "__fav".
            LaunchState.fullscreenCategoryName = groups.getOrNull(selectedIndex)?.id

            LaunchState.fullscreenChannelId = visibleChannels.getOrNull(index)?.id

            LaunchState.fullscreenFavorites = groups.getOrNull(selectedIndex)?.id == "__fav"
    // Release the preview before opening the fullscreen player.
    playerView.setPlayer(null)

    val player = player
    if (player != null) {
        player.release()
    }
    this.player = null
    playingIndex = -1
    // PlayerActivity is handed the whole visible list and the index, not just the one channel.
    ChannelState.credentials = credentials
    ChannelState.channels = visibleChannels
    ChannelState.index = index
    contextActivity.startActivity(
        Intent(contextActivity, PlayerActivity::class.java)
    )
    return
    }
    playingIndex = index
    // Rebinds the old and new rows so both redraw with their new playing state; -1 means there is
    // no old row.
    if (previousIndex >= 0) {
        channelAdapter.notifyItemRangeChanged(previousIndex, 1)
    }
    channelAdapter.notifyItemRangeChanged(index, 1)

    // An out-of-range index still updates playingIndex and the rows, but nothing plays.
    val ch = visibleChannels.getOrNull(index) ?: return

    var p = player
    // The player is built only once. Later selections reuse it and only swap the media item.
    if (p == null) {
        val builder = PlayerBuilder(contextActivity)
        builder.setComponents(
            AppUtil.playerComponents(contextActivity)
        )
        // Asserts the builder has not yet been built before its mode is set.
        Assertions.checkState(!builder.buildCalled)
        builder.mode = 2
        p = builder.build()
        player = p
        playerView.setPlayer(p)
        playerView.setKeepScreenOn(true)
        p
            .listeners.add(
                PreviewPlayerListener(
                    this, p, 0
                )
            )
    }

    // Replaces the current item with the live stream URL for this channel id and credentials, then
    // prepares it and starts playback once it is ready.
    p.setMediaItem(MediaItemFactory.fromUri(AppUtils.liveStreamUrl(credentials, ch.id)))
    p.prepare()
    p.setPlayWhenReady(true)
    }

    fun isPremium(): Boolean {
        val application = activity.application
        // Throws ClassCastException if the application is not a LiteApp.
        return (application as LiteApp).prefStore.isPremium()
    }

    fun applyChannelFilter() {
        // Hidden ids are read once per call. A channel is kept only if its id is not hidden and
        // the "live" block check on its category id and name passes.
        val hidden = favoritesStore.getHiddenIds()
        val list = ArrayList<ChannelItem>()
        for (channel in allChannels) {
            if (!hidden.contains(channel.id)) {
                if (!pinLockStore.isItemBlocked("live", channel.categoryId, channel.name, "")) {
                    list.add(channel)
                }
            }
        }
        visibleChannels = list
        // Positions change with the new list, so the preview index no longer matches any row and
        // is reset.
        playingIndex = -1
        channelAdapter.submitItems(list)
        statusText.text = if (visibleChannels.isEmpty()) "No channels" else ""
        // The pending scroll position is cleared before use, so it applies to this list only.
        val pending = pendingScrollIndex
        pendingScrollIndex = -1
        if (pending >= 0) {
            scrollToChannel(pending)
        }
    }

    // ========== Group list ==========
    fun selectGroup(index: Int, focusChannels: Boolean) {
        // An index outside groups is ignored. Favorites need premium, and a locked regular group
        // asks for a PIN through GroupUnlockCallback, which carries the index and focus flag;
        // neither path changes the selection.
        val group = groups.getOrNull(index) ?: return
        val groupId = group.id
        val isFavorites = groupId == "__fav"
        val host = activity
        if (isFavorites && !isPremium()) {
            AppUtils.showPremiumPrompt(host, "Favorites")
            return
        }
        if (groupId != "__fav" && groupId.length > 0 && pinLockStore.isCategoryBlocked("live", group)) {
            AppUtils.promptPin(host, "Locked group - enter PIN", GroupUnlockCallback(this, index, focusChannels))
            return
        }
        // The selection and sidebar highlight change before any channels load, so the group row
        // updates at once.
        selectedIndex = index
        groupAdapter.notifyDataSetChanged()
        // This also runs for favorites, so the counter moves past every id handed out earlier.
        val requestId = ++requestCounter
        // Favorites come from local storage; other groups load on the background executor.
        if (groupId == "__fav") {
            val favorites = dimens.getFavoritesByKind("live")
            // Each favorite becomes a ChannelItem with a logo from BundledLogos, an empty fourth
            // field and the fixed value 48.
            allChannels = favorites.map { entry ->
                val logo = BundledLogos.resolveLogo(entry.name, entry.icon)
                ChannelItem(entry.id, entry.name, logo, "", entry.category, 48)
            }
            applyChannelFilter()
            // Runs after the filter, so the pending id is searched in the filtered list.
            scrollToPendingChannel()
            if (focusChannels) {
                channelList.post(LiveTvTask(this, 3))
            }
            return
        }
        // Other groups load off the main thread, with the group, the new request id and the focus
        // flag.
        singleThreadExecutor.execute(AsyncLoadRunnable(this, group, requestId, focusChannels))
    }
}
