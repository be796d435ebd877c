/*
 * Click handler for a dialog list, with one of two behaviours fixed by the constructor. Mode 0
 * treats the picked item as a Category and loads its channels on the page's executor. Mode 1
 * writes the picked option into the static slot array shared through AbstractRecord. It then
 * refreshes every tile, restarts the tile for that slot and recomputes which tile plays sound. The
 * two constructors differ only in parameter order, and that order selects the mode.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChannelClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final int index;
    public final List items;
    public final MultiviewPage page;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        MultiviewPage multiviewPage = this.page;
        List list = this.items;
        int index = this.index;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(multiviewPage, "this$0");
                Category category = (Category) list.get(i);
                // A duration argument of 0 is Toast.LENGTH_SHORT. The message is shown before the
                // background task is queued.
                Toast.makeText(multiviewPage.activity, "Loading channels\u2026", 0).show();
                multiviewPage.executor.execute(new TaskRunnable3(multiviewPage, category, index, 9));
                return;
            default:
                List options = this.items;
                int slot = this.index;
                Intrinsics.checkNotNullParameter(this.page, "this$0");
                ((Object[]) AbstractRecord.slots)[slot] = options.get(i);
                // Audio moves to the new slot only when no slot currently holds audio: the index
                // is negative or points at an empty slot. For example, with audioIndex -1 and slot
                // 2, audioIndex becomes 2.
                if (AbstractRecord.audioIndex < 0 || AbstractRecord.slots[AbstractRecord.audioIndex] == null) {
                    AbstractRecord.audioIndex = slot;
                }
                for (ChannelTileView updateViews : (ArrayList<ChannelTileView>) this.page.tiles) {
                    updateViews.updateViews();
                }
                // First tile whose index matches the chosen slot, or null
                Iterator it = this.page.tiles.iterator();
                Object found;
                do {
                    if (!it.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it.next();
                } while (((ChannelTileView) found).getIdx() != slot);
                ChannelTileView sq = (ChannelTileView) found;
                if (sq != null) {
                    // Clears the tile's useTs flag and fail count before use. Playback starts only
                    // while the page is resumed, but the tile takes focus either way.
                    sq.setUseTs(false);
                    sq.setFails(0);
                    if (this.page.resumed) {
                        sq.startPlayback();
                    }
                    sq.requestFocus();
                }
                for (ChannelTileView sound : (ArrayList<ChannelTileView>) this.page.tiles) {
                    // Each tile has sound turned on only if its index equals audioIndex; every
                    // other tile has it turned off.
                    sound.setSound(AbstractRecord.audioIndex == sound.getIdx());
                }
                return;
        }
    }

    /**
     * Parameter order (page, index, list) selects mode 0.
     */
    public ChannelClickListener(MultiviewPage multiviewPage, int i, ArrayList arrayList) {
        this.mode = 0;
        this.page = multiviewPage;
        this.index = i;
        this.items = arrayList;
    }

    /**
     * Parameter order (index, list, page) selects mode 1.
     */
    public ChannelClickListener(int i, ArrayList arrayList, MultiviewPage multiviewPage) {
        this.mode = 1;
        this.index = i;
        this.items = arrayList;
        this.page = multiviewPage;
    }
}
