package unnamed;

import com.dorrorio.lite.ui.PlayerActivity;
import kotlin.Unit;

/**
 * The live player's deferred values and callbacks: kind 1 makes its favourites store, 2 its hidden-channel
 * store, 3 its parental control; kind 0 runs once the PIN of a locked group was entered and opens that group.
 */
public final class ActivityCallback implements Supplier {
    public final PlayerActivity activity;
    public final int kind;

    public ActivityCallback(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return new FavoritesStore(activity);
            case 2:
                return new HiddenIdStore(activity);
            case 3:
                return new ParentalControl(activity);
            default:
                activity.loadChannelsForGroup();
                activity.focusChannels();
                return Unit.INSTANCE;
        }
    }
}
