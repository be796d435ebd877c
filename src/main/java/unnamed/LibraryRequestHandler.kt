/*
 * Turns parsed chat requests into ChatResult replies built from the user's own library: favorites,
 * live TV guide listings, movie nights, binge suggestions, watchlists, similar titles and an
 * online AI search. Most replies follow the same path: narrow the requested kinds with
 * keepAllowed, answer with restrictedReply when none remain, load items through library.loadItems,
 * check the CancelToken, filter or rank through CatalogFilter or DorrorioTools, then join the
 * header with loader warnings and notes using appendLines. The only mutable state is lastPlan,
 * which movieNightReply writes.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max

/**
 * Only the library object is stored with its own type; the online client is kept as a
 * CleanerProvider. get() is the only member of the settings that this class calls.
 */
class LibraryRequestHandler(
    val library: RequestBuilder2,
    favoritesSource: SettingSupplier,
    online: DorrorioTools,
    aiEnabled: SettingSupplier,
    includeWatchlist: SettingSupplier,
) {
    private val favoritesSource: SettingSupplier = favoritesSource
    val aiClient: CleanerProvider = online
    val aiEnabled: SettingSupplier = aiEnabled
    private val includeWatchlist: SettingSupplier = includeWatchlist

    companion object {

        /**
         * Fallback prompts; callers use the first three, or filter them, e.g. keeping entries
         * containing "Live" or "tonight" leaves "What's playing on Live TV?" and "What's playing
         * tonight?".
         */
        val suggestionPrompts = listOf(
            "Find me the best crime thrillers",
            "Recommend something I haven't watched",
            "Create a movie night",
            "Find hidden gems in my library",
            "What's playing on Live TV?",
            "What's playing tonight?",
            "Show me my favorite series",
            "my video keeps buffering"
        )

        /**
         * Every reply built here is tagged "local"; only aiSearch's success path builds its
         * ChatResult with "online".
         */
        fun createResult(
            text: String,
            items: List<ChannelPick> = emptyList(),
            actions: List<AssistantAction> = emptyList(),
            prompts: List<String> = emptyList()
        ): ChatResult = ChatResult(text, items, actions, prompts, "local")

        /**
         * Warnings and notes go one per line under the header, e.g. ("Hi", ["a","b"]) gives
         * "Hi\na\nb"; an empty list returns the prefix untouched.
         */
        fun appendLines(prefix: String, lines: List<String>): String =
            if (lines.isEmpty()) prefix else prefix + "\n" + lines.joinToString("\n")
    }

    /**
     * The most recent non-empty movie night plan, or null after a movie night that found nothing.
     */
    var lastPlan: AiNight? = null

    /**
     * Keeps, in input order, only the kinds for which library.isKindEnabled returns true;
     * callers treat an empty result as fully restricted.
     */
    fun keepAllowed(kinds: Set<String>): Set<String> =
        kinds.filterTo(LinkedHashSet(), library::isKindEnabled)

    fun restrictedReply(): ChatResult = createResult(
        "Your provider has restricted that part of the library, so I can't use it.",
        prompts = suggestionPrompts.take(3)
    )

    /**
     * Offers an OpenSettingAction only when ActionFilter accepts it against an empty key set and
     * the library reports the section visible; otherwise the reply is text only.
     */
    fun openSectionReply(
        key: String
    ): ChatResult {
        // Unknown keys fall through and are shown to the user as given.
        val label = when (key) {
            "favorites" -> "Favorites"
            "movies" -> "Movies"
            "search" -> "Search"
            "home" -> "Home"
            "guide" -> "TV Guide"
            "live_tv" -> "Live TV"
            "tv_shows" -> "TV Shows"
            "settings" -> "Settings"
            else -> key
        }

        val action = OpenSettingAction(key)
        val okAction = ActionFilter.accepts(action, emptySet()) && library.isSectionVisible(key)

        return if (okAction) {
            createResult(
                "Open $label from the left menu.",
                emptyList(),
                listOf(action),
                emptyList()
            )
        } else {
            createResult(
                "$label isn't available here (your provider or plan restricts it)."
            )
        }
    }

    /**
     * An empty type set in the criteria means all three kinds, and types are narrowed by
     * keepAllowed before loading.
     */
    fun favoritesReply(
        request: FavoritesRequest,
        token: CancelToken
    ): ChatResult {
        val topic = request.criteria
        val types = keepAllowed(if (topic.types.isEmpty()) setOf("live", "movie", "series") else topic.types)

        if (types.isEmpty()) {
            return restrictedReply()
        }

        val loaded = library.loadItems(types, token)

        token.throwIfCanceled()

        val shown = ArrayList<ChannelPick>()
        var matching = 0
        for (item in loaded.items) {
            // The loader may return other kinds, so each item is checked against the narrowed set
            // again.
            if (item.kind !in types) continue
            val cache = library.cache
            // An item counts only if the cache allows and lists it, isYearInRange returns exactly
            // true, and buildMatchResult yields a match.
            if (cache.isAllowed(item) && cache.isListed(item) &&
                CatalogFilter.isYearInRange(item, topic) == true &&
                CatalogFilter.buildMatchResult(item, topic) != null
            ) {
                matching++
                if (shown.size < 100000) {
                    shown.add(CatalogFilter.createDetail(item, "In your favorites.", false))
                }
            }
        }

        // With 100001 matches and 100000 shown, the second branch reports both; when every match
        // is shown the plain count header is used.
        val header = when {
            matching == 0 -> "I found no matching favorites."
            matching > shown.size -> "You have $matching matching favorites - showing ${shown.size}:"
            else -> "Your favorites ($matching):"
        }

        return createResult(
            appendLines(header, loaded.warnings),
            items = shown
        )
    }

    /**
     * Each checked channel contributes at most one programme, and the scan stops after maxResults
     * picks or the channel cap, whichever comes first.
     */
    fun liveChannelsReply(
        request: LiveChannelRequest,
        token: CancelToken
    ): ChatResult {

        // Without a named channel or topic there is nothing to look up, so ask instead.
        if (request.unknownChannel) {
            return createResult(
                "I can't tell which channel is open from here. Name the channel or a topic, for example \"What's playing on BBC One\" or \"What channels are showing sports?\".",
                prompts = suggestionPrompts.filter { "Live" in it || "tonight" in it }
            )
        }

        // Live uses the same category predicate as keepAllowed; a false result ends the request
        // before anything is loaded.
        if (!library.isKindEnabled("live")) return restrictedReply()

        val loaded = library.loadItems(setOf("live"), token)
        token.throwIfCanceled()
        // Epoch seconds; every guide time below is compared in seconds and multiplied by 1000 only
        // to format clocks.
        val nowSeconds = System.currentTimeMillis() / 1000
        val zone = TimeZone.getDefault()

        val topic = request.criteria
        val window = request.window

        val filter = library.cache
        val epg = library.detail as Credentials

        // Defaults to 12 results; a limit of 0 or less becomes 1.
        val maxResults = (topic.limit ?: 12).coerceIn(1, 100000)

        // Each window becomes a [start, end) range in epoch seconds that is passed to the guide
        // lookup.
        val (rangeStart, rangeEnd) = when (window) {
            LiveWindow.NOW -> nowSeconds to nowSeconds + 1L

            // Example: at 10:00 the range is 18:00 to the next midnight; at 20:30 it starts at
            // 20:30 because of max.
            LiveWindow.TONIGHT -> {
                val cal = Calendar.getInstance(zone)
                cal.timeInMillis = nowSeconds * 1000L
                cal.set(Calendar.HOUR_OF_DAY, 18)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                val start = cal.timeInMillis / 1000L
                // Setting the hour to 0 and adding a day moves the same calendar to the start of
                // the next day, giving the end of the evening range.
                cal.set(Calendar.HOUR_OF_DAY, 0)
                cal.add(Calendar.DAY_OF_YEAR, 1)
                val end = cal.timeInMillis / 1000L
                max(nowSeconds, start) to end  // from 6pm until midnight; after 6pm from now
            }

            // Six hours is 21600 seconds.
            LiveWindow.NEXT_SIX_HOURS -> nowSeconds to nowSeconds + 6 * 60 * 60
        }

        val liveAll: List<LibraryItem> = loaded.items
            .filter { it.kind == "live" && filter.isAllowed(it) }
        if (liveAll.isEmpty()) {
            return createResult(
                appendLines("There are no live channels available to look at.", loaded.warnings)
            )
        }

        // Favorites first, then the remaining channels, up to the cap.
        val maxChannelsChecked = 250
        // The listed channels come first, so the 250-channel cap cuts unlisted ones before listed
        // ones.
        val channelsToCheck =
            (liveAll.filter { filter.isListed(it) } + liveAll.filterNot { filter.isListed(it) }).take(maxChannelsChecked)
        // HH:mm in the device time zone, matching the zone used for the tonight range.
        val clockFormatter = SimpleDateFormat("HH:mm", Locale.US).apply { timeZone = zone }

        val channelChecks = mutableListOf<ChannelPick>()
        var channelsWithoutGuideData = 0
        var channelsChecked = 0

        for (channel in channelsToCheck) {
            token.throwIfCanceled()
            channelsChecked++
            val programmes = runCatching {
                EpgStore.instance.listPrograms(
                    rangeStart,
                    rangeEnd,
                    EpgStore.streamUrl(epg),
                    channel.epgId,
                    channel.name
                ).map { it as ProgramEntry }
            }.getOrElse { emptyList() }
                .filter { it.start > 0 && it.end > it.start && it.title.isNotBlank() }

            // Lookup failures are swallowed by runCatching and, together with entries that have no
            // positive start, a non-increasing end or a blank title, count here as a channel
            // without guide data.
            if (programmes.isEmpty()) {
                channelsWithoutGuideData++
                continue
            }

            // NOW keeps the programme airing at this second, TONIGHT anything overlapping the
            // range, and NEXT_SIX_HOURS only programmes starting after now; all are sorted by
            // start time.
            val candidates = when (window) {
                LiveWindow.NOW ->
                    programmes.filter { it.start <= nowSeconds && nowSeconds < it.end }

                LiveWindow.TONIGHT ->
                    programmes.filter { it.end > rangeStart && it.start < rangeEnd }

                LiveWindow.NEXT_SIX_HOURS ->
                    programmes.filter { it.start > nowSeconds }
            }.sortedBy { it.start }

            for (programme in candidates) {
                // The programme title and plot stand in for the channel's name and plot, so the
                // topic is matched against what is airing rather than the channel itself.
                val display = LibraryItem(
                    kind = channel.kind,
                    id = channel.id,
                    name = programme.title,
                    icon = channel.icon,
                    categoryId = channel.categoryId,
                    categoryName = channel.categoryName,
                    extension = channel.extension,
                    year = channel.year,
                    rating = channel.rating,
                    plot = programme.plot,
                    epgId = channel.epgId
                )
                val match = CatalogFilter.buildMatchResult(display, topic) ?: continue
                // Example: a programme from 20:00 to 21:30 local time gives "20:00-21:30".
                val timeLabel =
                    "${clockFormatter.format(Date(programme.start * 1000L))}-${
                        clockFormatter.format(
                            Date(
                                programme.end * 1000L
                            )
                        )
                    }"
                // Without matched terms the reason is just the window label and channel name;
                // otherwise the terms lead and the label is lowercased.
                val matchLine = when {
                    match.reasons.isEmpty() ->
                        "${window.label()} on ${channel.name.trim()}"

                    else ->
                        "Matched ${match.reasons.joinToString(", ")} - " +
                                "${window.label().lowercase(Locale.US)} on ${channel.name.trim()}"
                }
                channelChecks += ChannelPick(
                    item = channel,
                    title = programme.title.trim(),
                    subtitle = "${channel.name.trim()} • $timeLabel",
                    matchReason = matchLine,
                    unwatched = false
                )
                // Only the earliest matching programme per channel is kept.
                break
            }

            if (channelChecks.size >= maxResults) break
        }

        val notes = buildList {
            // The cap note appears only when more than 250 channels exist and the result limit was
            // not reached, since reaching the limit means the scan stopped early anyway.
            if (liveAll.size > maxChannelsChecked && channelChecks.size < maxResults) {
                add(
                    "I checked $maxChannelsChecked of ${liveAll.size} channels (your favorites first), " +
                            "so channels beyond that were not looked at."
                )
            }
            if (channelsWithoutGuideData > 0) {
                add("$channelsWithoutGuideData of the $channelsChecked channel(s) I checked have no TV guide data for this time.")
            }
        }

        val reply = when {
            channelChecks.isEmpty() ->
                GuideReport(
                    text = "I found nothing ${window.label().lowercase(Locale.US)} in the guide data I could check.",
                    channels = emptyList(),
                    notes = notes
                )

            else ->
                GuideReport(
                    text = "${window.label()} on live TV (${channelChecks.size}):",
                    channels = channelChecks,
                    notes = notes
                )
        }

        return createResult(
            appendLines(reply.text, loaded.warnings + reply.notes),
            items = reply.channels
        )
    }

    /**
     * Builds a movie plan from FOR_YOU recommendations, keeps the leftovers as backups and
     * remembers the plan in lastPlan.
     */
    fun movieNightReply(
        request: MovieNightRequest,
        token: CancelToken,
        nowSeconds: Long
    ): ChatResult {
        // The same gating check as for live TV, here for movies.
        if (!library.isKindEnabled("movie")) return restrictedReply()
        val loaded = library.loadItems(setOf("movie"), token)
        token.throwIfCanceled()
        val profile = DorrorioTools.buildTasteProfile(
            loaded,
            library.cache,
            favoritesSource.get() as Set<*>,
            RecommendationWeights.DEFAULT
        )
        val topic = request.criteria
        // Defaults to three picks and is clamped to 1..10.
        val wanted = (topic.limit ?: 3).coerceIn(1, 10)

        // The criteria are copied with types fixed to movie, whatever kinds the request named.
        val pool = DorrorioTools.buildRecommendations(
            loaded,
            RecommendationType.FOR_YOU,
            topic.copy(types = setOf("movie")),
            library.cache,
            profile,
            nowSeconds,
            100000,
            RecommendationWeights.DEFAULT
        )
        val planNotes = ArrayList(pool.notes)
        planNotes.add("Your provider's movie list has no running time, so I can't plan around length.")
        if ("family" in topic.genreIds) {
            planNotes.add("\"Family\" only matches titles or categories your provider labelled family; there are no age ratings to check.")
        }
        // Example: 5 ranked movies and wanted 3 give 3 picks and 2 backups.
        val picks = pool.items.take(wanted)
        val backups = pool.items.drop(wanted)
        // An empty pool keeps the recommender's own header and notes as the intro.
        val plan = if (picks.isEmpty()) AiNight(
            emptyList(),
            emptyList(),
            pool.header,
            planNotes
        ) else {
            // The shortfall note is only possible when the pool had fewer items than wanted.
            if (picks.size < wanted) {
                planNotes += "I could only find ${picks.size} suitable unwatched movie(s) in your library."
            }
            AiNight(
                picks,
                backups,
                "Your movie night (${picks.size} movie${if (picks.size == 1) "" else "s"}):",
                planNotes
            )
        }
        // Empty plans clear lastPlan instead of leaving an older plan in place.
        lastPlan = if (plan.picks.isEmpty()) null else plan
        return buildPlanResult(plan, loaded.warnings)
    }

    fun buildPlanResult(
        plan: AiNight,
        warnings: List<String>
    ): ChatResult {
        // Index entries are only offered when there are backups to swap in.
        val actions = buildList<AssistantAction> {
            if (plan.rest.isNotEmpty()) {
                // One RequestAction per pick, by position 0 until picks.size - 1.
                plan.picks.indices.forEach { add(RequestAction(it)) }
            }
            if (plan.picks.isNotEmpty()) {
                // The playlist action carries the picked items in display order.
                add(SaveWatchlist("Movie night", plan.picks.map { it.item }))
            }
        }

        return createResult(
            text = appendLines(plan.intro, warnings + plan.notes),
            items = plan.picks,
            actions = actions,
            prompts = if (plan.picks.isEmpty()) emptyList() else listOf("Create a movie night")
        )
    }

    /**
     * NEXT_BINGE looks only at series; other modes take CatalogFilter.defaultTypes from the
     * request config.
     */
    fun nextBingeReply(
        request: RecommendKey,
        token: CancelToken,
        nowSeconds: Long
    ): ChatResult {

        val requestedTypes = if (request.mode == RecommendationType.NEXT_BINGE) {
            setOf("series")
        } else {
            CatalogFilter.defaultTypes(request.config)
        }
        val types = keepAllowed(requestedTypes)

        if (types.isEmpty()) {
            return restrictedReply()
        }

        val loaded = library.loadItems(
            types,
            token
        )

        token.throwIfCanceled()

        val profile = DorrorioTools.buildTasteProfile(
            loaded,
            library.cache,
            favoritesSource.get() as Set<*>,
            RecommendationWeights.DEFAULT
        )

        val rec = DorrorioTools.buildRecommendations(
            loaded,
            request.mode,
            request.config,
            library.cache,
            profile,
            nowSeconds
        )

        // These strings are offered as prompts, not as actions; they are used only when the
        // recommender returned no alternative prompts.
        val actions = if (rec.items.isEmpty()) {
            emptyList()
        } else {
            listOf("Show me different ones")
        }

        return ChatResult(
            text = appendLines(
                rec.header,
                loaded.warnings + rec.notes
            ),
            items = rec.items,
            actions = emptyList(),
            prompts = rec.altPrompts.ifEmpty { actions },
            source = "local"
        )
    }

    /**
     * Sends a bounded, sanitized digest of the library to the online client and maps the returned
     * ids and directives back onto local items. Every refusal or failure becomes a plain local
     * reply, except AiRequestException, which is rethrown to the caller.
     */
    fun aiSearch(
        query: String,
        token: CancelToken
    ): ChatResult {
        fun fail(message: String): ChatResult = createResult(message)

        val types = keepAllowed(
            setOf(
                "movie",
                "series"
            )
        )

        if (types.isEmpty()) {
            return restrictedReply()
        }
        val loaded = library.loadItems(
            types,
            token
        )

        token.throwIfCanceled()

        // The keywords are only used to order candidates, so the most relevant titles fall inside
        // the 60-candidate cap.
        val keywords = SearchTextNormalizer.extractKeywords(query).toSet()

        val cache = library.cache

        // isDismissed is compared with false so only items that are explicitly not dismissed
        // remain.
        val eligible = loaded.items.filter { it.kind in types && cache.isAllowed(it) && cache.isDismissed(it) == false }
        val ranked = eligible.sortedWith(TitleFilter(keywords))

        // Watchlist titles come from the favorites setting and are gathered only when
        // includeWatchlist is on.
        val additions =
            if (includeWatchlist.get() as Boolean) (favoritesSource.get() as Set<String>).toList() else emptyList()
        val sendWatchlist = includeWatchlist.get() as Boolean

        // The server URL, username and password are collected only to check that none of them
        // appears in the outgoing payload.
        val credentials = library.detail as Credentials
        val secrets = listOf(credentials.server, credentials.username, credentials.password)
            .filter { it.isNotBlank() }

        // The query is sanitized, cut to 400 characters and trimmed; if nothing is left, no
        // request is built.
        val cleanQuery = LogSanitizer.sanitize(query).take(400).trim()

        val input = if (cleanQuery.isEmpty()) {
            null
        } else {
            val seenKeys = HashSet<String>()
            val candidates = ArrayList<SearchCandidate>()
            // Live items, repeated keys and names that are blank after sanitizing are skipped;
            // names are cut to 120 characters and category names to 60.
            for (item in ranked) {
                if (item.kind == "live" || !seenKeys.add(item.key())) continue
                val name = LogSanitizer.sanitize(item.name).take(120)
                if (name.isBlank()) continue
                candidates.add(
                    SearchCandidate(
                        item.key(),
                        name,
                        LogSanitizer.sanitize(item.categoryName).take(60)
                    )
                )
                // At most 60 candidates are sent.
                if (candidates.size >= 60) break
            }
            val built = Payload(
                cleanQuery,
                candidates,
                if (sendWatchlist) {
                    // Each title is cut to 40 characters, then blanks and duplicates are removed,
                    // keeping at most 20.
                    additions
                        .map { LogSanitizer.sanitize(it).take(40) }
                        .filter { it.isNotBlank() }
                        .distinct()
                        .take(20)
                } else emptyList()
            )
            // Never send a request that contains a provider credential or an unsafe pattern.
            val payload = built.toJson()
            val lowered = payload.lowercase(Locale.ROOT)
            // The comparison is case-insensitive, and values shorter than 2 characters after
            // trimming are ignored; a username "Ab" appearing as "ab" anywhere in the payload
            // blocks the request.
            val leaksSecret = secrets.any {
                val secret = it.trim().lowercase(Locale.ROOT)
                secret.length >= 2 && lowered.contains(secret)
            }
            // Either LogSanitizer pattern check returning true also blocks sending.
            if (leaksSecret || LogSanitizer.credentialPattern.containsMatchIn(payload) || LogSanitizer.bearerPattern.containsMatchIn(payload)) {
                null
            } else {
                built
            }
        }

        if (input == null) {
            return fail("I couldn't send that request safely.")
        }

        // With online AI turned off or not supported, the method answers locally without
        // contacting the service.
        val drafted = if (aiEnabled.get() as Boolean && aiClient.isSupported) {
            try {
                aiClient.cleanerFor(input, token)
            } catch (error: AiRequestException) {
                // AiRequestException escapes to the caller; any other exception becomes a generic
                // failure reply.
                throw error
            } catch (error: Exception) {
                return fail("The online service failed.")
            }
        } else {
            return fail("Online AI is off.")
        }

        token.throwIfCanceled()

        // Any result other than AiSuccess is read as a failure, and its message is shown to the
        // user.
        if (drafted !is AiSuccess) {
            return fail((drafted as AiFailure).message)
        }

        val ai = drafted as AiSuccess

        // Returned ids that do not match an eligible key are dropped, and the survivors are
        // checked again against the cache.
        val byId = eligible.associateBy { it.key() }
        val items = ai.ids.mapNotNull(byId::get)
            .filter { cache.isAllowed(it) && !cache.isDismissed(it) }
            .map {
                CatalogFilter.createDetail(
                    it,
                    "Suggested by online AI from your library titles.",
                    true
                )
            }
        // Item references become detail actions only for allowed items, and title references
        // become section actions only for visible sections; everything then passes ActionFilter
        // with the set of eligible keys.
        val actions = ai.directives.mapNotNull {
            when (it) {
                is OpenDetailAction -> byId[it.key]
                    ?.takeIf { item -> cache.isAllowed(item) }
                    ?.let(::OpenDetail)
                is OpenSectionAction -> it.section
                    .takeIf(library::isSectionVisible)?.let(::OpenSettingAction)
            }
        }.filter { ActionFilter.accepts(it, eligible.map { item -> item.key() }.toSet()) }
        // The summary is prefixed with "[Online AI]", and this reply is the only one tagged
        // "online".
        return ChatResult(
            "[Online AI] ${ai.summary}",
            items,
            actions,
            emptyList(),
            "online"
        )
    }

    /**
     * Builds an unsaved list proposal; the SaveWatchlist action carries every match, and saving is
     * left to that action.
     */
    fun watchlistReply(
        request: WatchlistRequest,
        token: CancelToken
    ): ChatResult {
        val topic = request.criteria

        // Empty criteria get an example prompt instead of a list of the whole library.
        if (topic.isEmpty()) {
            return createResult(
                "Tell me what the list should contain, for example \"Create a watchlist of Mafia movies\".",
                prompts = suggestionPrompts.take(3)
            )
        }

        // Live is always removed, so the list can only hold movies and series.
        val types = keepAllowed(CatalogFilter.defaultTypes(topic).filterNot { it == "live" }.toSet())

        if (types.isEmpty()) {
            return restrictedReply()
        }

        val loaded = library.loadItems(types, token)

        token.throwIfCanceled()

        // The large limit passes nearly every match through to the list.
        val result = CatalogFilter.filterCandidates(
            loaded,
            topic,
            library.cache,
            100000
        )
        val matches = result.matches

        if (matches.isEmpty()) {
            return createResult(
                appendLines(
                    "Nothing in your library matched, so there is nothing to put in a list.",
                    loaded.warnings + result.notes
                )
            )
        }

        // A blank name falls back to "My list", and that name is used in both the text and the
        // action.
        val listName = request.name.trim().ifEmpty { "My list" }

        return createResult(
            appendLines(
                "Here are ${matches.size} title(s) for \"${listName}\". Nothing is saved until you tap Save list:",
                loaded.warnings + result.notes
            ),
            items = matches.map { CatalogFilter.createDetail(it.item, CatalogFilter.describeMatch(it), true) },
            actions = listOf(
                SaveWatchlist(
                    listName,
                    matches.map(AiHit::item)
                )
            )
        )
    }

    fun similarToReply(
        request: SimilarTitleRequest,
        token: CancelToken,
        nowSeconds: Long
    ): ChatResult {
        val rawTitle = request.title

        // A reference to "this" cannot be resolved, so the user is asked for an explicit title.
        if (request.referencesThis || rawTitle.isBlank()) {
            return createResult(
                "Tell me the title you mean, for example \"Find TV shows similar to Breaking Bad\" - I can't tell which title \"this\" refers to from here.",
                prompts = suggestionPrompts.take(3)
            )
        }

        val allowedKinds = keepAllowed(setOf("movie", "series"))

        if (allowedKinds.isEmpty()) {
            return restrictedReply()
        }

        val loaded = library.loadItems(allowedKinds, token)

        token.throwIfCanceled()

        // Empty means any loaded non-live kind can serve as the reference.
        val libraryDomains = request.criteria.types.filterNot { it == "live" }.toSet()
        val filter = library.cache
        val searchKey = SearchTextNormalizer.normalizeTitle(rawTitle)

        // A title that normalizes to nothing cannot be looked up, so no reference is found.
        val reference = if (searchKey.isEmpty()) {
            null
        } else {
            val pool = loaded.items.filter {
                (libraryDomains.isEmpty() || it.kind in libraryDomains) &&
                        it.kind != "live" &&
                        filter.isAllowed(it)
            }

            // An exact normalized title match wins; otherwise every non-stop-word of the request
            // must appear as a phrase in the item's normalized name.
            pool.firstOrNull { SearchTextNormalizer.normalizeTitle(it.name) == searchKey }
                ?: run {
                    val words = SearchTextNormalizer.tokenize(rawTitle).filterNot { it in SearchTextNormalizer.stopWords }
                    if (words.isEmpty()) {
                        null
                    } else {
                        // Among partial matches the shortest name wins; with "Breaking Bad Extras"
                        // and "Breaking Bad Special Edition", the first is chosen.
                        pool
                            .filter { item ->
                                val haystack = SearchTextNormalizer.normalizeText(item.name)
                                words.all { SearchTextNormalizer.containsPhrase(haystack, it) }
                            }
                            .minByOrNull { it.name.length }
                    }
                }
        }

        if (reference == null) {
            return createResult(
                appendLines(
                    "I couldn't find \"$rawTitle\" in your library, so I can't compare against it.",
                    loaded.warnings
                )
            )
        }

        // The comparison runs over the whole loaded pool with the request criteria and the default
        // weights.
        val rec = DorrorioTools.findSimilar(
            loaded,
            reference,
            request.criteria,
            library.cache,
            nowSeconds,
            null,
            RecommendationWeights.DEFAULT
        )

        return createResult(
            appendLines(
                rec.header,
                loaded.warnings + rec.notes
            ),
            items = rec.items
        )
    }
}
