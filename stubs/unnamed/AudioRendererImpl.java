package unnamed;

/** Media engine piece: the audio renderer, as far as its sink listener reaches it: its event dispatcher. */
public final class AudioRendererImpl {
    public final AudioEventDispatcher eventDispatcher;

    public AudioRendererImpl(AudioEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
