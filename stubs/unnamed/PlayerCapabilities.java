package unnamed;

/** Stand-in for the media engine's player: the base player, its seek commands. */
public abstract class PlayerCapabilities implements PlayerHolder2 {
    public abstract void seekToNext();

    public abstract void seekToPrevious();

    /** Seeks by offsetMs from the current position; command is the command code of the seek. */
    public abstract void seekToOffset(int command, long offsetMs);
}
