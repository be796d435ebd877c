package unnamed;

import android.view.View;

/**
 * A one-argument callback of several screens, chosen by kind; first and second must be of the
 * kind's types. 1: a Home card's image finished loading (first the card's item, second its cell).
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
            case 1: {
                ChannelItem2 item = (ChannelItem2) first;
                ChannelCell cell = (ChannelCell) second;
                // Without an image the title must show, on a cell not rebound to another item since.
                if (!Boolean.TRUE.equals(value) && item.title.equals(cell.getContentDescription())) {
                    cell.label.setVisibility(View.VISIBLE);
                }
                return Done.INSTANCE;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
