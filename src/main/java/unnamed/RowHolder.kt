package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * One Home row: a title over a horizontal list of cards, each cardWidth x cardHeight px (live rows
 * fit channel logos into theirs). The row stays hidden while it has no cards.
 */
class RowHolder(val home: HomeController, title: String, cardWidth: Int, cardHeight: Int, live: Boolean) {
    @JvmField val titleView = DorrorioTools.createLabel(home.activity, title, 18f, true).apply {
        setPadding(home.pad, 0, home.pad, home.dp(6))
    }
    @JvmField val adapter = ItemAdapter({
        ChannelCell(home, cardWidth, cardHeight, live).apply {
            (layoutParams as ViewGroup.MarginLayoutParams).rightMargin = home.dp(12)
        }
    }, CellBinder.channelBinder)
    @JvmField val recycler = RecyclerView(home.activity).apply {
        layoutManager = LinearLayoutManager(home.activity, RecyclerView.HORIZONTAL, false)
        clipToPadding = false
        clipChildren = false
        itemAnimator = null
        // Room above and below for the focused card's zoom.
        setPadding(home.pad, home.dp(6), home.pad, home.dp(10))
        setAdapter(this@RowHolder.adapter)
    }
    @JvmField val root = LinearLayout(home.activity).apply {
        orientation = LinearLayout.VERTICAL
        clipChildren = false
        visibility = View.GONE
        addView(titleView)
        addView(recycler, LinearLayout.LayoutParams(-1, cardHeight + home.dp(16)))
    }

    /** Shows the cards (the title too when it is not null); an empty list hides the row. */
    fun bind(title: String?, items: List<ChannelItem2>) {
        if (title != null) {
            titleView.text = title
        }
        // A row that held the focus gives it back to the same position once the new cards are laid out.
        val focused = recycler.focusedChild
        val position = if (focused != null) recycler.getChildAdapterPosition(focused) else RecyclerView.NO_POSITION
        adapter.submitItems(items)
        root.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        if (position != RecyclerView.NO_POSITION && items.isNotEmpty()) {
            recycler.post(TaskRunnable3(home, this, Math.min(position, items.size - 1), 4))
        }
    }
}
