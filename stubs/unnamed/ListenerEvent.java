package unnamed;

/**
 * Media engine piece: a player event to run on each listener, chosen by kind (0: shuffle mode changed; 8: a video
 * codec failed, 16: a video decoder was released, 25: an audio decoder was released, 32: an audio track was
 * released, each with its event time and value).
 */
public final class ListenerEvent implements Consumer {
    public final int kind;
    public final boolean flag;
    public final EventStamp eventTime;
    public final Object value;

    public ListenerEvent(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.eventTime = null;
        this.value = null;
    }

    public ListenerEvent(EventStamp eventTime, Object value, int kind) {
        this.kind = kind;
        this.flag = false;
        this.eventTime = eventTime;
        this.value = value;
    }

    @Override
    public void accept(Object listener) {
        switch (kind) {
            case 0:
                ((PlayerListener) listener).onShuffleModeEnabledChanged(flag);
                return;
            case 8:
                ((PlayerListener) listener).onVideoCodecError(eventTime, (Exception) value);
                return;
            case 16:
                ((PlayerListener) listener).onVideoDecoderReleased(eventTime, (String) value);
                return;
            case 25:
                ((PlayerListener) listener).onAudioDecoderReleased(eventTime, (String) value);
                return;
            case 32:
                ((PlayerListener) listener).onAudioTrackReleased(eventTime, value);
                return;
            default:
                throw new IllegalStateException("Unknown event kind " + kind);
        }
    }
}
