package unnamed;

import java.io.IOException;

/** Media engine piece: a data source failure with the engine's error code as reason. */
public final class sa extends IOException {
    public final int reason;

    public sa(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }
}
