/*
 * Callback that delivers an int code together with a Serializable payload.
 */
package unnamed;

import java.io.Serializable;

public interface SerializableCallback {
    void onResult(int i, Serializable serializable);
}
