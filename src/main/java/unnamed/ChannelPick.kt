package unnamed

/**
 * One card of an assistant reply: the library item, the title and subtitle shown, why it was
 * picked, and whether the card offers "Not interested" (unwatched suggestions do).
 */
class ChannelPick(
    @JvmField val item: LibraryItem,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val matchReason: String,
    @JvmField val unwatched: Boolean
)
