/*
 * Closes each incoming stream at once with error code 8 and no extra cause.
 */
package unnamed;

import java.io.IOException;

public final class StreamCancelHandler extends ConnectionListener {
   public StreamCancelHandler() {
   }

   @Override
   public final void onFrame(Frame stream) throws IOException {
      Intrinsics.checkNotNullParameter(stream, "stream");
      stream.close(8, null);
   }
}
