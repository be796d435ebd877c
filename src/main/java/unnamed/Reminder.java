package unnamed;

/**
 * A programme reminder: start time, its key (stream URL, channel id and start), the playlist,
 * the channel's id and name, and the programme title.
 */
public final class Reminder {
    public final long startMs;
    public final String id;
    public final String playlistId;
    public final String channelId;
    public final String channelName;
    public final String title;

    public Reminder(long startMs, String id, String playlistId, String channelId, String channelName, String title) {
        this.startMs = startMs;
        this.id = id;
        this.playlistId = playlistId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.title = title;
    }

    /** Lists every field, so equal reminders give equal text (the Recordings list keys rows by it). */
    @Override
    public String toString() {
        return "Reminder(startMs=" + startMs + ", id=" + id + ", playlistId=" + playlistId + ", channelId=" + channelId
                + ", channelName=" + channelName + ", title=" + title + ")";
    }
}
