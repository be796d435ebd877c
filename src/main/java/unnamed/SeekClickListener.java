package unnamed;

import com.dorrorio.lite.ui.VlcPlayerActivity;
import kotlin.Unit;

/** The VLC player's seek buttons: kind 0 goes back 10 s, kind 1 forward 30 s. */
public final class SeekClickListener implements Supplier {
    public final VlcPlayerActivity activity;
    public final int kind;

    public SeekClickListener(VlcPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        VlcPlayerActivity.seek(activity, kind == 0 ? -10000L : 30000L);
        return Unit.INSTANCE;
    }
}
