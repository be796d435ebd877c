package unnamed;

import java.util.List;

/**
 * An HLS playlist as the recorder reads it. error: why it can't be recorded, else null. endList:
 * a master playlist, whose chosen variant nextUri is to be opened instead. segments: (media
 * sequence number, absolute URL) pairs of a media playlist. closed: #EXT-X-ENDLIST was seen, no
 * segment will follow. targetDuration: the longest segment in seconds.
 */
public final class ParsedPlaylist {
    public final String error;
    public final boolean endList;
    public final String nextUri;
    public final List segments;
    public final boolean closed;
    public final int targetDuration;

    public ParsedPlaylist(String error, boolean endList, String nextUri, List segments, boolean closed, int targetDuration) {
        this.error = error;
        this.endList = endList;
        this.nextUri = nextUri;
        this.segments = segments;
        this.closed = closed;
        this.targetDuration = targetDuration;
    }
}
