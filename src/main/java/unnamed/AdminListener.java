package unnamed;

import com.dorrorio.lite.LiteApp;

import java.util.List;

import org.json.JSONObject;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Stores the playlist that the provider assigned to this device (the first of the heartbeat's
 * items: name, host, user, pass) as a managed source, replacing an earlier assignment; an
 * assignment also ends a count of "removed" replies.
 */
public final class AdminListener implements Function1<Object, Object> {
    public final LiteApp app;
    public final PrefStore playlists;

    public AdminListener(LiteApp app, PrefStore playlists) {
        this.app = app;
        this.playlists = playlists;
    }

    @Override
    public Object invoke(Object items) {
        JSONObject item = (JSONObject) ((List) items).get(0);
        app.removalStrikes = 0;
        playlists.saveXtream(new Credentials(item.optString("host"), item.optString("user"), item.optString("pass")),
                item.optString("name"), true);
        return Unit.INSTANCE;
    }
}
