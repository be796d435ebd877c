package unnamed;

import android.content.Intent;

import com.dorrorio.lite.ui.PlayerActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

/**
 * A Home live favourite's click (kind 1): plays the channel full screen, with the whole row of
 * favourites as the channel list, so zapping moves through them.
 */
public final class LiveChannelAction implements Supplier {
    public final HomeController home;
    public final List<FavItem> favorites;
    public final int index;
    public final int kind;

    public LiveChannelAction(HomeController home, List<FavItem> favorites, int index, int kind) {
        this.home = home;
        this.favorites = favorites;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ArrayList<ChannelItem> channels = new ArrayList<>(favorites.size());
        for (FavItem fav : favorites) {
            channels.add(new ChannelItem(fav.id, fav.name, fav.icon, "", fav.category));
        }
        ChannelState.credentials = home.getCreds();
        ChannelState.channels = channels;
        ChannelState.index = index;
        home.getActivity().startActivity(new Intent(home.getActivity(), PlayerActivity.class));
        return Unit.INSTANCE;
    }
}
