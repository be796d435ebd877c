/*
 * A single-argument function object with two behaviors chosen by which constructor built it;
 * invoke casts its argument according to mode. Mode 0 takes a message String, marks the app
 * blocked in preferences and may post a BlockedNotifier; any other mode takes a PushNotification,
 * posts a MultiTaskRunnable and sends a signed acknowledgement. Both return Unit, and checked
 * exceptions escape unwrapped through sneakyThrow.
 */
package unnamed;

import android.os.Handler;

import com.dorrorio.lite.LiteApp;
import com.dorrorio.lite.ui.BlockedActivity;

import org.json.JSONObject;
import kotlin.Unit;

public final class PushAckTask extends AbstractFunction2 implements RecordMapper {

    // 0: stores a block message, 1: acknowledges a push notification
    public final int mode;
    public final Handler handler;
    public final LiteApp app;

    /**
     * Argument order alone selects the mode: (Handler, LiteApp) gives 1, (LiteApp, Handler) gives
     * 0.
     */
    public PushAckTask(Handler handler, LiteApp app) {
        super(1);
        this.mode = 1;
        this.handler = handler;
        this.app = app;
    }

    public PushAckTask(LiteApp app, Handler handler) {
        super(1);
        this.mode = 0;
        this.app = app;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.mode) {
                case 0:
                    String it = (String) obj;
                    Intrinsics.checkNotNullParameter(it, "msg");
                    AdminPrefs prefStore = this.app.getPrefStore();
                    // apply() writes the flag and message asynchronously; the notifier is posted
                    // only while BlockedActivity.isForeground is false.
                    prefStore.prefs.edit().putBoolean("blocked", true).putString("blocked_msg", it).apply();
                    if (!BlockedActivity.isForeground) {
                        this.handler.post(new BlockedNotifier(this.app, 2));
                    }
                    return Unit.INSTANCE;
                default:
                    PushNotification push = (PushNotification) obj;
                    Intrinsics.checkNotNullParameter(push, "push");
                    LiteApp liteApp = this.app;
                    this.handler.post(new MultiTaskRunnable(liteApp, 22, push));
                    HeartbeatClient heartbeatClient = (HeartbeatClient) liteApp.lazyDeviceRegistry.getValue();
                    heartbeatClient.getClass();
                    String str = push.title;
                    Intrinsics.checkNotNullParameter(str, "title");
                    // The body carries the device id and push title; it goes through postSigned to
                    // an endpoint resolved by ConfigDecryptor on each call, and enqueue returns
                    // without waiting, handing the result to Handler2(17).
                    JSONObject json = new JSONObject()
                            .put("device_id", heartbeatClient.getDeviceId())
                            .put("push_title", str);
                    String decryptEndpoint = ConfigDecryptor.decrypt("EP_ACK_PUSH",
                            "eKZEfEO4EV0tjbjp3wnGeUHwamGYNmKOHc4RlNUg8DnobgNkQUVEXl20uPurIIpn");
                    Intrinsics.checkNotNull(json);
                    heartbeatClient.postSigned(decryptEndpoint, json).enqueue(new Handler2(17));
                    return Unit.INSTANCE;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
