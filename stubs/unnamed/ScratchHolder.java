package unnamed;

/** Media engine piece: a holder of scratch state, one kind per user (29: the cue encoder of a subtitle output). */
public final class ScratchHolder {
    public ScratchHolder(int kind) {
    }
}
