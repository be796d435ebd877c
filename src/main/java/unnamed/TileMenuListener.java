package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorio.lite.ui.PlayerActivity;

/**
 * The menu of a filled multiview tile, in its order: play the channel full screen, move the sound
 * to this tile (or mute it when it has the sound), pick another channel, or empty the tile.
 */
public final class TileMenuListener implements DialogInterface.OnClickListener {
    public final MultiviewPage page;
    public final int index;

    public TileMenuListener(MultiviewPage page, int index) {
        this.page = page;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChannelItem channel = AbstractRecord.slots[index];
        if (channel == null) {
            return;
        }
        switch (which) {
            case 0:
                ChannelState.credentials = page.creds;
                ChannelState.channels = FileUtils.listOf(channel);
                ChannelState.index = 0;
                page.activity.startActivity(new Intent(page.activity, PlayerActivity.class));
                return;
            case 1:
                AbstractRecord.audioIndex = AbstractRecord.audioIndex == index ? -1 : index;
                for (Object tile : page.tiles) {
                    ((ChannelTileView) tile).setSound(AbstractRecord.audioIndex == ((ChannelTileView) tile).getIdx());
                    ((ChannelTileView) tile).updateViews();
                }
                return;
            case 2:
                page.loadCategory(index);
                return;
            default:
                AbstractRecord.slots[index] = null;
                for (Object tile : page.tiles) {
                    if (((ChannelTileView) tile).getIdx() == index) {
                        ((ChannelTileView) tile).releasePlayer();
                        ((ChannelTileView) tile).updateViews();
                    }
                }
        }
    }
}
