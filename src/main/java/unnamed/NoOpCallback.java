package unnamed;

import java.io.IOException;

/**
 * An HTTP callback that ignores the result of its call.
 */
public final class NoOpCallback implements Callback {
    @Override
    public void onFailure(HttpCall call, IOException e) {
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
    }
}
