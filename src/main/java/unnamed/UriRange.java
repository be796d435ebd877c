/*
 * Immutable value naming a span of a Uri's content by start offset and length.
 */
package unnamed;

import android.net.Uri;

public final class UriRange {
   public final Uri uri;
   public final long offset;
   public final int length;

   public UriRange(Uri uri, long offset, int length) {
      this.uri = uri;
      this.offset = offset;
      this.length = length;
   }
}
