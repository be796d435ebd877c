package unnamed

import android.app.AppOpsManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrorio.lite.LiteApp
import com.dorrorio.lite.ui.LoginActivity
import java.lang.reflect.InvocationTargetException
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Arrays
import java.util.regex.Pattern
import org.json.JSONArray

class MenuActionHandler : LambdaBase, Invokable {
    @JvmField
    val mode: Int

    @JvmField
    val context: Any?

    @JvmField
    val item: Any?

    @JvmField
    val key: Any?

    constructor(screen: AssistantScreen, entry: WatchlistEntry, libraryItem: LibraryItem) : super(0) {
        mode = 1
        context = screen
        item = entry
        key = libraryItem
    }

    constructor(context: Any?, key: Any?, item: Any?, mode: Int) : super(0) {
        this.mode = mode
        this.context = context
        this.key = key
        this.item = item
    }

    // Answers a typed or spoken assistant request against the local library.
    private fun buildReply(): Any? {
        val handler = (context as AssistantScreen).library
        val now = System.currentTimeMillis() / 1000
        val textIn = key as String
        val cancel = item as RequestScope
        val text = StringUtils.take(300, StringUtils.trim(textIn).toString())
        val tokens = SearchTextNormalizer.tokensClean(text)
        val request: NewRequest = run parse@{
            if (tokens.isEmpty()) {
                return@parse UnknownValue("")
            }
            val joined = ListUtils.joinToString(tokens, " ", null, null, null, 62)
            if (VoiceQueryParser.HELP.matches(joined)) {
                return@parse NewerRequest
            }
            if (VoiceQueryParser.OVERVIEW.matches(joined)) {
                return@parse OlderRequest
            }
            if (VoiceQueryParser.TROUBLESHOOT.matches(joined)) {
                return@parse PlayerSheet(text)
            }
            val navPattern = Pattern.compile("^(?:please )?(?:open|go to|take me to|navigate to|switch to)(?: the| my)?\\s+(.+?)(?: page| screen| section| tab)?$")
            val navMatch = ArraySets.matchAt(navPattern.matcher(joined), 0, joined)
            var section: String? = null
            if (navMatch != null) {
                val alias = StringUtils.trim(navMatch.groupValues()[1]).toString()
                section = VoiceQueryParser.SECTION_ALIASES[alias]
                if (section == null || !Sections.IDS.contains(section)) {
                    section = null
                }
            }
            if (section != null) {
                return@parse QuerySectionRequest(section)
            }

            // Mark the tokens that name a content type or a genre.
            val consumed = BooleanArray(tokens.size)
            val types = LinkedHashSet<String>()
            val genres = LinkedHashSet<String>()
            var i = 0
            while (i < tokens.size) {
                val word = tokens[i]
                val next = ListUtils.getOrNull(i + 1, tokens) as String?
                if (word == "" && (next == "shows" || next == "show" || next == "series")) {
                    types.add("series")
                    consumed[i] = true
                    consumed[i + 1] = true
                    i += 2
                } else if (word == "television" && (next == "series" || next == "shows" || next == "show")) {
                    types.add("series")
                    consumed[i] = true
                    consumed[i + 1] = true
                    i += 2
                } else if (word == "live" && next == "") {
                    types.add("live")
                    consumed[i] = true
                    consumed[i + 1] = true
                    i += 2
                } else if (word == "live" && (next == "channels" || next == "channel")) {
                    types.add("live")
                    consumed[i] = true
                    consumed[i + 1] = true
                    i += 2
                } else if (word == "movie" || word == "movies" || word == "film" || word == "films") {
                    types.add("movie")
                    consumed[i] = true
                    i++
                } else if (word == "series" || word == "shows") {
                    types.add("series")
                    consumed[i] = true
                    i++
                } else if (word == "channel" || word == "channels") {
                    types.add("live")
                    consumed[i] = true
                    i++
                } else {
                    // Longest genre alias that starts at this token.
                    var best: ValuePair? = null
                    for (genre in Genres.ALL) {
                        for (alias in genre.aliases) {
                            val parts = StringUtils.split(alias, charArrayOf(), 0, 6)
                            if (parts.size + i <= tokens.size) {
                                val size = parts.size
                                var offset = 0
                                while (true) {
                                    if (offset >= size) {
                                        if (best != null && parts.size <= (best.second as Number).toInt()) {
                                            break
                                        }
                                        best = ValuePair(genre, parts.size)
                                        break
                                    }
                                    if (tokens[i + offset] != parts[offset]) {
                                        break
                                    }
                                    offset++
                                }
                            }
                        }
                    }
                    if (best != null) {
                        genres.add((best.first as Genre).id)
                        val length = (best.second as Number).toInt()
                        for (offset in 0 until length) {
                            consumed[i + offset] = true
                        }
                        i += length
                    } else {
                        i++
                    }
                }
            }

            // A count such as "top 10 movies".
            var count: Int? = null
            for (idx in 0 until tokens.size) {
                var number = Numbers.toIntOrNull(tokens[idx])
                if (number != null && (1 > number || number >= 1001)) {
                    number = null
                }
                if (number == null) {
                    number = VoiceQueryParser.NUMBER_WORDS[tokens[idx]]
                }
                if (number == null) {
                    continue
                }
                val leads = idx == 0 || SearchTextNormalizer.COUNT_LEADERS.contains(tokens[idx - 1])
                val typeFollows = (1..3).any { step ->
                    val at = step + idx
                    at < tokens.size && consumed[at] && ArraySets.of(arrayOf("movie",
                        "movies", "film", "films", "series", "shows", "show", "channel",
                        "channels")).contains(tokens[at])
                }
                if (leads && typeFollows) {
                    count = number
                    consumed[idx] = true
                    break
                }
            }

            // Year ranges and decades.
            var idx = 0
            var fromYear: Int? = null
            var toYear: Int? = null
            while (idx < tokens.size) {
                val word = tokens[idx]
                if (word == "between" && VoiceQueryParser.parseYear(ListUtils.getOrNull(idx + 1, tokens) as String?) != null
                    && ListUtils.getOrNull(idx + 2, tokens) == "and"
                    && VoiceQueryParser.parseYear(ListUtils.getOrNull(idx + 3, tokens) as String?) != null
                ) {
                    fromYear = VoiceQueryParser.parseYear(tokens[idx + 1])
                    toYear = VoiceQueryParser.parseYear(tokens[idx + 3])
                    for (marked in idx..idx + 3) {
                        consumed[marked] = true
                    }
                    idx += 4
                    continue
                }
                if (word == "from" && VoiceQueryParser.parseYear(ListUtils.getOrNull(idx + 1, tokens) as String?) != null
                    && ListUtils.getOrNull(idx + 2, tokens) == ""
                    && VoiceQueryParser.parseYear(ListUtils.getOrNull(idx + 3, tokens) as String?) != null
                ) {
                    fromYear = VoiceQueryParser.parseYear(tokens[idx + 1])
                    toYear = VoiceQueryParser.parseYear(tokens[idx + 3])
                    for (marked in idx..idx + 3) {
                        consumed[marked] = true
                    }
                    idx += 4
                    continue
                }
                val nextIdx = idx + 1
                val phrase = if (nextIdx < tokens.size) {
                    word + " " + tokens[nextIdx]
                } else {
                    ""
                }
                val yearHit = if ((phrase == "newer than" || phrase == "later than")
                    && VoiceQueryParser.parseYear(ListUtils.getOrNull(idx + 2, tokens) as String?) != null
                ) {
                    ValuePair(VoiceQueryParser.parseYear(tokens[idx + 2]), 3)
                } else if ((phrase == "older than" || phrase == "earlier than" || phrase == "prior to")
                    && VoiceQueryParser.parseYear(ListUtils.getOrNull(idx + 2, tokens) as String?) != null
                ) {
                    ValuePair(VoiceQueryParser.parseYear(tokens[idx + 2]), 3)
                } else if ((word == "after" || word == "since" || word == "before" || word == "until"
                            || word == "from" || word == "" || word == "")
                    && VoiceQueryParser.parseYear(ListUtils.getOrNull(nextIdx, tokens) as String?) != null
                ) {
                    ValuePair(VoiceQueryParser.parseYear(tokens[nextIdx]), 2)
                } else {
                    ValuePair(null, 0)
                }
                val year = yearHit.first as Int?
                val span = (yearHit.second as Number).toInt()
                if (year != null) {
                    if (word == "after" || phrase == "newer than" || phrase == "later than") {
                        fromYear = year + 1
                    } else if (word == "since") {
                        fromYear = year
                    } else if (word == "before" || phrase == "older than" || phrase == "earlier than" || phrase == "prior to") {
                        toYear = year - 1
                    } else if (word == "until") {
                        toYear = year
                    } else {
                        fromYear = year
                        toYear = fromYear
                    }
                    val end = idx + span
                    while (idx < end) {
                        consumed[idx] = true
                        idx++
                    }
                    idx = end
                    continue
                }
                val decadePattern = Pattern.compile("")
                val decadeMatch = ArraySets.matchAt(decadePattern.matcher(word), 0, word)
                var decade: ValuePair? = null
                if (decadeMatch != null) {
                    val digits = decadeMatch.groupValues()[1]
                    val length = digits.length
                    var start = Integer.parseInt(digits)
                    if (length != 4) {
                        if (start >= 50) {
                            start += 1900
                        } else {
                            start += 2000
                        }
                    }
                    if (start % 10 == 0 && 1900 <= start && start < 2021) {
                        decade = ValuePair(start, start + 9)
                    }
                }
                if (decade != null) {
                    fromYear = (decade.first as Number).toInt()
                    toYear = (decade.second as Number).toInt()
                    consumed[idx] = true
                }
                idx = nextIdx
            }

            val parsed = ParsedQuery(consumed, types, genres, count, fromYear, toYear)
            val flagged = VoiceQueryParser.FLAG_PHRASES.matches(joined)
            val wantsBest = tokens.any {
                ArraySets.of(arrayOf("best", "top", "great", "excellent", "amazing",
                    "awesome", "greatest")).contains(it)
            }

            if (SearchTextNormalizer.containsPhrase(joined, "movie night")
                || SearchTextNormalizer.containsPhrase(joined, "film night")
                || SearchTextNormalizer.containsPhrase(joined, "movie marathon")
            ) {
                val criteria = VoiceQueryParser.criteria(parsed, tokens, text, flagged, wantsBest,
                    ArraySets.of(arrayOf("night", "marathon")), SingleSet.of("movie"))
                val wanted = parsed.count as Int?
                return@parse MovieNightRequest(SearchCriteria.copy(criteria, null, null, wanted ?: 3, 503))
            }

            val isWatchlist = SearchTextNormalizer.containsPhrase(joined, "watchlist")
                    || SearchTextNormalizer.containsPhrase(joined, "watch list")
                    || Pattern.compile("\\b(save|create|make|build)\\b.*\\b(list of|every|all)\\b").matcher(joined).find()
            if (!isWatchlist) {
                val similar = VoiceQueryParser.similarTarget(joined)
                var extraStops: Set<*> = EmptySets
                if (similar != null) {
                    val title = similar.first as String
                    val exact = similar.second as Boolean
                    val criteria = SearchCriteria.copy(
                        VoiceQueryParser.criteriaWithDefaults(parsed, tokens, text, flagged, wantsBest,
                            if (!Strings.isBlank(title)) ListUtils.toSet(StringUtils.split(title, charArrayOf(), 0, 6)) else extraStops,
                            64),
                        null, EmptyLists, null, 507)
                    return@parse ReplaceRequest(title, criteria, exact)
                }
                val parsedTypes = parsed.types as Set<*>
                val wantsLive = parsedTypes.contains("live")
                        || SearchTextNormalizer.containsPhrase(joined, "")
                        || SearchTextNormalizer.containsPhrase(joined, "on now")
                        || SearchTextNormalizer.containsPhrase(joined, "on tonight")
                        || SearchTextNormalizer.containsPhrase(joined, "playing now")
                        || SearchTextNormalizer.containsPhrase(joined, "playing tonight")
                        || SearchTextNormalizer.containsPhrase(joined, "playing next")
                        || SearchTextNormalizer.containsPhrase(joined, "airing")
                        || tokens.any { it == "programme" || it == "programmes" || it == "program" || it == "programs" }
                        || SearchTextNormalizer.containsPhrase(joined, "what s playing")
                val whatsOnPattern = Pattern.compile("^(what s on|whats on|what is on|what s showing|what is showing)\\b")
                val whatsOn = whatsOnPattern.matcher(joined).find()
                        && parsedTypes.none { it == "movie" || it == "series" }
                if (wantsLive || whatsOn) {
                    val window = if (tokens.any { it == "tonight" || it == "evening" }) {
                        LiveWindow.TONIGHT
                    } else if (tokens.any { it == "next" || it == "later" }
                        || SearchTextNormalizer.containsPhrase(joined, "coming up")
                        || SearchTextNormalizer.containsPhrase(joined, "up next")
                    ) {
                        LiveWindow.NEXT
                    } else {
                        LiveWindow.NOW
                    }
                    val thisChannel = SearchTextNormalizer.containsPhrase(joined, "this channel")
                    val liveCriteria = VoiceQueryParser.criteria(parsed, tokens, text, flagged, wantsBest,
                        VoiceQueryParser.LIVE_STOP_WORDS, SingleSet.of("live"))
                    val keywords = liveCriteria.keywords.filter { it != "this" }
                    return@parse ListRequest(SearchCriteria.copy(liveCriteria, null, keywords, null, 507), window, thisChannel)
                }
                if (SearchTextNormalizer.containsPhrase(joined, "my favorite")
                    || SearchTextNormalizer.containsPhrase(joined, "my favorites")
                    || SearchTextNormalizer.containsPhrase(joined, "my favourite")
                    || SearchTextNormalizer.containsPhrase(joined, "my favourites")
                ) {
                    return@parse FavoritesRequest(VoiceQueryParser.criteriaWithDefaults(parsed, tokens, text, flagged, wantsBest,
                        ArraySets.of(arrayOf("favorite", "favorites", "favourite", "favourites", "")), 64))
                }
                val kind = VoiceQueryParser.recommendationKind(joined)
                if (kind != null) {
                    val stops = ArraySets.of(arrayOf("hidden", "", "gems", "underrated",
                        "binge", "different", "surprise", "weekend", "picks", "pick",
                        "recommendation", "recommendations", "recommended", "recommend",
                        "random"))
                    val ordinal = kind.ordinal
                    if (ordinal == 1) {
                        extraStops = ArraySets.of(arrayOf("because", "watched"))
                    } else if (ordinal == 4) {
                        extraStops = SingleSet.of("next")
                    }
                    return@parse RefineRequest(kind, VoiceQueryParser.criteriaWithDefaults(parsed, tokens, text, flagged, wantsBest,
                        ArraySets.union(stops, extraStops), 64))
                }
                val isQuestion = VoiceQueryParser.QUESTION_WORDS.contains(tokens[0])
                        || Strings.startsWith(joined, "what is")
                        || Strings.startsWith(joined, "what are")
                        || Strings.startsWith(joined, "tell me about")
                        || Strings.startsWith(joined, "")
                        || Strings.startsWith(joined, "should i")
                if (isQuestion && parsedTypes.isEmpty() && (parsed.genres as Set<*>).isEmpty()) {
                    return@parse UnknownValue(text)
                }
                val criteria = VoiceQueryParser.criteriaWithDefaults(parsed, tokens, text, flagged, wantsBest, null, 96)
                if (criteria.hasNoTerms() && parsedTypes.isEmpty()) {
                    return@parse UnknownValue(text)
                }
                return@parse RecentRequest(criteria, text)
            }

            // Watchlist: name it after the genres and keywords asked for.
            val criteria = VoiceQueryParser.criteriaWithDefaults(parsed, tokens, text, flagged, wantsBest,
                ArraySets.of(arrayOf("watchlist", "watch", "list", "lists")), 64)
            val words = ArrayList<String>()
            val labels = ArrayList<String>()
            for (genreId in criteria.genres) {
                val genre = Genres.find(genreId as String)
                val label = genre?.label
                if (label != null) {
                    labels.add(label)
                }
            }
            for (label in labels) {
                words.add(label)
            }
            for (word in criteria.keywords) {
                words.add(word.replaceFirstChar { it.uppercase() })
            }
            val onlyType = (criteria.types as Iterable<*>).singleOrNull() as String?
            val suffix = if (onlyType == "movie") {
                "movies"
            } else if (onlyType == "series") {
                "series"
            } else {
                ""
            }
            val title = StringUtils.trim(ListUtils.joinToString(words, " ", null, null, null, 62)
                    + (if (suffix.length > 0) " " + suffix else "")).toString()
            val name = StringUtils.take(40, if (Strings.isBlank(title)) "My watchlist" else title)
            WatchlistRequest(criteria, name)
        }

        val catalog = handler.catalog
        if (request is NewerRequest) {
            return LibraryRequestHandler.reply(handler,
                "I work only on your own library, on this device. I can: search by genre, topic or year; recommend (for you, hidden gems, something different, next binge); find titles similar to one you name; plan a movie night; tell you what is on live TV now, next or tonight; build watchlists; show your favorites; open a section; and help with playback problems. I can't look up cast, directors or ratings from the internet, and I never change settings or play anything without your tap.",
                null, null, LibraryRequestHandler.SUGGESTIONS, 6)
        }
        if (request is OlderRequest) {
            val types = handler.availableTypes(ArraySets.of(arrayOf("live", "movie", "series")))
            if (types.isEmpty()) {
                return handler.emptyLibraryReply()
            }
            val loaded = catalog.load(types, cancel)
            cancel.ensureActive()
            val summary = CertChainFilter.summarize(loaded, catalog.statusTracker as ItemStatusTracker, cancel)
            val lines = ListUtils.joinToString(summary.lines, "\n", null, null, LineFormatter, 30)
            return LibraryRequestHandler.reply(handler,
                LibraryRequestHandler.withNotes(summary.headline() + (if (lines.length == 0) "" else "\n" + lines), loaded.notes),
                null, null, null, 14)
        }
        if (request is RecentRequest) {
            val criteria = request.criteria
            val message: String
            val suggestions: List<*>?
            val cards: List<Any?>?
            val mask: Int
            if (criteria.hasNoTerms()) {
                val term = criteria.personTerm
                if (!Strings.isBlank(term)) {
                    message = "Your provider's lists carry titles and categories only - no cast or director data - so I can't search by \"$term\" offline."
                    suggestions = ListUtils.take(LibraryRequestHandler.SUGGESTIONS, 3)
                    cards = null
                } else {
                    suggestions = ListUtils.take(LibraryRequestHandler.SUGGESTIONS, 3)
                    cards = null
                    message = "Tell me what to look for - a genre, a topic or a year, for example \"Find me the best crime thrillers\"."
                }
                mask = 6
            } else {
                val types = handler.availableTypes(CatalogFilter.typesFor(criteria))
                if (types.isEmpty()) {
                    return handler.emptyLibraryReply()
                }
                val loaded = catalog.load(types, cancel)
                cancel.ensureActive()
                val result = CatalogFilter.search(loaded, criteria, catalog.statusTracker as ItemStatusTracker, null)
                cards = result.hits.map { hit ->
                    CatalogFilter.toCard(hit.item, CatalogFilter.badgeFor(hit), true)
                }
                val total = result.total
                message = LibraryRequestHandler.withNotes(
                    if (total == 0) {
                        "Nothing in your library matched that."
                    } else if (total > cards.size) {
                        "I found " + total + " matching titles in your library - showing the top " + cards.size + ":"
                    } else {
                        "I found $total matching title(s) in your library:"
                    },
                    ListUtils.plus(loaded.notes, result.notes))
                suggestions = null
                mask = 12
            }
            return LibraryRequestHandler.reply(handler, message, cards, null, suggestions, mask)
        }
        if (request is RefineRequest) {
            return handler.recommend(request, cancel, now)
        }
        if (request is ReplaceRequest) {
            return handler.similar(request, cancel, now)
        }
        if (request is ListRequest) {
            return handler.liveGuide(request, cancel)
        }
        if (request is MovieNightRequest) {
            return handler.movieNight(request, cancel, now)
        }
        if (request is WatchlistRequest) {
            return handler.watchlist(request, cancel)
        }
        if (request is PlayerSheet) {
            val sections = catalog.sectionIndex()
            return Troubleshooter.answer(request.query, sections)
        }
        if (request is FavoritesRequest) {
            return handler.favorites(request, cancel)
        }
        if (request is QuerySectionRequest) {
            return handler.openSection(request.section)
        }
        if (request !is UnknownValue) {
            throw NoWhenBranchMatchedException()
        }
        val query = request.query
        val message: String
        if (Strings.isBlank(query)) {
            message = "Type or say what you are looking for."
        } else {
            if (handler.onlineAi.isConfigured() && handler.onlineEnabled.get() as Boolean) {
                return handler.askOnline(query, cancel)
            }
            message = "I couldn't match that to something I can do on this device. Online AI is not set up in this build, so I only work with your own library. Try one of these:"
        }
        return LibraryRequestHandler.reply(handler, message, null, null, LibraryRequestHandler.SUGGESTIONS, 6)
    }

