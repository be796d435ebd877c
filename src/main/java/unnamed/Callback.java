/*
 * Receives the result of an HttpCall: either the IOException that failed it, or the response.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public interface Callback {

    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response) throws EOFException;
}
