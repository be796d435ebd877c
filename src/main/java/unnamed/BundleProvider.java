/*
 * Declares a single getter through which implementers hand out an Android Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleProvider {
    public abstract Bundle getBundle();
}
