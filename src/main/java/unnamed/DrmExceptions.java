/*
 * Recognises MediaDrm state exceptions and turns their diagnostic info string into an integer
 * code.
 */
package unnamed;

import android.media.MediaDrm;

public abstract class DrmExceptions {

    public static boolean isDrmStateException(Throwable throwable) {
        return throwable instanceof MediaDrm.MediaDrmStateException;
    }

    /**
     * Throws ClassCastException unless isDrmStateException is true for the argument, so callers
     * check that first.
     */
    public static int getDrmDiagnosticCode(Throwable throwable) {
        return Util.toCode(Util.parseDiagnostic(((MediaDrm.MediaDrmStateException) throwable).getDiagnosticInfo()));
    }
}
