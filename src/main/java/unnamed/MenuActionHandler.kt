/*
 * Packs several unrelated callbacks into one invokable object. call() switches on mode and casts
 * the untyped fields context, key and item to whatever that branch needs, so whoever builds an
 * instance must pass them in the types that branch expects. Mode 2 runs buildReply, which turns an
 * assistant request into exactly one request object and then answers it through the assistant
 * screen's suggestion handler or inline. The other modes dismiss a suggestion, drop an item from a
 * watchlist, pass a certificate chain through the HTTP client's chain filter, fetch item details
 * and post them on, open a favorite, react to a provider-removed playlist, or gate the playlist
 * source picker behind a storage permission check.
 */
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
import java.net.URL
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Arrays
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection
import org.json.JSONArray

class MenuActionHandler : AbstractFunction2, Invokable {
    /**
     * Selects the branch of call(). The first constructor fixes it at 1.
     */
    @JvmField
    val mode: Int

    /**
     * The object the action works on. Depending on mode it is the assistant screen, a media item,
     * the home controller, the preference store, the login activity or the HTTP client.
     */
    @JvmField
    val context: Any?

    @JvmField
    val item: Any?

    @JvmField
    val key: Any?

    constructor(screen: AssistantScreen, entry: WatchlistEntry, libraryItem: LibraryItem) : super(0) {
        // Watchlist-removal form. The entry goes into item and the library item into key, which is
        // exactly how mode 1 reads them back.
        mode = 1
        context = screen
        item = entry
        key = libraryItem
    }

    /**
     * General form. The parameter order is context, key, item, mode, so callers pass key before
     * item; for example, mode 8 builds (activity, label, button, 7), which puts the TextView in
     * key as mode 7 expects.
     */
    constructor(context: Any?, key: Any?, item: Any?, mode: Int) : super(0) {
        this.mode = mode
        this.context = context
        this.key = key
        this.item = item
    }

