/*
 * Builds a three-tab view tree for chatting about the library, managing saved watchlists, and
 * controlling privacy and AI data. MainActivity hosts it through the PopupController methods. A
 * tab click stores selectedTab and calls rebuildContent, which empties the one shared contentFrame
 * and runs a single tab builder. The chat column, its scroll view and the input field are created
 * once and re-attached on each rebuild, so the conversation stays on screen across tab switches.
 * Questions flow from submitQuestion to startRequest, which computes the answer on a background
 * thread and posts bubbles and action chips back on the UI thread. Tapping an action chip goes
 * through handleAction, which rechecks the action and item visibility before it navigates or
 * saves.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.dorrorio.lite.LiteApp
import com.dorrorio.lite.ui.DetailActivity
import com.dorrorio.lite.ui.MainActivity
import com.dorrorio.lite.ui.PlayerActivity

/** The on-device DorroRio AI screen (Assistant + Watchlists + Privacy). */
class AssistantScreen(
    @JvmField val activity: MainActivity,
    private val credentials: Credentials
) : PopupController {

    /**
     * Cached once and used by dp, which multiplies and truncates; at density 2.75, dp(14) gives
     * 38.5, stored as 38 pixels.
     */
    private val density = activity.resources.displayMetrics.density

    // --- State -----------------------------------------------------------------

    @JvmField val state = AssistantState<UserLibraryStore, PrefStore>().apply {
        // One PrefStore backs all three store objects and is also kept as state.prefs, so
        // clearing its sharedPrefs in the Privacy tab erases user, list and chat data in one step.
        val store = PrefStore(activity, 0)
        prefs = store
        userStore = UserLibraryStore(store)
        listStore = UserLibraryStore(store)
        chatStore = UserLibraryStore(store)
    }
    /**
     * Shared by the answer handler, handleAction, the watchlist tab and the health check; its
     * cache is rebuilt before every visibility decision in this class.
     */
    @JvmField val library = RequestBuilder2(activity, credentials, state.userStore)
    /**
     * Genres and both consent flags are passed as lambdas over userStore rather than as snapshot
     * values, so each invocation reads the store's current state, including changes made later in
     * the Privacy tab.
     */
    @JvmField val suggestions = LibraryRequestHandler(
        library,
        { state.userStore.getGenres() },
        SharedState.fallbackProvider,
        { state.userStore.isOnline() },
        { state.userStore.isShareTaste() }
    )
    private val navigator = FavoritesStore(activity)

    private val rootLayout = LinearLayout(activity)
    /**
     * Index i is 0 for Assistant, 1 for Watchlists and 2 for Privacy; the click stores it and
     * rebuilds, and the when in rebuildContent sends any index other than 0 or 1 to Privacy.
     */
    private val tabButtons = listOf("Assistant", "Watchlists", "Privacy").mapIndexed { i, l ->
        DorrorioTools.createTab(activity, l, 0x33FFFFFF).apply {
            setOnClickListener { selectedTab = i; rebuildContent() }
        }
    }
    /**
     * The single host whose only child is replaced on every rebuildContent call.
     */
    private val contentFrame = FrameLayout(activity)
    @JvmField var selectedTab = 0

    // Chat UI.
    @JvmField val chatColumn = LayoutFactory.linear(activity, LinearLayout.VERTICAL).apply {
        setPadding(dp(4), dp(4), dp(4), dp(12))
    }
    /**
     * Re-parented by buildAssistantTab on every visit, because a View can belong to only one
     * parent at a time.
     */
    @JvmField val chatScroll = ScrollView(activity).apply { isFillViewport = false; addView(chatColumn) }
    @JvmField val inputField = EditText(activity).apply {
        hint = "Ask about your library..."
        setTextColor(Color.WHITE); setHintTextColor(0xFF7A7A7A.toInt())
        // The send IME action, together with the editor action listener set in init, lets the
        // keyboard's send key submit the question.
        setSingleLine(true); imeOptions = EditorInfo.IME_ACTION_SEND
        setBackgroundColor(0x22FFFFFF)
    }
    /**
     * Token of the most recent request; starting another request or calling hide cancels it, and
     * startRequest drops any answer whose token was cancelled.
     */
    private var pendingRequest: CancelToken? = null
    private val isTv: Boolean

    init {
        rootLayout.orientation = LinearLayout.VERTICAL
        rootLayout.setBackgroundColor(Color.BLACK)
        isTv = activity.packageManager.hasSystemFeature("android.software.leanback") ||
            (activity.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_TYPE_MASK) ==
            android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
        // A generated id is needed because the tab buttons point nextFocusDownId at it in
        // rebuildContent, which moves D-pad focus from the tabs down to the input.
        inputField.id = View.generateViewId()
        val hp = DorrorioTools.responsivePadding(activity)
        rootLayout.addView(DorrorioTools.createHeader(activity, "DorroRio AI", "Works only on your own library, on this device")
            .apply { setPadding(hp, dp(18), hp, dp(8)) }, LinearLayout.LayoutParams(-1, -2))
        val tabBar = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL; setPadding(hp, dp(2), hp, dp(6)) }
        tabButtons.forEach { tabBar.addView(it, LinearLayout.LayoutParams(-2, dp(38)).apply { rightMargin = dp(10) }) }
        rootLayout.addView(tabBar)
        // A height of 0 with weight 1 lets the content frame take all vertical space left below
        // the header and tab bar.
        rootLayout.addView(contentFrame, LinearLayout.LayoutParams(-1, 0, 1f))
        // Any editor action submits, not only send, and returning true marks the action as
        // handled.
        inputField.setOnEditorActionListener { _, _, _ -> submitQuestion(); true }
        // Builds the first tab, which is Assistant because selectedTab starts at 0.
        rebuildContent()
    }

    override fun getListView(): View = rootLayout
    /**
     * Focus goes to the input on the Assistant tab and otherwise to the selected tab button; for
     * example, with selectedTab 2 the Privacy button gets focus.
     */
    override fun show2() { (if (selectedTab == 0) inputField else tabButtons[selectedTab]).requestFocus() }
    /**
     * Cancelling the token does not stop the background thread, but its UI callback checks the
     * token and returns without touching the chat.
     */
    override fun hide() { pendingRequest?.let { it.cancel() }; pendingRequest = null }
    override fun isShowing(): Boolean = false
    override fun update() { }

    // --- Content rebuilding ----------------------------------------------------

    fun rebuildContent() {
        // Only the active tab is marked selected. Down-focus from the tabs targets the input only
        // on the Assistant tab; View.NO_ID clears the override elsewhere.
        tabButtons.forEachIndexed { i, v ->
            v.isSelected = i == selectedTab
            v.nextFocusDownId = if (selectedTab == 0) inputField.id else View.NO_ID
        }
        // Drops the previous tab's tree, which may contain chatScroll and inputField; the builders
        // detach and re-add those two views.
        contentFrame.removeAllViews()
        when (selectedTab) {
            0 -> buildAssistantTab()
            1 -> buildWatchlistsTab()
            else -> buildPrivacyTab()
        }
    }

    fun dp(value: Int): Int = (value * density).toInt()

    // --- Assistant tab ---------------------------------------------------------

    private fun buildAssistantTab() {
        // Side padding comes in three tiers: 56dp at 900dp or wider, 40dp at 600dp or wider,
        // otherwise 20dp. For example, 720dp wide at density 2 gives 80 pixels.
        val screenWidthDp = activity.resources.configuration.screenWidthDp
        val hp = ((if (screenWidthDp >= 900) 56 else if (screenWidthDp >= 600) 40 else 20) *
            activity.resources.displayMetrics.density).toInt()
        val wrapper = LayoutFactory.linear(activity, LinearLayout.VERTICAL).apply {
            setPadding(hp, 0, hp, dp(8))
        }

        (chatScroll.parent as? ViewGroup)?.removeView(chatScroll)
        (inputField.parent as? ViewGroup)?.removeView(inputField)

        // Weight 1 with height 0 makes the chat fill the space above the input row.
        wrapper.addView(chatScroll, LinearLayout.LayoutParams(-1, 0, 1f))
        val inputRow = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL
        }
        inputRow.addView(inputField, LinearLayout.LayoutParams(0, dp(46), 1f))
        val micButton = createChip("🎤") { activity.startVoiceInput(inputField) }.apply {
            contentDescription = "Speak your question"
        }
        inputRow.addView(micButton, LinearLayout.LayoutParams(-2, dp(40)).apply { leftMargin = dp(8) })
        inputRow.addView(createChip("Send") { submitQuestion() },
            LinearLayout.LayoutParams(-2, dp(40)).apply { leftMargin = dp(8) })
        // Clears the stored chat and its views, then rebuilds, so the now-empty column shows the
        // welcome text and prompt chips again.
        inputRow.addView(createChip("Clear") {
            state.chatStore.clearChat(); chatColumn.removeAllViews(); rebuildContent()
        }, LinearLayout.LayoutParams(-2, dp(40)).apply { leftMargin = dp(8) })
        wrapper.addView(inputRow, LinearLayout.LayoutParams(-1, -2))

        // Re-render the persisted chat, or the welcome message when there is none.
        if (chatColumn.childCount == 0) {
            val persisted = state.chatStore.getChat()
            persisted.forEach { addChatBubble(it.text, it.fromUser) }
            // Checked again after restoring, so the welcome bubble and prompt chips appear only
            // when storage held no messages.
            if (chatColumn.childCount == 0) {
                addChatBubble("I work only on your own library, on this device. I can: search by genre, topic or year; recommend (for you, hidden gems, something different, next binge); find titles similar to one you name; plan a movie night; tell you what is on live TV now, next or tonight; build watchlists; show your favorites; open a section; and help with playback problems. I can't look up cast, directors or ratings from the internet, and I never change settings or play anything without your tap.",
                    user = false)
                addChips(LibraryRequestHandler.suggestionPrompts)
            }
        }

        // Tablet: suggestions column on the right.
        val final = if (activity.resources.configuration.screenWidthDp >= 840) {
            LayoutFactory.linear(activity, LinearLayout.HORIZONTAL).apply {
                addView(wrapper, LinearLayout.LayoutParams(0, -1, 2f))
                addView(ScrollView(activity).apply {
                    addView(LayoutFactory.linear(activity, LinearLayout.VERTICAL).apply {
                        setPadding(dp(8), dp(4), dp(8), dp(12))
                        addView(createText("Try asking", 16f, Color.WHITE).apply {
                            setTypeface(null, Typeface.BOLD)
                            setPadding(0, 0, 0, dp(6))
                        })
                        // Prompts are trimmed, blanks are dropped, duplicates are removed after
                        // trimming, and at most 8 are kept; " Movie night " and "Movie night"
                        // become one chip.
                        LibraryRequestHandler.suggestionPrompts
                            .map { it.trim() }.filter { it.isNotEmpty() }.distinct().take(8)
                            .forEach { q ->
                                addView(createChip(q) {
                                    // Filling the field and then submitting makes a chip tap
                                    // follow exactly the same path as a typed question.
                                    inputField.setText(q); submitQuestion()
                                }, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(6) })
                            }
                        // The count picks the wording: 0 shows "No watchlists yet.", 1 shows "1
                        // watchlist saved" and 3 shows "3 watchlists saved".
                        val listCount = state.listStore.getLists().size
                        addView(createText(
                            if (listCount == 0) "No watchlists yet." else
                                "$listCount watchlist" + (if (listCount != 1) "s" else "") + " saved (Watchlists tab)",
                            13f, 0xFF7A7A7A.toInt()).apply { setPadding(0, dp(14), 0, 0) })
                    })
                }, LinearLayout.LayoutParams(0, -1, 1f).apply { rightMargin = hp })
            }
        } else wrapper

        contentFrame.addView(final, FrameLayout.LayoutParams(-1, -1))
    }

    /**
     * User messages get a blue-tinted fill and assistant messages a faint white one, both with
     * 14dp corners.
     */
    fun addChatBubble(text: String, user: Boolean) {
        val bubble = createText(text, 15f, Color.WHITE).apply {
            setPadding(dp(14), dp(10), dp(14), dp(10))
            val cr = dp(14).toFloat()
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = cr
                setColor(if (user) 0x3300B0FF else 0x22FFFFFF)
            }
        }
        // Wrap-content width sizes the bubble to its text, and gravity inside the vertical column
        // aligns user bubbles to the end and replies to the start.
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(8)
            gravity = if (user) Gravity.END else Gravity.START
        }
        chatColumn.addView(bubble, lp)
    }

    /**
     * Appends one horizontally scrolling row of prompt chips to the chat; these rows are not
     * stored, so a restored chat shows only its stored messages.
     */
    fun addChips(prompts: List<String>) {
        if (prompts.isEmpty()) return
        val row = HorizontalScrollView(activity).apply { isHorizontalScrollBarEnabled = false }
        val inner = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL }
        for (p in prompts) {
            val chip = createChip(p) {
                inputField.setText(p); submitQuestion()
            }
            inner.addView(chip, LinearLayout.LayoutParams(-2, dp(36)).apply { rightMargin = dp(8) })
        }
        row.addView(inner)
        chatColumn.addView(row, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(8) })
    }

    /**
     * Blank or whitespace-only input is ignored. Otherwise the field is cleared, the question is
     * shown and stored, any earlier request is cancelled, and a new one starts with a fresh token.
     */
    fun submitQuestion() {
        val text = inputField.text.toString().trim()
        if (text.isEmpty()) return
        inputField.setText("")
        addChatBubble(text, user = true)
        // The question is persisted with its timestamp before the request starts, so it is kept
        // even if the reply is later cancelled.
        state.chatStore.addChatMessage(ChatMessage(true, text, System.currentTimeMillis()))
        // Cancelling the earlier request means only the newest question's reply is added to the
        // chat.
        pendingRequest?.let { it.cancel() }
        val cancel = CancelToken().also { pendingRequest = it }
        startRequest(cancel) { MenuActionHandler(this, text, cancel, 2).call() as ChatResult }
    }

    private fun startRequest(cancel: CancelToken, run: () -> ChatResult) {
        // A grey placeholder is shown at the bottom until the answer arrives, then removed.
        val placeholder = createText("Thinking...", 14f, 0xFFB3B3B3.toInt())
        chatColumn.addView(placeholder)
        // post defers the scroll until after layout, so fullScroll already sees the newly added
        // placeholder.
        chatScroll.post { chatScroll.fullScroll(View.FOCUS_DOWN) }
        // The answer is computed off the UI thread (TaskRunnable 0), and TaskRunnable 1 shows it on the UI thread:
        // its text, a card for each title, the action chips and the prompts; a daemon thread does not keep the
        // process alive.
        Thread(TaskRunnable(object : Supplier { override fun get(): Any = run() }, this, cancel, placeholder, 0)).apply { isDaemon = true; start() }
    }

    /**
     * Execute a confirmed assistant action with real side effects. Navigation actions
     * re-verify availability first, so hidden items are never opened via stale actions.
     */
    fun handleAction(action: AssistantAction) {
        // The cache is rebuilt before the filter runs, so both the permission check and the
        // visibility checks use the current library.
        library.cache.reload()
        // Collects the keys of the items the action would touch. A SaveWatchlist holding three
        // items, two of them with the same key, yields a set of 2; every other action type yields
        // an empty set.
        val candidates = when (action) {
            is OpenDetail -> setOf(action.item.key())
            is OpenPlayerAction -> setOf(action.item.key())
            is SaveWatchlist -> action.items.map { it.key() }.toSet()
            else -> emptySet()
        }
        // A refused action only shows a toast and has no other effect.
        if (!ActionFilter.accepts(action, candidates)) {
            showToast("That action isn't allowed")
            return
        }
        // Branches that navigate or start a request return directly. Only SaveWatchlist and a
        // hidden section produce a message for the toast at the end.
        val msg = when (action) {
            is OpenDetail -> {
                // isAvailable rebuilds the cache again and shows its own toast when the item is
                // gone, so this branch needs no message.
                if (isAvailable(action.item)) {
                    val item = action.item
                    // series is true only when the item's type is exactly "series"; the other
                    // fields are passed through as strings.
                    val payload = mapOf(
                        "series" to (item.kind == "series"), "id" to item.id, "name" to item.name,
                        "img" to item.icon, "ext" to item.extension, "cat" to item.categoryId
                    )
                    activity.startActivity(Intent(activity, DetailActivity::class.java)
                        .putExtra("series", payload["series"] as Boolean)
                        .putExtra("id", payload["id"] as String)
                        .putExtra("name", payload["name"] as String)
                        .putExtra("img", payload["img"] as String)
                        .putExtra("ext", payload["ext"] as String)
                        .putExtra("cat", payload["cat"] as String))
                }
                return
            }
            is OpenPlayerAction -> {
                if (isAvailable(action.item)) {
                    val item = action.item
                    // Play a single-element channel list.
                    ChannelState.credentials = credentials
                    // The intent carries no extras, so the item reaches the player only through
                    // ChannelState. That is why the credentials, a one-element list and index 0
                    // are set before the activity starts.
                    ChannelState.channels = listOf(
                        ChannelItem(item.id, item.name, item.icon, item.epgId, item.categoryId, 48))
                    ChannelState.index = 0
                    activity.startActivity(Intent(activity, PlayerActivity::class.java))
                }
                return
            }
            is OpenSettingAction -> {
                // Only a section that is currently visible can be opened.
                if (library.isSectionVisible(action.key)) {
                    val key = action.key
                    // Sections are matched on the second element of each pair; indexOfFirst gives
                    // -1 when no section has this key.
                    val index = activity.sections.indexOfFirst { it.second == key }
                    // An unknown section or the one already selected does nothing and shows no
                    // toast.
                    if (index >= 0 && index != activity.selectedSection) {
                        // The provider check runs before the lock check, and each stops with its
                        // own message, so a disabled section never reaches the lock notice.
                        if ((activity.application as LiteApp).prefStore.isNavDisabled(key)) {
                            Toast.makeText(activity, "Disabled by your provider", Toast.LENGTH_SHORT).show()
                            return
                        }
                        if (activity.isSectionLocked(index)) {
                            DorrorioTools.showNotice(activity, MainActivity.lockedMessage(key))
                            return
                        }
                        activity.selectSection(index)
                    }
                    return
                }
                "Not available"
            }
            is SaveWatchlist -> {
                // Items that are no longer visible are dropped silently before saving, and
                // saveList's message becomes the toast.
                val kept = action.items.filter { library.cache.isAllowed(it) }
                val res = state.listStore.saveList(action.name, kept)
                res.message
            }
            is RequestAction -> {
                // A follow-up request replaces any pending one exactly as a typed question does,
                // and its reply is appended to the chat.
                pendingRequest?.let { it.cancel() }
                val c = CancelToken().also { pendingRequest = it }
                startRequest(c) { SwapMovieAction(this, action, 0).invoke() as ChatResult }
                return
            }
            else -> return
        }
        showToast(msg)
    }

    /** Stale-guard: rebuild the cache and verify the item is still visible. */
    private fun isAvailable(item: LibraryItem): Boolean {
        // Called after handleAction has already rebuilt the cache, so this is a second rebuild
        // just before the visibility check.
        library.cache.reload()
        val ok = library.cache.isAllowed(item)
        if (!ok) showToast("That title is no longer available")
        return ok
    }

    fun showToast(text: String) {
        android.widget.Toast.makeText(activity, text, android.widget.Toast.LENGTH_SHORT).show()
    }

    // --- Watchlists tab --------------------------------------------------------

    private fun buildWatchlistsTab() {
        // Uses the same three width tiers as the Assistant tab: 56, 40 or 20dp.
        val screenWidthDp = activity.resources.configuration.screenWidthDp
        val hp = ((if (screenWidthDp >= 900) 56 else if (screenWidthDp >= 600) 40 else 20) *
            activity.resources.displayMetrics.density).toInt()
        val column = LayoutFactory.linear(activity, LinearLayout.VERTICAL).apply { setPadding(hp, dp(4), hp, dp(12)) }
        val lists = state.listStore.getLists()
        if (lists.isEmpty()) {
            column.addView(createText("No watchlists yet. Ask the assistant: \"Create a watchlist of crime movies\", or tap + List on a card.",
                15f, 0xFFB3B3B3.toInt()))
        }
        // Rebuilt once before rendering every list, so items that are no longer visible are
        // filtered out below.
        library.cache.reload()  // hidden stored items never render
        lists.forEach { list ->
            column.addView(createText(list.name + "  (" + list.items.size + ")", 17f, Color.WHITE).apply {
                setTypeface(null, Typeface.BOLD); setPadding(0, dp(14), 0, dp(4))
            })
            list.items.filter { library.cache.isAllowed(it) }.forEach { item ->
                val row = LinearLayout(activity).apply {
                    orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL
                    setPadding(dp(12), dp(6), dp(12), dp(6))
                    DorrorioTools.applyCardStyle(this)
                }
                row.addView(createText(item.name, 15f, Color.WHITE), LinearLayout.LayoutParams(0, -2, 1f))
                // Details goes through handleAction, so it gets the same filter and availability
                // checks as an assistant action.
                row.addView(createChip("Details") { handleAction(OpenDetail(item)) },
                    LinearLayout.LayoutParams(-2, dp(34)).apply { rightMargin = dp(8) })
                row.addView(createChip("Remove") {
                    // Removes the item by list name, then rebuilds the whole tab to redraw its
                    // lists.
                    MenuActionHandler(this, list, item).call()
                }, LinearLayout.LayoutParams(-2, dp(34)))
                column.addView(row, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(6) })
            }
            column.addView(createChip("Delete list") {
                // Deletes by name, then rebuilds the tab.
                state.listStore.deleteList(list.name); rebuildContent()
            }, LinearLayout.LayoutParams(-2, dp(36)).apply { topMargin = dp(8) })
        }
        contentFrame.addView(ScrollView(activity).apply { addView(column) }, FrameLayout.LayoutParams(-1, -1))
    }

    // --- Privacy tab -----------------------------------------------------------

    private fun buildPrivacyTab() {
        val hp = DorrorioTools.responsivePadding(activity)
        val column = LayoutFactory.linear(activity, LinearLayout.VERTICAL).apply { setPadding(hp, dp(4), hp, dp(12)) }
        // The intro text depends on whether Online AI is available on this device; the consent
        // controls below are shown only in the available case.
        column.addView(createText(
            if (SharedState.getCurrent().isSupported())
                "Your DorroRio AI assistant works locally on your device. Online AI is an optional additional feature and stays OFF until you accept the privacy disclosure below."
            else
                "Everything the assistant does is computed on this device from your own library. Online AI is not available on this device (it is an optional extra that requires an active premium license), so nothing about your library, taste or chats is sent anywhere. Your provider login is never used by the assistant.",
            15f, 0xFFB3B3B3.toInt()))

        if (SharedState.getCurrent().isSupported()) {
            column.addView(createText("Online AI (optional, OFF by default)", 16f, Color.WHITE).apply {
                setPadding(0, dp(18), 0, dp(6))
            })
            column.addView(createText("ONLINE AI PRIVACY:\n\nYour DorroRio AI assistant works locally on your device. Online AI is an optional additional feature.\n\nWhen you choose to use Online AI, your typed question and up to 60 visible movie or TV-show titles and their available category names may be sent securely through DorroRio servers to Anthropic's Claude API to generate a response.\n\nIf you separately enable taste sharing, your selected genre preferences may also be included.\n\nDorroRio does not intentionally send your IPTV username or password, provider login credentials, live TV channel lists, streaming URLs, playlist links, or device identifiers to Anthropic.\n\nDorroRio applies privacy filtering before sending requests. However, automated filtering cannot guarantee that every sensitive detail typed into a question will be removed. Do not enter passwords, payment information, personal identification numbers, or other confidential information.\n\nDorroRio does not intentionally store AI prompts or candidate lists in its application database or request logs. Anthropic's standard API retention policy may retain submitted inputs and generated outputs for up to 30 days, subject to its applicable exceptions and agreements.\n\nOnline AI requests are processed by Anthropic through its API. Your use of Online AI is subject to Anthropic's applicable privacy and data-handling terms.\n\nYou can disable Online AI at any time. Disabling it prevents future requests but cannot recall information already transmitted.",
                14f, 0xFFB3B3B3.toInt()))
            column.addView(createText("Retention: DorroRio does not intentionally store AI prompts or candidate lists in its database or logs; it keeps only rate-limit counters. Anthropic's standard API retention may keep inputs and outputs for up to 30 days, subject to exceptions and agreements.",
                13f, 0xFF7A7A7A.toInt()).apply { setPadding(0, dp(6), 0, 0) })
            // Consent given for an older disclosure version must be renewed.
            val prefs = state.userStore.prefs
            // Stored consent counts as outdated when "online" is "1" but "online_ver" is anything
            // other than "2", including when it is missing.
            if (prefs.prefs.getString("online", null) == "1" &&
                prefs.prefs.getString("online_ver", null) != "2") {
                column.addView(createText("The privacy disclosure changed. Please review it above and allow Online AI again.",
                    13f, 0xFFB3B3B3.toInt()).apply { setPadding(0, dp(6), 0, 0) })
            }
            val allowOnline = DorrorioTools.createTab(activity, "Allow online AI", 0x33FFFFFF)
            // Each toggle starts from the stored flag, not from a default.
            allowOnline.isSelected = state.userStore.isOnline()
            allowOnline.setOnClickListener {
                // Each click inverts the current selection, persists the new value, then mirrors
                // it onto the view.
                val allow = !allowOnline.isSelected
                state.userStore.setOnline(allow)
                allowOnline.isSelected = allow
            }
            val shareTaste = DorrorioTools.createTab(activity, "Also share my taste genres", 0x33FFFFFF)
            shareTaste.isSelected = state.userStore.isShareTaste()
            shareTaste.setOnClickListener {
                val share = !shareTaste.isSelected
                state.userStore.setShareTaste(share)
                shareTaste.isSelected = share
            }
            val consentRow = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL }
            consentRow.addView(allowOnline, LinearLayout.LayoutParams(-2, dp(38)).apply { rightMargin = dp(8) })
            consentRow.addView(shareTaste, LinearLayout.LayoutParams(-2, dp(38)).apply { rightMargin = dp(8) })
            val revoke = DorrorioTools.createTab(activity, "Revoke all consent", 0x33FFFFFF)
            // Revoking resets both toggles on screen without a rebuild, so they match the store
            // right away.
            revoke.setOnClickListener {
                state.userStore.revokeConsent()
                allowOnline.isSelected = false
                shareTaste.isSelected = false
            }
            consentRow.addView(revoke, LinearLayout.LayoutParams(-2, dp(38)))
            column.addView(HorizontalScrollView(activity).apply { addView(consentRow) })
        }

        column.addView(createText("Voice input uses your device's own speech service (not DorroRio). DorroRio never records audio and only receives the text you spoke.",
            14f, 0xFFB3B3B3.toInt()).apply { setPadding(0, dp(12), 0, 0) })

        column.addView(createText("Taste genres (optional, used only on this device)", 16f, Color.WHITE).apply {
            setPadding(0, dp(18), 0, dp(6))
        })
        val genreRow = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL }
        val genreScroll = HorizontalScrollView(activity).apply {
            isHorizontalScrollBarEnabled = false; addView(genreRow)
        }
        // After a toggle, each chip re-reads the stored genre set instead of flipping its own
        // state, so the view always matches the store.
        for (g in GenreCatalog.genres as List<AiTheme>) {
            val chip = DorrorioTools.createTab(activity, g.label, 0x33FFFFFF)
            chip.isSelected = g.themeId in state.userStore.getGenres()
            chip.setOnClickListener {
                state.userStore.toggleGenre(g.themeId)
                chip.isSelected = g.themeId in state.userStore.getGenres()
            }
            genreRow.addView(chip, LinearLayout.LayoutParams(-2, dp(36)).apply { rightMargin = dp(8) })
        }
        column.addView(genreScroll)

        column.addView(createText("Library health (suggestions only, nothing is changed)", 16f, Color.WHITE).apply {
            setPadding(0, dp(18), 0, dp(6))
        })
        val healthOut = createText("", 14f, 0xFFB3B3B3.toInt())
        // The report is computed on a background thread when tapped, and each run replaces the
        // previous text.
        column.addView(createChip("Run library health check") { Thread(MultiTaskRunnable(this, 0, healthOut)).start() },
            LinearLayout.LayoutParams(-2, dp(38)))
        column.addView(healthOut)

        column.addView(createText("Your AI data", 16f, Color.WHITE).apply {
            setPadding(0, dp(18), 0, dp(6))
        })
        val dataRow = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL }
        // Only the chat views are removed here; the next visit to the Assistant tab finds an empty
        // column, reloads the cleared store and shows the welcome message.
        dataRow.addView(createChip("Clear chat") { state.chatStore.clearChat(); chatColumn.removeAllViews() },
            LinearLayout.LayoutParams(-2, dp(38)).apply { rightMargin = dp(8) })
        dataRow.addView(createChip("Reset \"not interested\"") { state.userStore.resetNotInterested() },
            LinearLayout.LayoutParams(-2, dp(38)).apply { rightMargin = dp(8) })
        dataRow.addView(createChip("Delete all AI data") {
            // Clears every key in the preferences shared by all three stores, then rebuilds this
            // tab so the toggles and genre chips reread the emptied state.
            state.prefs.prefs.edit().clear().apply()
            chatColumn.removeAllViews()
            rebuildContent()
        }, LinearLayout.LayoutParams(-2, dp(38)))
        val dataScroll = HorizontalScrollView(activity).apply { addView(dataRow) }
        column.addView(dataScroll)
        column.addView(createText("Note: the app's own backup does not include AI data, and \"Delete all AI data\" is the only way to erase it.",
            13f, 0xFF7A7A7A.toInt()).apply { setPadding(0, dp(10), 0, 0) })

        contentFrame.addView(ScrollView(activity).apply { addView(column) }, FrameLayout.LayoutParams(-1, -1))
    }

    // --- Small view factories --------------------------------------------------

    fun createText(text: String, size: Float = 16f, color: Int = Color.WHITE): TextView = TextView(activity).apply {
        // The size is in sp because the textSize setter uses scaled pixels; the color argument,
        // white by default, is the one that takes effect.
        this.text = text; textSize = size; setTextColor(Color.WHITE); setTextColor(color)
    }

    fun createChip(text: String, handler: () -> Unit): TextView {
        // Every chip uses the same tab style, and the handler runs on each click.
        val chip = DorrorioTools.createTab(activity, text, 0x33FFFFFF)
        chip.setOnClickListener { handler() }
        return chip
    }

    /**
     * findFocusable searches depth-first in child order and checks a view before its children. It
     * returns the first view that is focusable, clickable and VISIBLE, or null when none
     * qualifies; for a row holding a plain label and a chip, the chip is returned.
     */
    companion object {

        /** Focus traversal: prefer the first focusable+clickable descendant. */
        @JvmStatic
        fun findFocusable(view: View): View? =
            if (view.isFocusable && view.isClickable && view.visibility == View.VISIBLE) view
            else if (view is ViewGroup) (0 until view.childCount)
                .map { findFocusable(view.getChildAt(it)) }
                .firstOrNull { it != null }
            else null
    }
}
