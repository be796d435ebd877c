package unnamed;

/** Media engine piece: thrown when an audio processor cannot take an input format. */
public final class ErrorMessage extends Exception {
    public final AudioFormat2 inputFormat;

    public ErrorMessage(AudioFormat2 inputFormat) {
        super("Unhandled input format: " + inputFormat);
        this.inputFormat = inputFormat;
    }
}
