package unnamed;

/** Media engine piece: the analytics event that tells each listener a renderer's new input format (27 audio, 25 video). */
public final class InputFormatEvent implements Consumer {
    public final EventStamp eventTime;
    public final Format format;
    public final DecoderReuseEvaluation evaluation;
    public final int kind;

    public InputFormatEvent(EventStamp eventTime, Format format, DecoderReuseEvaluation evaluation, int kind) {
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = evaluation;
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        if (kind == 27) {
            ((PlayerListener) listener).onAudioInputFormatChanged(eventTime, format, evaluation);
        } else {
            ((PlayerListener) listener).onVideoInputFormatChanged(eventTime, format, evaluation);
        }
    }
}
