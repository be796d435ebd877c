/*
 * Packs several unrelated helpers into one class. The constructor chosen sets kind, and the five
 * Any fields mean different things per kind. Kind 2 is an HTTP request builder: setUrl, method and
 * addHeader fill the fields, and build copies them into an immutable request. Kind 0 wraps a
 * context, credentials and the application object to read settings, check enabled sections and
 * load the catalogue. Kind 3 holds a caption tree with its sorted key times for the LongList
 * methods and loadTextOverlays; kind 1 only stores provider fields for toString.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.os.Build
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.Pair
import com.dorrorio.lite.LiteApp
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet

class RequestBuilder2 : LongList {
    /**
     * 0 is catalogue and settings, 1 is the provider description, 2 is the request builder, 3 is
     * the timed overlay. The value is fixed at construction and selects how the fields below are
     * cast.
     */
    @JvmField val kind: Int
    /**
     * target holds the context, authority, URL or caption tree; detail holds the credentials,
     * package, method or sorted times; helper holds the application object, query, header builder
     * or read-only style map (kinds 0, 1, 2, 3 in that order).
     */
    @JvmField var target: Any? = null
    @JvmField var detail: Any? = null
    @JvmField var helper: Any? = null
    /**
     * payload holds the status tracker, certificate lists, request body or region map; extras
     * holds the activity holder, the joined authority-package-query string, the tag map or the
     * image map.
     */
    @JvmField var payload: Any? = null
    @JvmField var extras: Any? = null

    constructor() {
        kind = 2
        // Starts as GET with no headers and an empty tag map; build still needs setUrl first.
        extras = LinkedHashMap<Any, Any>()
        detail = "GET"
        helper = HeaderSetBuilder(0)
    }

    constructor(ctx: Context, creds: Credentials, prefs: UserLibraryStore) {
        kind = 0
        target = ctx
        detail = creds
        val applicationContext = ctx.applicationContext
        helper = applicationContext as LiteApp
        payload = ItemStatusTracker(ctx, prefs)
        extras = ActivityHolder(3, this)
    }

    constructor(node: OverlayBuilder, styles: HashMap<String, *>, regions: HashMap<String, OverlayStyle>, images: HashMap<String, String>) {
        kind = 3
        target = node
        payload = regions
        extras = images
        // Wrapped in a read-only view, which still reflects later changes made to the caller's
        // map.
        helper = Collections.unmodifiableMap(styles)
        // A TreeSet sorts and removes duplicates, so detail becomes a strictly ascending array:
        // keys 5, 2, 5 give [2, 5].
        val col = TreeSet<Long>()
        var index = 0
        node.collectKeys(col, false)
        val times = LongArray(col.size)
        for (l in col) {
            times[index] = l
            index++
        }
        detail = times
    }

    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<List<ByteArray>>) {
        kind = 1
        target = providerAuthority
        detail = providerPackage
        helper = query
        payload = certificates
        extras = "$providerAuthority-$providerPackage-$query"
    }

    constructor(flag: Boolean) {
        kind = 2
    }

    companion object {
        /** Maps category ids to names; any failure yields an empty map. */
        @JvmStatic
        fun safeMap(source: () -> Iterable<Category>): Map<String, String> {
            // Any exception from the source or during mapping is swallowed. With duplicate ids,
            // the last name wins.
            return runCatching {
                source().associate { it.id to it.name }
            }.getOrElse { emptyMap() }
        }
    }

    override fun getValue(index: Int): Long {
        return (detail as LongArray)[index]
    }

    override fun size(): Int {
        return (detail as LongArray).size
    }

    override fun findIndex(l: Long): Int {
        val longs = detail as LongArray
        // A result from Util.b at or past the end of the array is reported as -1.
        val index = Util.b(longs, l, false)
        return if (index < longs.size) index else -1
    }

    override fun toString(): String {
        return if (kind == 1) {
            val sb = StringBuilder()
            sb.append("FontRequest {")
            sb.append("mProviderAuthority: " + (target as String?) + ", mProviderPackage: " + (detail as String?) + ", mQuery: " + (helper as String?) + ", mCertificates:")
            var certIndex = 0
            // Each certificate set becomes one bracketed group with one quoted Base64 string per
            // byte array. DEFAULT flags end each encoding with a line break.
            while (certIndex < (payload as List<*>).size) {
                sb.append(" [")
                val certs = (payload as List<List<ByteArray>>)[certIndex]
                var byteIndex = 0
                while (byteIndex < certs.size) {
                    sb.append(" \"")
                    sb.append(Base64.encodeToString(certs[byteIndex], Base64.DEFAULT))
                    sb.append("\"")
                    byteIndex++
                }
                sb.append(" ]")
                certIndex++
            }
            sb.append("}")

            sb.append("mCertificatesArray: 0")

            sb.toString()
        } else {
            super.toString()
        }
    }

    fun setUrl(url: String) {
        // A ws: or wss: prefix, in any letter case, becomes http: or https: by replacing its first
        // three or four characters. Other text is parsed unchanged.
        val string = (if (!(url.startsWith("ws:", ignoreCase = true))) {
            if (url.startsWith("wss:", ignoreCase = true)) {
                "https:" + url.substring(4)
            } else {
                url
            }
        } else {
            "http:" + url.substring(3)
        })
        val builder = RequestUrl.RequestBuilder()
        builder.parse(null, string)
        target = builder.build()
    }

    fun method(method: String, body: HttpRequestBody?) {
        // The method must be non-empty. A null body is refused for POST, PUT, PATCH, PROPPATCH and
        // REPORT, and a non-null body must pass permitsRequestBody. A failing call throws
        // IllegalArgumentException before any field changes, so the previous method and body
        // remain.
        require(!(method.isEmpty())) { "method.isEmpty() == true" }
        if (body == null) {
            require(!(method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT")) { "method $method must have a request body." }
        } else {
            require(permitsRequestBody(method)) { "method $method must not have a request body." }
        }
        detail = method
        payload = body
    }

    fun addHeader(name: String, value: String) {
        val headers = helper as HeaderSetBuilder
        name.checkName()
        value.checkValue(name)
        // Removing first makes this a replace: after two calls with the same name, only the second
        // value remains.
        headers.removeAll(name)
        headers.add(name, value)
    }

    fun build(): AiSuggestionHelper {
        // Throws IllegalStateException until setUrl has stored a URL.
        val url = (target as RequestUrl?) ?: throw IllegalStateException("url == null")
        val method = detail as String
        val headers = (helper as HeaderSetBuilder).build()
        val body = payload as HttpRequestBody?
        val tags = extras as LinkedHashMap<Any, Any>
        // Tags are copied, so later edits to this builder's map do not reach the built request. An
        // empty map becomes emptyMap().
        val immutableTags: Map<Any, Any> = if (tags.isEmpty()) {
            emptyMap()
        } else {
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        return AiSuggestionHelper(url, method, headers, body, immutableTags)
    }

    /** Reads the connection state (null if unknown) and the player preferences. */
    fun getPlayerSettings(): PlaybackInfo {
        val ctx = target as Context
        val prefs = ctx.applicationContext.getSharedPreferences("dorrorio_lite_settings", Context.MODE_PRIVATE)
        // Null when the service lookup throws or no network is active; otherwise the connected
        // flag.
        val online = runCatching {
            val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.activeNetworkInfo?.isConnected
        }.getOrNull()
        // Missing preferences fall back to player "auto" and buffer 30000.
        return PlaybackInfo(online, prefs.getString("vod_player", "auto") ?: "auto", prefs.getInt("buffer", 30000), Build.VERSION.SDK_INT)
    }

    /** Kind 0: the status tracker kept in payload, which the assistant filters items with. */
    val cache: ItemStatusTracker get() = payload as ItemStatusTracker

    /** Is this content kind enabled? */
    fun isKindEnabled(kind: String): Boolean {
        // Only movie, series and live map to navigation keys. Any other kind, or a disabled one,
        // gives false.
        when (kind) {
            "movie" -> if (!(helper as LiteApp).prefStore.isNavDisabled("movies")) return true
            "series" -> if (!(helper as LiteApp).prefStore.isNavDisabled("tv_shows")) return true
            "live" -> if (!(helper as LiteApp).prefStore.isNavDisabled("live_tv")) return true
        }
        return false
    }

    /** Is this top-level section visible? */
    fun isSectionVisible(section: String): Boolean {
        val store = (helper as LiteApp).prefStore
        // These sections need premium before any nav check. Home is not in the set, so it only
        // needs movies or TV shows enabled. Example: without premium, guide is false even when
        // both of its keys are enabled.
        val paid = setOf("search", "guide", "movies", "tv_shows", "favorites")
        if ((section) in (paid)) {
            if (!store.isPremium()) return false
        }
        return when (section) {
            "home" -> !store.isNavDisabled("movies") || !store.isNavDisabled("tv_shows")
            "guide" -> !store.isNavDisabled("guide") && !store.isNavDisabled("live_tv")
            else -> !store.isNavDisabled(section)
        }
    }

    /** Loads the catalogue items for the requested kinds, collecting a message for each kind that failed. */
    fun loadItems(modes: Set<String>, cancel: CancelToken): Library {
        (payload as ItemStatusTracker).reload()
        val items = ArrayList<LibraryItem>()
        val problems = ArrayList<String>()
        val creds = detail as Credentials

        // Each kind is loaded on its own. Its cancellation check sits outside runCatching, so it
        // propagates. A failure adds one message, and items already added for that kind stay in
        // the list.
        if ("live" in modes) {
            cancel.throwIfCanceled()
            runCatching {
                val categories = safeMap(CategoryLoader(this, 0))
                for (channel in DorrorioTools.getLiveStreams(creds, null)) {
                    items.add(
                        LibraryItem(
                            "live", channel.id, channel.name, channel.icon, channel.categoryId,
                            categories[channel.categoryId] ?: "", epgId = channel.epgChannelId
                        )
                    )
                }
            }.onFailure { problems.add("Live channels could not be loaded.") }
        }
        if ("movie" in modes) {
            cancel.throwIfCanceled()
            runCatching {
                val categories = safeMap(CategoryLoader(this, 1))
                for (movie in DorrorioTools.getVodStreams(creds, null)) {
                    items.add(
                        LibraryItem(
                            "movie", movie.id, movie.name, movie.icon,
                            movie.categoryId, categories[movie.categoryId] ?: "", movie.extension, rating = movie.rating.toDoubleOrNull()
                        )
                    )
                }
            }.onFailure { problems.add("Movies could not be loaded.") }
        }
        if ("series" in modes) {
            cancel.throwIfCanceled()
            runCatching {
                val categories = safeMap(CategoryLoader(this, 2))
                for (show in DorrorioTools.getSeries(creds, null)) {
                    items.add(
                        LibraryItem(
                            "series", show.id, show.name, show.cover, show.categoryId,
                            categories[show.categoryId] ?: "", "", show.plot, show.rating.toDoubleOrNull(),
                            show.year.take(4).toIntOrNull()
                        )
                    )
                }
            }.onFailure { problems.add("TV shows could not be loaded.") }

        }
        // A cancel that arrives during the last load throws here rather than returning a partial
        // library.
        cancel.throwIfCanceled()
        return Library(items, problems)
    }

    override fun loadTextOverlays(fromUs: Long): List<Cue> {
        val current = target as OverlayBuilder
        val bitmaps = ArrayList<Pair<String, String>>()
        // Collects image regions and text spans active at the given time. collectStyles then
        // receives the builders already filled by collectSpans.
        current.collectImages(fromUs, current.root, bitmaps)
        // TreeMap keeps region ids sorted, so text cues come out in region order after all image
        // cues.
        val builders = TreeMap<String, CaptionBuilder>()
        current.collectSpans(fromUs, false, current.root, builders)
        val styles = helper as Map<String, *>
        val regions = payload as Map<String, OverlayStyle>
        current.collectStyles(
            fromUs,
            styles,
            regions,
            current.root,
            builders
        )
        val result = ArrayList<Cue>()
        for (entry in bitmaps) {
            // An image whose id has no entry in the image map is skipped. Its region must exist in
            // regions, or the !! throws.
            val raw = (extras as Map<String, String>)[entry.second] ?: continue
            val bytes = Base64.decode(raw, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val style = regions[entry.first]!!
            result.add(
                Cue(
                    null, null, null, bitmap, style.line, 0, style.lineAnchor, style.position, 0,
                    Int.MIN_VALUE, -3.4028235E38f, style.width, style.height, false, -16777216,
                    style.verticalType, 0.0f
                )
            )
        }
        for (entry in builders.entries) {
            val style = regions[entry.key]!!
            val builder = entry.value

            // The text must already be a SpannableStringBuilder, because all cleanup below edits
            // it in place.
            val sb = builder.text!! as SpannableStringBuilder

            // Each placeholder span is deleted together with the text it covers, before whitespace
            // cleanup.
            for (span in sb.getSpans(0, sb.length, PlaceholderSpan::class.java)) {
                sb.replace(sb.getSpanStart(span), sb.getSpanEnd(span), "")
            }

            // Collapse runs of spaces, then trim spaces at the ends and around line breaks.
            var start = 0
            while (start < sb.length) {
                if (sb[start] == ' ') {
                    var end = start + 1
                    var spaceCount = 0

                    while (end < sb.length && sb[end] == ' ') {
                        end++
                        spaceCount++
                    }

                    // Keeps only the first space of a run. For "a   b", the run at index 1 has two
                    // extra spaces, so indexes 1 to 2 are deleted and "a b" remains.
                    if (spaceCount > 0) {
                        sb.delete(start, start + spaceCount)
                    }
                }
                start++
            }

            if (sb.length > 0 && sb[0] == ' ') {
                sb.delete(0, 1)
            }

            var i = 0
            // Drops a space that directly follows a line break.
            while (i < sb.length - 1) {
                if (sb[i] == '\n' && sb[i + 1] == ' ') {
                    sb.delete(i + 1, i + 2)
                }
                i++
            }

            if (sb.length > 0 && sb[sb.length - 1] == ' ') {
                sb.delete(sb.length - 1, sb.length)
            }

            i = 0
            while (i < sb.length - 1) {
                // Drops a space directly before a line break; one trailing line break is removed
                // after this.
                if (sb[i] == ' ' && sb[i + 1] == '\n') {
                    sb.delete(i, i + 1)
                }
                i++
            }

            if (sb.length > 0 && sb[sb.length - 1] == '\n') {
                sb.delete(sb.length - 1, sb.length)
            }
            // The region's style sets position, size and text size on the builder before it
            // becomes a cue.
            builder.line = style.line
            builder.lineType = style.lineType
            builder.lineAnchor = style.lineAnchor
            builder.position = style.position
            builder.size = style.width
            builder.textSize = style.textSize
            builder.textSizeType = style.textSizeType
            builder.verticalType = style.verticalType
            result.add(builder.build())
        }
        return result
    }
}
