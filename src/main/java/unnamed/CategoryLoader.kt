package unnamed

/**
 * Loads the categories of one content kind of the library loader's source (RequestBuilder2 kind
 * 0): kind 0 live groups, 1 movie categories, 2 series categories.
 */
class CategoryLoader(private val loader: RequestBuilder2, private val kind: Int) : () -> Iterable<Category> {
    override fun invoke(): Iterable<Category> {
        val creds = loader.detail as Credentials
        return when (kind) {
            0 -> DorrorioTools.getLiveCategories(creds)
            1 -> DorrorioTools.getVodCategories(creds)
            else -> DorrorioTools.getSeriesCategories(creds)
        }
    }
}
