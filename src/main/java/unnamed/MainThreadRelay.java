package unnamed;

import android.os.Handler;

import com.dorrorio.lite.LiteApp;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/** Runs the licence-state work of its kind (see BlockedNotifier) on the main thread. */
public final class MainThreadRelay implements Function0<Object> {
    public final Handler handler;
    public final int kind;
    public final LiteApp app;

    public MainThreadRelay(Handler handler, int kind, LiteApp app) {
        this.handler = handler;
        this.kind = kind;
        this.app = app;
    }

    @Override
    public Object invoke() {
        handler.post(new BlockedNotifier(app, kind));
        return Unit.INSTANCE;
    }
}
