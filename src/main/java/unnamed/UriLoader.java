/*
 * Opens a Uri according to a LoadSpec, returning a LoadResult or throwing IOException.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public interface UriLoader {

  LoadResult open(Uri uri, LoadSpec spec) throws IOException;
}
