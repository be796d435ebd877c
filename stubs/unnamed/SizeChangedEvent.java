package unnamed;

/** Media engine piece: the player event that tells each listener the video's new size. */
public final class SizeChangedEvent implements Consumer {
    public final VideoDimensions size;

    public SizeChangedEvent(VideoDimensions size) {
        this.size = size;
    }

    @Override
    public void accept(Object listener) {
        ((PlayerListener) listener).onVideoSizeChanged(size);
    }
}
