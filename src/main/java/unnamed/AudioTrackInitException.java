package unnamed;

// Thrown when AudioTrack initialization fails; the message carries the error code and the
// requested configuration.
public final class AudioTrackInitException extends Exception {

    public final int errorCode;
    public final boolean recoverable;

    public AudioTrackInitException(int errorCode, int sampleRate, int channelConfig, int encoding,
            Format2 format, boolean recoverable, RuntimeException cause) {
        // The suffix " (recoverable)" appears only when recoverable is true, and the cause is kept
        // as the exception cause.
        super("AudioTrack init failed " + errorCode + " Config(" + sampleRate + ", " + channelConfig + ", " + encoding
                + ") " + format + (recoverable ? " (recoverable)" : ""), cause);
        this.errorCode = errorCode;
        this.recoverable = recoverable;
    }
}
