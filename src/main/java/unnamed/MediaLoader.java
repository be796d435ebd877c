/*
 * Contract with an open call, which takes an input and a time value, and a release call.
 */
package unnamed;

import java.io.IOException;

public interface MediaLoader {
   s7 open(ac input, long timeUs) throws IOException;

   void release();
}
