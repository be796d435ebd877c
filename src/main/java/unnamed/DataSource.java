/*
 * A readable source that is opened with a DataSpec and closed afterwards, and that exposes its URI
 * and response headers; each method declares its own checked failures.
 */
package unnamed;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public interface DataSource extends DataReader {

    void addTransferListener(TransferListener transferListener);

    void close() throws FileSourceException, NetworkSourceException, AssetSourceException, ContentSourceException, ResourceSourceException;

    Map getResponseHeaders();

    Uri getUri();

    long open(DataSpec dataSpec) throws UnsupportedEncodingException, OpenFailedException, RequestFailedException;
}