    override fun call(): Any? {
        when (mode) {
            0 -> {
                val screen = context as AssistantScreen
                val store = screen.state.dismissedStore as UserLibraryStore
                val itemKey = (key as LibraryItem).iid()
                if (itemKey.length != 0) {
                    val dismissed = store.readSet("dismissed")
                    dismissed.add(itemKey)
                    if (dismissed.size > 2000) {
                        val kept = ListUtils.trimTo(2000, ListUtils.toList(dismissed))
                        dismissed.clear()
                        dismissed.addAll(kept)
                    }
                    val json = JSONArray(ListUtils.toList(dismissed)).toString()
                    store.prefs.putString("dismissed", json)
                }
                screen.suggestionList.removeView(item as LinearLayout)
                screen.showMessage("I won't suggest it again")
                return Done
            }

            1 -> {
                val screen = context as AssistantScreen
                val store = screen.state.watchlistStore as UserLibraryStore
                val listName = (item as WatchlistEntry).name
                val itemKey = (key as LibraryItem).iid()
                val lists = store.loadLists()
                val index = lists.indexOfFirst { Strings.equalsIgnoreCase(it.name, listName) }
                if (index >= 0) {
                    val entry = lists[index]
                    val remaining = lists[index].items.filter { (it as LibraryItem).iid() != itemKey }
                    lists[index] = WatchlistEntry(entry.name, remaining)
                    store.saveLists(lists)
                }
                screen.refreshWatchlists()
                return Done
            }

            2 -> {
                return buildReply()
            }

            3 -> {
                val chainFilter = (context as CertificateIndex).chainFilter
                var chain = key as List<*>
                if (chainFilter != null) {
                    chain = chainFilter.filter(item as String, chain)
                }
                return (chain as List<Certificate>).map { it as X509Certificate }
            }

            4 -> {
                val media = context as MediaItem
                val isSeries = media.kind == "series"
                val mediaId = media.id
                val home = key as HomeController
                var detail: ItemDetails? = null
                if (isSeries) {
                    val series = runCatching {
                        DorrorioTools.fetchSeriesInfo(home.creds, mediaId).first as SeriesInfo
                    }.getOrNull()
                    if (series != null) {
                        detail = ItemDetails(series.plot, StringUtils.truncate(4, series.releaseDate), series.rating, series.genre, "", series.backdrop, series.trailer)
                    }
                } else {
                    val vod = runCatching {
                        DorrorioTools.fetchVodInfo(home.creds, mediaId)
                    }.getOrNull() as VodInfo?
                    if (vod != null) {
                        detail = ItemDetails(vod.plot, vod.year, vod.rating, vod.genre, vod.duration, vod.backdrop, vod.trailer)
                    }
                }
                val shown = detail ?: ItemDetails("", "", "", "", "", "", "")
                home.handler.post(TaskRunnable(home, item as String, shown, media, 3))
                return Done
            }

            5 -> {
                val fav = item as FavItem
                val kind = key as String
                (context as HomeController).openDetail(kind, fav.id, fav.name, fav.icon, "", fav.category)
                return Done
            }

            6 -> {
                val status = (context as ResumeStore).status()
                if (status != null && status.removed) {
                    val app = key as LiteApp
                    app.removalStrikes++
                    // Only react once the removal has been seen twice in a row.
                    if (app.removalStrikes >= 2) {
                        app.removalStrikes = 0
                        LiteApp.clearPlaylist(context as ResumeStore, app)
                        LiteApp.postNotice(app, item as Handler,
                            "Your playlist was removed by your service provider.")
                    }
                }
                return Done
            }

            7 -> {
                val label = key as TextView
                val button = item as Button
                (context as LoginActivity).showPlaylistSourcePicker(label, button)
                return Done
            }

            8 -> {
                val target = (item as ParsedTarget).value ?: throw UninitializedPropertyAccessException("")
                val button = target as Button
                val activity = context as LoginActivity
                val sdkInt = Build.VERSION.SDK_INT
                val label = key as TextView
                if (sdkInt in 23..32) {
                    val permissionState: Int
                    if (sdkInt < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS",
                            "android.permission.READ_EXTERNAL_STORAGE")
                    ) {
                        val helper = NotificationHelper(activity)
                        val enabled: Boolean
                        if (sdkInt >= 24) {
                            enabled = NotificationChecks.areEnabled(helper.manager)
                        } else {
                            val appOpsManager = activity.getSystemService("appops") as AppOpsManager
                            val applicationInfo = activity.applicationInfo
                            val packageName = activity.applicationContext.packageName
                            val uid = applicationInfo.uid
                            enabled = try {
                                val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                                val checkOp = appOpsClass.getMethod("checkOpNoThrow",
                                    Integer.TYPE, Integer.TYPE, String::class.java)
                                val op = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
                                    .get(Int::class.javaObjectType) as Int
                                (checkOp.invoke(appOpsManager, op, uid, packageName) as Int) == 0
                            } catch (e: ClassNotFoundException) {
                                true
                            } catch (e: NoSuchMethodException) {
                                true
                            } catch (e: NoSuchFieldException) {
                                true
                            } catch (e: InvocationTargetException) {
                                true
                            } catch (e: IllegalAccessException) {
                                true
                            } catch (e: RuntimeException) {
                                true
                            }
                        }
                        permissionState = if (enabled) 0 else -1
                    } else {
                        permissionState = activity.checkPermission("android.permission.READ_EXTERNAL_STORAGE",
                            Process.myPid(), Process.myUid())
                    }
                    if (permissionState != 0) {
                        activity.pendingAction = MenuActionHandler(activity, label, button, 7)
                        val permissions = arrayOf<String?>("android.permission.READ_EXTERNAL_STORAGE")
                        val skipped = HashSet<Int>()
                        if (TextUtils.isEmpty(permissions[0])) {
                            throw IllegalArgumentException("Permission request for permissions "
                                    + Arrays.toString(permissions) + " must not contain null or empty values")
                        }
                        if (sdkInt < 33 && TextUtils.equals(permissions[0], "android.permission.POST_NOTIFICATIONS")) {
                            skipped.add(0)
                        }
                        val size = skipped.size
                        val filtered: Array<String?> = if (size > 0) {
                            arrayOfNulls(1 - size)
                        } else {
                            permissions
                        }
                        if (size > 0) {
                            if (size == 1) {
                                return Done
                            }
                            if (!skipped.contains(0)) {
                                filtered[0] = permissions[0]
                            }
                        }
                        if (sdkInt >= 23) {
                            PermissionRequests.request(activity, permissions, 42)
                        } else {
                            Handler(Looper.getMainLooper()).post(PermissionResultTask(activity, filtered))
                        }
                    } else {
                        activity.showPlaylistSourcePicker(label, button)
                    }
                } else {
                    activity.showPlaylistSourcePicker(label, button)
                }
                return Done
            }

            else -> {
                val chainFilter = (context as CertificateIndex).chainFilter!!
                val chain = (key as HandshakeInfo).peerCertificates()
                return chainFilter.filter((item as ServerAddress).url.host, chain)
            }
        }
    }
}
