package unnamed;

import android.os.Handler;

import com.dorrorio.lite.LiteApp;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/** Shows a message of the backend's heartbeat reply to the user as a notice. */
public final class NoticeListener implements Function1<Object, Object> {
    public final LiteApp app;
    public final Handler handler;

    public NoticeListener(LiteApp app, Handler handler) {
        this.app = app;
        this.handler = handler;
    }

    @Override
    public Object invoke(Object message) {
        LiteApp.Companion.postNotice(app, handler, (String) message);
        return Unit.INSTANCE;
    }
}
