/*
 * Extends TimedEntry with two immutable boolean flags, passing each remaining constructor argument
 * unchanged to the superclass constructor.
 */
package unnamed;

public final class FlaggedMediaChunk extends TimedEntry {
    public final boolean primaryFlag;
    public final boolean secondaryFlag;

    public FlaggedMediaChunk(String id, MediaTrack track, long startOffset, int index, long timeOffset, Metadata metadata, String firstText, String secondText, long durationUs, long size, boolean flag, boolean primaryFlag, boolean secondaryFlag) {
        super(id, track, startOffset, index, timeOffset, metadata, firstText, secondText, durationUs, size, flag);
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }
}
