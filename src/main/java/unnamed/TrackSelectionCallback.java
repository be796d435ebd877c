package unnamed;

import org.videolan.libvlc.MediaPlayer;
import kotlin.Unit;

/** Applies the track id chosen in the VLC player's menu: kind 0 the audio track, kind 1 the subtitles. */
public final class TrackSelectionCallback implements RecordMapper {
    public final MediaPlayer player;
    public final int kind;

    public TrackSelectionCallback(MediaPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object id) {
        if (kind == 0) {
            player.setAudioTrack((Integer) id);
        } else {
            player.setSpuTrack((Integer) id);
        }
        return Unit.INSTANCE;
    }
}
