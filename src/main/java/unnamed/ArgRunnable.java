package unnamed;

import android.view.View;
import kotlin.Unit;

/**
 * A one-argument callback of several screens, chosen by kind; first and second must be of the
 * kind's types. 0: a guide row's programmes; 6: the search filter; 1: a Home card's image finished loading (first the card's item, second its cell); 7: the
 * Movies / TV Shows hero's backdrop finished loading (first the screen, second the title).
 */
public final class ArgRunnable implements RecordMapper {
    public final Object first;
    public final int kind;
    public final Object second;

    public ArgRunnable(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // A guide row's programmes arrived (first the grid, second the channel): cached, the
                // request mark cleared; the info panel follows when the row is the selected one.
                ChannelGridView grid = (ChannelGridView) first;
                ChannelItem channel = (ChannelItem) second;
                grid.cache.put(channel.id, value);
                grid.loadingKeys.remove(channel.id);
                grid.invalidate();
                if (grid.channels.indexOf(channel) == grid.selectedRow) {
                    grid.dispatchSelect();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // A search index entry (first the query, second the panel): kept when its name holds
                // the query in any case and parental control lets it through, else null.
                String query = ((String) first).toLowerCase(java.util.Locale.ROOT);
                Genre entry = (Genre) value;
                boolean match = entry.label.toLowerCase(java.util.Locale.ROOT).contains(query)
                        && !((SearchPanel) second).store.isItemBlocked(entry.kind, entry.categoryId, entry.label, "");
                return match ? entry : null;
            }
            case 1: {
                ChannelItem2 item = (ChannelItem2) first;
                ChannelCell cell = (ChannelCell) second;
                // Without an image the title must show, on a cell not rebound to another item since.
                if (!Boolean.TRUE.equals(value) && item.title.equals(cell.getContentDescription())) {
                    cell.label.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                CategoryScreen screen = (CategoryScreen) first;
                Poster poster = (Poster) second;
                // The hero's backdrop finished loading: the poster joins it if the title still shows.
                if (ListUtils.getOrNull(screen.focusedItemIndex, screen.visibleItems) == poster) {
                    screen.showPoster(poster);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