    // Answers a typed or spoken assistant request against the local library.
    private fun buildReply(): Any? {
        // Suggestion handler that owns the library and every reply builder used below.
        val handler = (context as AssistantScreen).suggestions
        // Current time in whole seconds. It is handed to the recommendation, similar-title and
        // movie-night replies.
        val now = System.currentTimeMillis() / 1000
        val textIn = key as String
        val cancel = item as CancelToken
        // The input is trimmed and capped by truncate at 300 before tokenizing, so very long input
        // never reaches the pattern matching whole.
        val text = StringUtils.truncate(300, StringUtils.trim(textIn).toString())
        val tokens = SearchTextNormalizer.tokenize(text)
        // The parse block yields exactly one request object, and its checks run in priority order,
        // so help, library-health and buffering phrasing win over everything else. An empty token
        // list gives an UnknownValue with empty text, which ends in the "Type or say" prompt at
        // the bottom.
        val request: Any = run parse@{
            if (tokens.isEmpty()) {
                return@parse UnknownValue("")
            }
            // The tokens are rejoined with single spaces, so the phrase patterns below see one
            // normalized string whatever the original spacing was.
            val joined = ListUtils.joinToString(tokens, " ", null, null, null, 62)
            if (VoiceQueryParser.helpPattern.containsMatchIn(joined)) {
                return@parse NewerRequest
            }
            if (VoiceQueryParser.libraryHealthPattern.containsMatchIn(joined)) {
                return@parse OlderRequest
            }
            if (VoiceQueryParser.bufferingPattern.containsMatchIn(joined)) {
                return@parse PlayerSheet(text)
            }
            // Group 1 is the target, with an optional leading "please", "the" or "my" and a
            // trailing "page", "screen", "section" or "tab" stripped. For example, "please open my
            // settings page" gives "settings", because the lazy group stops before " page" at the
            // end.
            val navPattern = Pattern.compile("^(?:please )?(?:open|go to|take me to|navigate to|switch to)(?: the| my)?\\s+(.+?)(?: page| screen| section| tab)?$")
            val navMatch = RegexUtil.findMatch(navPattern.matcher(joined), 0, joined)
            var section: String? = null
            if (navMatch != null) {
                val alias = StringUtils.trim(navMatch.groupValues()[1] as String).toString()
                // The alias is mapped to a section and kept only if it is in the allowed set. An
                // unknown or disallowed alias falls through to the content parsing below rather
                // than ending the parse.
                section = VoiceQueryParser.navigationTargets[alias] as String?
                if (section == null || !AiSections.ALLOWED.contains(section)) {
                    section = null
                }
            }
            if (section != null) {
                return@parse OpenSection(section)
            }

            // Mark the tokens that name a content type or a genre.
            val consumed = BooleanArray(tokens.size)
            // consumed is indexed in parallel with tokens and marks each token used as a type,
            // genre, count or year word; it is handed on inside AiSuggestionHelper. The two
            // LinkedHashSets keep first-seen order and drop repeats.
            val types = LinkedHashSet<String>()
            val genres = LinkedHashSet<String>()
            var i = 0
            // i advances by one, by two, or by the length of the matched genre alias, so a
            // multi-word phrase such as "television series" is consumed as a whole.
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
                    var best: Pair2? = null
                    // Every alias of every genre is compared token by token starting at i. A match
                    // replaces best only when it is strictly longer, so between aliases of equal
                    // length the first one in catalog order wins.
                    for (genre in GenreCatalog.genres as List<AiTheme>) {
                        for (alias in genre.phrases as List<String>) {
                            val parts = StringUtils.split(alias, charArrayOf(), 0, 6)
                            // Aliases longer than the tokens remaining from i are skipped, which
                            // keeps tokens[i + offset] in range.
                            if (parts.size + i <= tokens.size) {
                                val size = parts.size
                                var offset = 0
                                while (true) {
                                    // Reaching offset == size means every word of the alias
                                    // matched.
                                    if (offset >= size) {
                                        if (best != null && parts.size <= (best.second as Number).toInt()) {
                                            break
                                        }
                                        best = Pair2(genre, parts.size)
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
                    // A genre match consumes all of its tokens. For example, a three-word alias
                    // found at i = 2 marks 2, 3 and 4 and moves i to 5. With no match, the token
                    // stays unconsumed and i moves on by one.
                    if (best != null) {
                        genres.add((best.first as AiTheme).themeId)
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
            // A count is a number from 1 to 1000, written as digits or as a number word. It counts
            // only if it opens the request or follows a leader word, and a consumed type word lies
            // one to three tokens after it. The first such number wins; for example, "5 movies"
            // gives count 5 and marks "5" consumed.
            for (idx in 0 until tokens.size) {
                var number = NumberParser.toIntOrNull(tokens[idx])
                // Digits outside 1..1000 are discarded, and the token is then looked up as a
                // number word instead.
                if (number != null && (1 > number || number >= 1001)) {
                    number = null
                }
                if (number == null) {
                    number = VoiceQueryParser.numberWords[tokens[idx]] as Int?
                }
                if (number == null) {
                    continue
                }
                val leads = idx == 0 || SearchTextNormalizer.COUNT_LEADERS.contains(tokens[idx - 1])
                // The type word must be both consumed and in this fixed set, so up to two other
                // words may sit between the number and the type.
                val typeFollows = (1..3).any { step ->
                    val at = step + idx
                    at < tokens.size && consumed[at] && SetUtils.setOf(arrayOf("movie",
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
            // At each position the first form that matches consumes its tokens. A later form in
            // the same request overwrites the bounds set by an earlier one.
            while (idx < tokens.size) {
                val word = tokens[idx]
                // The getOrNull checks guarantee that idx + 3 is in range before tokens is
                // indexed. For example, "between 1990 and 1999" sets 1990 to 1999 and consumes
                // four tokens.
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
                // phrase joins the current and next token. At the last token no two-word
                // comparison can match, so only the single-word forms apply there.
                val phrase = if (nextIdx < tokens.size) {
                    word + " " + tokens[nextIdx]
                } else {
                    ""
                }
                // yearHit pairs the year with the number of tokens it spans: three for the
                // two-word comparisons, two for single words, and zero with a null year when
                // nothing matched.
                val yearHit = if ((phrase == "newer than" || phrase == "later than")
                    && VoiceQueryParser.parseYear(ListUtils.getOrNull(idx + 2, tokens) as String?) != null
                ) {
                    Pair2(VoiceQueryParser.parseYear(tokens[idx + 2]), 3)
                } else if ((phrase == "older than" || phrase == "earlier than" || phrase == "prior to")
                    && VoiceQueryParser.parseYear(ListUtils.getOrNull(idx + 2, tokens) as String?) != null
                ) {
                    Pair2(VoiceQueryParser.parseYear(tokens[idx + 2]), 3)
                } else if ((word == "after" || word == "since" || word == "before" || word == "until"
                            || word == "from" || word == "" || word == "")
                    && VoiceQueryParser.parseYear(ListUtils.getOrNull(nextIdx, tokens) as String?) != null
                ) {
                    Pair2(VoiceQueryParser.parseYear(tokens[nextIdx]), 2)
                } else {
                    Pair2(null, 0)
                }
                val year = yearHit.first as Int?
                val span = (yearHit.second as Number).toInt()
                if (year != null) {
                    // The comparisons are exclusive: "after 2010" gives fromYear 2011 and "before
                    // 2010" gives toYear 2009. "since" and "until" keep the year itself, and any
                    // other matched word, such as "from", pins both bounds to that single year.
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
                    // Marks every token of the span consumed and resumes the scan just after it.
                    val end = idx + span
                    while (idx < end) {
                        consumed[idx] = true
                        idx++
                    }
                    idx = end
                    continue
                }
                // A decade is two or four digits with an optional apostrophe before "s". Two
                // digits from 50 up map to the 1900s and lower ones to the 2000s, so "80s" gives
                // 1980 to 1989 and "10s" gives 2010 to 2019.
                val decadePattern = Pattern.compile("^(\\d{2}|\\d{4})'?s$")
                val decadeMatch = RegexUtil.findMatch(decadePattern.matcher(word), 0, word)
                var decade: Pair2? = null
                if (decadeMatch != null) {
                    val digits = decadeMatch.groupValues()[1] as String
                    val length = digits.length
                    var start = Integer.parseInt(digits)
                    if (length != 4) {
                        if (start >= 50) {
                            start += 1900
                        } else {
                            start += 2000
                        }
                    }
                    // Only round decades from 1900 through 2020 are accepted. "1995s" fails the
                    // modulo test and "45s" becomes 2045, which is out of range; in both cases the
                    // token stays unconsumed.
                    if (start % 10 == 0 && 1900 <= start && start < 2021) {
                        decade = Pair2(start, start + 9)
                    }
                }
                if (decade != null) {
                    fromYear = (decade.first as Number).toInt()
                    toYear = (decade.second as Number).toInt()
                    consumed[idx] = true
                }
                // A decade does not end the scan, so a later year phrase can still override its
                // bounds.
                idx = nextIdx
            }

            // The code below reads this helper positionally: second is the types, third the
            // genres, fourth the count.
            val parsed = AiSuggestionHelper(consumed, types, genres, count, fromYear, toYear)
            // flagged and wantsBest are passed unchanged to every parseQuery call that follows.
            val flagged = VoiceQueryParser.unwatchedPattern.containsMatchIn(joined)
            val wantsBest = tokens.any {
                SetUtils.setOf(arrayOf("best", "top", "great", "excellent", "amazing",
                    "awesome", "greatest")).contains(it)
            }

            // Movie night takes priority over watchlists and searches. Its limit defaults to 3
            // when no count was parsed, so "5 films for movie night" asks for five instead.
            if (SearchTextNormalizer.containsPhrase(joined, "movie night")
                || SearchTextNormalizer.containsPhrase(joined, "film night")
                || SearchTextNormalizer.containsPhrase(joined, "movie marathon")
            ) {
                val criteria = VoiceQueryParser.parseQuery(parsed, tokens, text, flagged, wantsBest,
                    SetUtils.setOf(arrayOf("night", "marathon")), setOf("movie"))
                val wanted = parsed.fourth as Int?
                return@parse MovieNightRequest(criteria.copy(limit = wanted ?: 3))
            }

            // Watchlist intent means the words "watchlist" or "watch list", or a
            // save/create/make/build verb followed later by "list of", "every" or "all". When it
            // holds, the whole search branch below is skipped.
            val isWatchlist = SearchTextNormalizer.containsPhrase(joined, "watchlist")
                    || SearchTextNormalizer.containsPhrase(joined, "watch list")
                    || Pattern.compile("\\b(save|create|make|build)\\b.*\\b(list of|every|all)\\b").matcher(joined).find()
            if (!isWatchlist) {
                // A similar-title target is checked next. Its title words become extra stop words,
                // the criteria are returned with their terms cleared, and the title travels
                // separately with the exact flag.
                val similar = VoiceQueryParser.parseSimilarTarget(joined)
                var extraStops: Set<*> = EmptySets.EMPTY
                if (similar != null) {
                    val title = similar.first as String
                    val exact = similar.second as Boolean
                    val criteria = VoiceQueryParser.parseQuery(parsed, tokens, text, flagged, wantsBest,
                            if (!TextUtils2.isBlank(title)) ListUtils.toSet(StringUtils.split(title, charArrayOf(), 0, 6)) else extraStops,
                            64).copy(terms = emptyList())
                    return@parse SimilarTitleRequest(title, criteria, exact)
                }
                val parsedTypes = parsed.second as Set<*>
                // Live TV intent comes from a parsed live type, from airing or playing phrases, or
                // from any form of "program"/"programme".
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
                // "What's on" style openings count as live only when no movie or series type was
                // parsed, so "whats on movies" does not become a live request.
                val whatsOnPattern = Pattern.compile("^(what s on|whats on|what is on|what s showing|what is showing)\\b")
                val whatsOn = whatsOnPattern.matcher(joined).find()
                        && parsedTypes.none { it == "movie" || it == "series" }
                if (wantsLive || whatsOn) {
                    // The window is chosen in priority order: tonight or evening first, then next,
                    // later, coming up or up next, and otherwise now.
                    val window = if (tokens.any { it == "tonight" || it == "evening" }) {
                        LiveWindow.TONIGHT
                    } else if (tokens.any { it == "next" || it == "later" }
                        || SearchTextNormalizer.containsPhrase(joined, "coming up")
                        || SearchTextNormalizer.containsPhrase(joined, "up next")
                    ) {
                        LiveWindow.NEXT_SIX_HOURS
                    } else {
                        LiveWindow.NOW
                    }
                    val thisChannel = SearchTextNormalizer.containsPhrase(joined, "this channel")
                    val liveCriteria = VoiceQueryParser.parseQuery(parsed, tokens, text, flagged, wantsBest,
                        VoiceQueryParser.channelWords, setOf("live"))
                    // "this" is dropped from the live keywords, and "this channel" is passed on as
                    // a separate flag instead.
                    val keywords = liveCriteria.terms.filter { it != "this" }
                    return@parse LiveChannelRequest(liveCriteria.copy(terms = keywords), window, thisChannel)
                }
                // The favorites phrasings in both spellings, singular and plural, all lead to one
                // request, with the favorite words themselves kept out as stop words.
                if (SearchTextNormalizer.containsPhrase(joined, "my favorite")
                    || SearchTextNormalizer.containsPhrase(joined, "my favorites")
                    || SearchTextNormalizer.containsPhrase(joined, "my favourite")
                    || SearchTextNormalizer.containsPhrase(joined, "my favourites")
                ) {
                    return@parse FavoritesRequest(VoiceQueryParser.parseQuery(parsed, tokens, text, flagged, wantsBest,
                        SetUtils.setOf(arrayOf("favorite", "favorites", "favourite", "favourites", "")), 64))
                }
                // categorize maps recommendation phrasing to a kind. Ordinal 1 also stops
                // "because" and "watched", and ordinal 4 stops "next", on top of the shared
                // recommendation stop words.
                val kind = VoiceQueryParser.categorize(joined)
                if (kind != null) {
                    val stops = SetUtils.setOf(arrayOf("hidden", "", "gems", "underrated",
                        "binge", "different", "surprise", "weekend", "picks", "pick",
                        "recommendation", "recommendations", "recommended", "recommend",
                        "random"))
                    val ordinal = kind.ordinal
                    if (ordinal == 1) {
                        extraStops = SetUtils.setOf(arrayOf("because", "watched"))
                    } else if (ordinal == 4) {
                        extraStops = setOf("next")
                    }
                    return@parse RecommendKey(kind, VoiceQueryParser.parseQuery(parsed, tokens, text, flagged, wantsBest,
                        ArraySets.plus(stops, extraStops), 64))
                }
                // tokens is non-empty here because the empty case returned first. A question that
                // names no type and no genre becomes an UnknownValue carrying the text, which can
                // later go to online AI.
                val isQuestion = VoiceQueryParser.questionWords.contains(tokens[0])
                        || TextUtils2.startsWith(joined, "what is")
                        || TextUtils2.startsWith(joined, "what are")
                        || TextUtils2.startsWith(joined, "tell me about")
                        || TextUtils2.startsWith(joined, "")
                        || TextUtils2.startsWith(joined, "should i")
                if (isQuestion && parsedTypes.isEmpty() && (parsed.third as Set<*>).isEmpty()) {
                    return@parse UnknownValue(text)
                }
                // With neither search terms nor a type, the request is treated as unknown;
                // otherwise it becomes a SearchQuery that keeps the original text.
                val criteria = VoiceQueryParser.parseQuery(parsed, tokens, text, flagged, wantsBest, null, 96)
                if (criteria.hasNoTerms() && parsedTypes.isEmpty()) {
                    return@parse UnknownValue(text)
                }
                return@parse SearchQuery(criteria, text)
            }

            // Watchlist: name it after the genres and keywords asked for.
            val criteria = VoiceQueryParser.parseQuery(parsed, tokens, text, flagged, wantsBest,
                SetUtils.setOf(arrayOf("watchlist", "watch", "list", "lists")), 64)
            // The name is made of genre labels, then capitalized terms, then "movies" or "series"
            // when exactly one such type was asked for. For example, a genre labelled Horror plus
            // the type movie gives "Horror movies".
            val words = ArrayList<String>()
            val labels = ArrayList<String>()
            for (genreId in criteria.genreIds) {
                val genre = GenreCatalog.findGenreById(genreId)
                val label = genre?.label
                if (label != null) {
                    labels.add(label)
                }
            }
            for (label in labels) {
                words.add(label)
            }
            for (word in criteria.terms) {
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
            // A blank title falls back to "My watchlist", and the name is capped by truncate at
            // 40.
            val name = StringUtils.truncate(40, if (TextUtils2.isBlank(title)) "My watchlist" else title)
            WatchlistRequest(criteria, name)
        }

        // From here the request type picks the reply. Every branch returns, and any type not
        // listed throws NoWhenBranchMatchedException.
        val catalog = handler.library
        // Help gets a fixed description of the assistant's scope together with the standard
        // suggestion prompts.
        if (request is NewerRequest) {
            return LibraryRequestHandler.createResult(
                "I work only on your own library, on this device. I can: search by genre, topic or year; recommend (for you, hidden gems, something different, next binge); find titles similar to one you name; plan a movie night; tell you what is on live TV now, next or tonight; build watchlists; show your favorites; open a section; and help with playback problems. I can't look up cast, directors or ratings from the internet, and I never change settings or play anything without your tap.",
                prompts = LibraryRequestHandler.suggestionPrompts)
        }
        if (request is OlderRequest) {
            // The health check covers only the types the handler still allows. If none remain, the
            // restricted reply is returned instead of an empty report.
            val types = handler.keepAllowed(SetUtils.setOf(arrayOf("live", "movie", "series")))
            if (types.isEmpty()) {
                return handler.restrictedReply()
            }
            val loaded = catalog.loadItems(types, cancel)
            // Checked right after loading, so a cancelled request stops before the checks run.
            cancel.throwIfCanceled()
            val summary = FileUtils.runChecks(loaded, catalog.cache, cancel)
            // Findings become bulleted lines that follow the summary only when there are any.
            // Loading warnings are appended after that.
            val lines = ListUtils.joinToString(summary.findings, "\n", null, null, ReportFormatter.bulletItem, 30)
            return LibraryRequestHandler.createResult(
                LibraryRequestHandler.appendLines(summary.summarize() + (if (lines.length == 0) "" else "\n" + lines), loaded.warnings))
        }
        if (request is SearchQuery) {
            val criteria = request.criteria
            val message: String
            val suggestions: List<String>?
            val cards: List<ChannelPick>?
            val mask: Int
            // With no terms, the reply explains why nothing was searched: a person name cannot be
            // matched offline because the lists carry no cast data, and otherwise the user is
            // asked for a genre, topic or year. Both cases offer three prompts.
            if (criteria.hasNoTerms()) {
                val term = criteria.person
                if (!TextUtils2.isBlank(term)) {
                    message = "Your provider's lists carry titles and categories only - no cast or director data - so I can't search by \"$term\" offline."
                    suggestions = LibraryRequestHandler.suggestionPrompts.take(3)
                    cards = null
                } else {
                    suggestions = LibraryRequestHandler.suggestionPrompts.take(3)
                    cards = null
                    message = "Tell me what to look for - a genre, a topic or a year, for example \"Find me the best crime thrillers\"."
                }
                mask = 6
            } else {
                // The types to load come from the criteria and are narrowed to those still
                // allowed; an empty result gives the restricted reply.
                val types = handler.keepAllowed(CatalogFilter.defaultTypes(criteria))
                if (types.isEmpty()) {
                    return handler.restrictedReply()
                }
                val loaded = catalog.loadItems(types, cancel)
                cancel.throwIfCanceled()
                val result = CatalogFilter.filterCandidates(loaded, criteria, catalog.cache, null)
                cards = result.matches.map { hit ->
                    CatalogFilter.createDetail(hit.item, CatalogFilter.describeMatch(hit), true)
                }
                // The header separates three cases: no match; a capped list where the total
                // exceeds the cards shown (40 found with 20 cards gives "showing the top 20"); and
                // a full list. Loading warnings and filter notes follow the header.
                val total = result.total
                message = LibraryRequestHandler.appendLines(
                    if (total == 0) {
                        "Nothing in your library matched that."
                    } else if (total > cards.size) {
                        "I found " + total + " matching titles in your library - showing the top " + cards.size + ":"
                    } else {
                        "I found $total matching title(s) in your library:"
                    },
                    loaded.warnings + result.notes)
                suggestions = null
                mask = 12
            }
            return LibraryRequestHandler.createResult(message, cards ?: emptyList(), prompts = suggestions ?: emptyList())
        }
        if (request is RecommendKey) {
            return handler.nextBingeReply(request, cancel, now)
        }
        if (request is SimilarTitleRequest) {
            return handler.similarToReply(request, cancel, now)
        }
        if (request is LiveChannelRequest) {
            return handler.liveChannelsReply(request, cancel)
        }
        if (request is MovieNightRequest) {
            return handler.movieNightReply(request, cancel, now)
        }
        if (request is WatchlistRequest) {
            return handler.watchlistReply(request, cancel)
        }
        if (request is PlayerSheet) {
            // Troubleshooter receives a bound reference to isSectionVisible rather than a value,
            // so visibility is checked while it builds the answer.
            val sections = catalog::isSectionVisible
            return Troubleshooter.answer(request.query, sections)
        }
        if (request is FavoritesRequest) {
            return handler.favoritesReply(request, cancel)
        }
        if (request is OpenSection) {
            return handler.openSectionReply(request.section)
        }
        if (request !is UnknownValue) {
            throw NoWhenBranchMatchedException()
        }
        // Blank text asks the user to type or speak. Otherwise online AI is used only when the
        // client supports it and the setting is on; failing that, a fixed fallback with prompts is
        // returned.
        val query = request.raw
        val message: String
        if (TextUtils2.isBlank(query)) {
            message = "Type or say what you are looking for."
        } else {
            if (handler.aiClient.isSupported && handler.aiEnabled.get() as Boolean) {
                return handler.aiSearch(query, cancel)
            }
            message = "I couldn't match that to something I can do on this device. Online AI is not set up in this build, so I only work with your own library. Try one of these:"
        }
        return LibraryRequestHandler.createResult(message, prompts = LibraryRequestHandler.suggestionPrompts)
    }

    /**
     * Runs the action for mode. Modes 2 and 3 and the default branch return a value; every other
     * branch returns Unit after its side effects.
     */
    override fun call(): Any? {
        when (mode) {
            // Dismisses a suggestion. context is the screen, key is the suggested item, and item
            // is the card view removed from the chat column.
            0 -> {
                val screen = context as AssistantScreen
                val store = screen.state.userStore as UserLibraryStore
                val itemKey = (key as LibraryItem).key()
                // An item without a key is not recorded, but its card is still removed and the
                // toast is still shown.
                if (itemKey.length != 0) {
                    val dismissed = store.getStringSet("dismissed")
                    dismissed.add(itemKey)
                    // The set is capped at 2000. Past that, lastN keeps 2000 entries in the set's
                    // iteration order, and the result is stored as a JSON array string under
                    // "dismissed".
                    if (dismissed.size > 2000) {
                        val kept = ListUtils.lastN(2000, ListUtils.toList(dismissed))
                        dismissed.clear()
                        dismissed.addAll(kept)
                    }
                    val json = JSONArray(ListUtils.toList(dismissed)).toString()
                    store.prefs.put("dismissed", json)
                }
                screen.chatColumn.removeView(item as LinearLayout)
                screen.showToast("I won't suggest it again")
                return Unit
            }

            // Removes one item from a named watchlist, matching the list name without regard to
            // case; only the first matching list is changed. If no list matches, storage is left
            // untouched but the screen is still rebuilt.
            1 -> {
                val screen = context as AssistantScreen
                val store = screen.state.listStore as UserLibraryStore
                val listName = (item as WatchlistEntry).name
                val itemKey = (key as LibraryItem).key()
                val lists = store.getLists()
                val index = lists.indexOfFirst { TextUtils2.equalsIgnoreCaseNullSafe(it.name, listName) }
                if (index >= 0) {
                    val entry = lists[index]
                    // Every entry with the same key is removed, not only the first.
                    val remaining = lists[index].items.filter { (it as LibraryItem).key() != itemKey }
                    lists[index] = WatchlistEntry(entry.name, remaining)
                    store.storeLists(lists)
                }
                screen.rebuildContent()
                return Unit
            }

            2 -> {
                return buildReply()
            }

            // context is the HTTP client, key the chain and item a host string. Without a
            // chainFilter the chain is returned unchanged, cast element by element to
            // X509Certificate.
            3 -> {
                val chainFilter = (context as HttpClient).chainFilter
                var chain = key as List<*>
                if (chainFilter != null) {
                    chain = chainFilter.l(item as String, chain)
                }
                return (chain as List<Certificate>).map { it as X509Certificate }
            }

            // Fetches series or movie details for the media item. Any failure becomes null through
            // runCatching, which leaves an all-empty ItemDetails.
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
                        // The series release date is capped with truncate at 4, and the duration
                        // slot is left empty because series info supplies none.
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
                // The details, whether found or empty, are posted through the home controller's
                // handler together with item and the media item.
                home.handler.post(TaskRunnable(home, item as String, shown, media, 3))
                return Unit
            }

            5 -> {
                // Opens the detail view for a favorite, with key giving the kind and an empty
                // value in the fifth slot.
                val fav = item as FavItem
                val kind = key as String
                (context as HomeController).openDetail(kind, fav.id, fav.name, fav.icon, "", fav.category)
                return Unit
            }

            6 -> {
                // The provider assigns no playlist any more, so an active one it had assigned is gone.
                val status = (context as PrefStore).active()
                // Only an active playlist marked managed counts. removalStrikes lives on the app
                // object, so it carries over between calls, and a call without a managed playlist
                // leaves the count as it is.
                if (status != null && status.managed) {
                    val app = key as LiteApp
                    app.removalStrikes++
                    // Only react once the removal has been seen twice in a row.
                    if (app.removalStrikes >= 2) {
                        // The count is reset before clearing, so a later removal starts counting
                        // from zero.
                        app.removalStrikes = 0
                        LiteApp.clearPlaylist(context as PrefStore, app)
                        LiteApp.postNotice(app, item as Handler,
                            "Your playlist was removed by your service provider.")
                    }
                }
                return Unit
            }

            // Opens the playlist source picker. Mode 8 stores an instance of this mode as the
            // activity's pending action when permission has to be asked first.
            7 -> {
                val label = key as TextView
                val button = item as Button
                (context as LoginActivity).showPlaylistSourcePicker(label, button)
                return Unit
            }

            8 -> {
                // item is a reference cell holding the button; an unset cell throws instead of
                // continuing with null.
                val target = (item as kotlin.jvm.internal.Ref.ObjectRef<*>).element ?: throw UninitializedPropertyAccessException("")
                val button = target as Button
                val activity = context as LoginActivity
                val sdkInt = Build.VERSION.SDK_INT
                val label = key as TextView
                // Only on API 23 to 32 is storage access checked first; on any other level the
                // picker opens directly.
                if (sdkInt in 23..32) {
                    val permissionState: Int
                    if (sdkInt < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS",
                            "android.permission.READ_EXTERNAL_STORAGE")
                    ) {
                        val helper = NotificationHelper(activity)
                        val enabled: Boolean
                        if (sdkInt >= 24) {
                            enabled = helper.notificationManager.areNotificationsEnabled()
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
                        // checkPermission returns 0 when the permission is granted, which is the
                        // value the test below compares against.
                        permissionState = activity.checkPermission("android.permission.READ_EXTERNAL_STORAGE",
                            Process.myPid(), Process.myUid())
                    }
                    if (permissionState != 0) {
                        // Saves a mode 7 action with the same label and button, so the picker can
                        // be opened once the permission result arrives.
                        activity.pendingAction = MenuActionHandler(activity, label, button, 7)
                        val permissions = arrayOf<String?>("android.permission.READ_EXTERNAL_STORAGE")
                        val skipped = HashSet<Int>()
                        // An empty permission name is rejected with an exception before any
                        // request is made.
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
                                return Unit
                            }
                            if (!skipped.contains(0)) {
                                filtered[0] = permissions[0]
                            }
                        }
                        if (sdkInt >= 23) {
                            // Request code 42 identifies this request when the activity receives
                            // the permission result.
                            activity.requestPermissions(permissions, 42)
                        } else {
                            Handler(Looper.getMainLooper()).post(PermissionResultTask(activity, filtered))
                        }
                    } else {
                        activity.showPlaylistSourcePicker(label, button)
                    }
                } else {
                    activity.showPlaylistSourcePicker(label, button)
                }
                return Unit
            }

            else -> {
                // The filter must be set for this mode. The connection's server certificates and
                // the URL's host are passed to chainFilter.l, and its result is returned as is.
                val chainFilter = (context as HttpClient).chainFilter!!
                val chain = (key as HttpsURLConnection).serverCertificates.toList()
                return chainFilter.l((item as URL).host, chain)
            }
        }
    }
}
