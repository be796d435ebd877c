package unnamed;

/** Media engine piece: a failure of a renderer, with the format it was handling and how far that format is supported. */
public final class RendererError extends RuntimeException {
    public final int type;
    public final int errorCode;
    public final String rendererName;
    public final int rendererIndex;
    public final Format2 rendererFormat;
    public final int rendererFormatSupport;
    public final boolean isRecoverable;

    public RendererError(int type, Exception cause, int errorCode, String rendererName, int rendererIndex,
            Format2 rendererFormat, int rendererFormatSupport, boolean isRecoverable) {
        super(rendererName + " error, index=" + rendererIndex + ", format=" + rendererFormat + ", format_supported="
                + rendererFormatSupport, cause);
        this.type = type;
        this.errorCode = errorCode;
        this.rendererName = rendererName;
        this.rendererIndex = rendererIndex;
        this.rendererFormat = rendererFormat;
        this.rendererFormatSupport = rendererFormatSupport;
        this.isRecoverable = isRecoverable;
    }
}
