package unnamed

/**
 * One title of the provider's catalogue as the library and the assistant see it: a live channel,
 * movie or series with its category, and what is known of it (plot, rating, year, guide id).
 */
data class LibraryItem(
    @JvmField val kind: String,
    @JvmField val id: String,
    @JvmField val name: String = "",
    @JvmField val icon: String = "",
    @JvmField val categoryId: String = "",
    @JvmField val categoryName: String = "",
    @JvmField val extension: String = "",
    @JvmField val plot: String = "",
    val rating: Double? = null,
    val year: Int? = null,
    @JvmField val epgId: String = ""
) {
    /** The Java callers' form: each set bit of defaults (bit 2 = name ... bit 10 = epgId) takes that default. */
    constructor(
        kind: String, id: String, name: String?, icon: String?, categoryId: String?, categoryName: String?,
        extension: String?, plot: String?, rating: Double?, year: Int?, epgId: String?, defaults: Int
    ) : this(
        kind, id, if (defaults and 4 != 0) "" else name ?: "", if (defaults and 8 != 0) "" else icon ?: "",
        if (defaults and 16 != 0) "" else categoryId ?: "", if (defaults and 32 != 0) "" else categoryName ?: "",
        if (defaults and 64 != 0) "" else extension ?: "", if (defaults and 128 != 0) "" else plot ?: "",
        if (defaults and 256 != 0) null else rating, if (defaults and 512 != 0) null else year,
        if (defaults and 1024 != 0) "" else epgId ?: ""
    )

    /** "kind:id", the key under which favourites, dismissals and watchlists know the title. */
    fun key(): String = "$kind:$id"
}
