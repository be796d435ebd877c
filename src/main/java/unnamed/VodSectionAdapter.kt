/*
 * Feeds a category screen's list. Position 0 is a header showing the host's top panel, and each
 * later position i shows items[i-1] as a PosterCell, so the count is always one more than the item
 * count. For example, 5 posters give 6 positions, and 4 maps to items[3]. View type 0 marks the
 * header.
 */
package unnamed

import android.view.ViewGroup

class VodSectionAdapter(val host: CategoryScreen) : ItemAdapter() {
    @JvmField var items: List<Poster> = emptyList()

    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(i: Int): Int = if (i == 0) 0 else 1

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val holder = viewHolder as PosterHolder
        // The header has nothing to bind, because its panel is set up once in onCreateViewHolder.
        if (i <= 0) return
        val cell = holder.view as PosterCell
        val poster = items[i - 1]
        cell.title.setText(poster.name)
        // The poster image is requested at host.dp(300).
        ImageLoader.displayImageDefault(poster.image, cell.img, host.dp(300), null, 24)
        cell.setOnClickListener(ClickHandler(host, 9, poster))
        cell.setOnLongClickListener(PosterLongClick(host, poster, cell))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == 0) {
            // The top panel is reused as the header row, so detach it from any previous parent first.
            val panel = host.topPanel
            val currentParent = panel.getParent()
            var viewGroup = currentParent as? ViewGroup
            if (viewGroup != null) {
                viewGroup.removeView(panel)
            }
            val params = SizeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Both side margins are set to minus the host's sidePadding, so a sidePadding of 24
            // gives margins of -24 on each side.
            params.leftMargin = -host.sidePadding
            params.rightMargin = params.leftMargin
            panel.setLayoutParams(params)
            return PosterHolder(panel)
        }
        return PosterHolder(PosterCell(host, parent.getContext()))
    }
}
