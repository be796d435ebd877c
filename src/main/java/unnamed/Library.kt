package unnamed

/**
 * The titles loaded for one request (live channels, movies and series of the active source),
 * with a message for each kind that could not be loaded.
 */
class Library(@JvmField val items: List<LibraryItem>, @JvmField val warnings: List<String>) {
    /** The items by their "kind:id" key, built on first use; a repeated key keeps the last item. */
    @JvmField
    val itemsByKey: Lazy<Map<String, LibraryItem>> = lazy { items.associateBy { it.key() } }
}
