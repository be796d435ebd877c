package unnamed;

/** Media engine piece: the analytics event that tells each listener a renderer's new input format (27 audio, 25 video). */
public final class Mo implements Consumer {
    public final EventStamp eventTime;
    public final Zg format;
    public final mb evaluation;
    public final int kind;

    public Mo(EventStamp eventTime, Zg format, mb evaluation, int kind) {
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
