package unnamed;

import java.io.IOException;

/** Media engine piece: thrown when an asset data source failed. */
public class AssetSourceException extends IOException {
}
