package unnamed;

/** Media engine piece: a decoded subtitle output: its time, the subtitle, and the offset its cue times count from. */
public class OutputFrame extends BaseState {
    public long timestamp;
    public EmojiHelper frame;
    public long position;

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
