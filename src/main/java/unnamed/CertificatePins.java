/*
 * Static holder of four ConnectionSpec instances, each built from a Labels entry, plus a string
 * array. getPinner casts legacySpec's value to HttpClient.
 */
package unnamed;

public abstract class CertificatePins {
    public static final ConnectionSpec defaultSpec;
    public static final ConnectionSpec fallbackSpec;
    /**
     * These field initializers run in textual order before the static block, so compatSpec and
     * legacySpec exist before defaultSpec and fallbackSpec.
     */
    public static final ConnectionSpec compatSpec = new ConnectionSpec(Labels.o);
    public static final ConnectionSpec legacySpec = new ConnectionSpec(Labels.n);
    public static final String[] pins = {"sha256/D8D6B/atuMWZcbbwYe1bSsnPO9YdWDeTFIpi+4mOyfQ=", "sha256/AlSQhgtJirc8ahLyekmtX+Iw+v46yPYRLJt9Cq1GlB0=", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=", "sha256/GdSW14JSaQj1qDLeJRqCfuBrIWivNUEguqMBFomhys4=", "sha256/s/tdAOmUzd8syaTuqfgGvFcn6DzA5Cmb+Vby1ST+U3Y=", "sha256/sCkq5UWXjg+7mKu9lMhhYF5bGLsy7VI/UNW3tccdR7w=", "sha256/diGVwiVYbubAI3RW4hB9xU8e/CH2GnkuvVFZE8zmgzI="};

    static {
        defaultSpec = new ConnectionSpec(Labels.p);
        fallbackSpec = new ConnectionSpec(Labels.m);
    }

    /**
     * Reads legacySpec's value on each call; a value that is not an HttpClient throws
     * ClassCastException.
     */
    public static HttpClient getPinner() {
        return (HttpClient) legacySpec.getValue();
    }
}
