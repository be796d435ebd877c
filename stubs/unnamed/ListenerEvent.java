package unnamed;

/** Media engine piece: a player event to run on each listener, chosen by kind (0: shuffle mode changed). */
public final class ListenerEvent implements Consumer {
    public final int kind;
    public final boolean flag;

    public ListenerEvent(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void accept(Object listener) {
        switch (kind) {
            case 0:
                ((PlayerListener) listener).onShuffleModeEnabledChanged(flag);
                return;
            default:
                throw new IllegalStateException("Unknown event kind " + kind);
        }
    }
}
