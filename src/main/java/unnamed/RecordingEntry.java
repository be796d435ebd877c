/*
 * Describes one recording (ids, channel, title, start and stop times in milliseconds, status,
 * file, byte count and note) as a value type. The constructor passes every String field to
 * Intrinsics.checkNotNullParameter except playlistId. copy builds a changed entry in which only
 * status, file, bytes and note can differ. equals, hashCode and toString cover all eleven fields
 * in declaration order.
 */
package unnamed;

/**
 * One persisted recording.
 */
public final class RecordingEntry {
    public final String id;
    public final String playlistId;
    public final String channelId;
    public final String channelName;
    public final String title;
    public final long startMs;
    public final long stopMs;
    public final String status;
    public final String file;
    public final long bytes;
    public final String note;
    public RecordingEntry(String id, String playlistId, String channelId, String channelName, String title, long startMs, long stopMs, String status, String file, long bytes, String note) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(note, "note");
        this.id = id;
        this.playlistId = playlistId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.title = title;
        this.startMs = startMs;
        this.stopMs = stopMs;
        this.status = status;
        this.file = file;
        this.bytes = bytes;
        this.note = note;
    }

    /**
     * Copies {@code entry}; a set bit in {@code mask} keeps the entry's own value
     * instead of the given one.
     */
    public static RecordingEntry copy(RecordingEntry entry, String status, String file, long bytes, String note, int mask) {
        // Identity, channel, title and the time range always come from entry; only the four later
        // fields can be replaced.
        String id = entry.id;
        String playlistId = entry.playlistId;
        String channelId = entry.channelId;
        String channelName = entry.channelName;
        String title = entry.title;
        long startMs = entry.startMs;
        long stopMs = entry.stopMs;
        String newStatus;
        // Bits 0x80, 0x100, 0x200 and 0x400 guard status, file, bytes and note in that order. For
        // example, mask 0x180 keeps the entry's status and file and takes bytes and note from the
        // arguments, while mask 0 takes all four from the arguments.
        if ((mask & 0x80) != 0) {
            newStatus = entry.status;
        } else {
            newStatus = status;
        }
        String newFile;
        if ((mask & 0x100) != 0) {
            newFile = entry.file;
        } else {
            newFile = file;
        }
        long newBytes = (mask & 0x200) != 0 ? entry.bytes : bytes;
        String newNote;
        if ((mask & 0x400) != 0) {
            newNote = entry.note;
        } else {
            newNote = note;
        }
        entry.getClass();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        Intrinsics.checkNotNullParameter(title, "title");
        // The chosen status, file and note get the same checks the constructor applies, whichever
        // source each came from.
        Intrinsics.checkNotNullParameter(newStatus, "status");
        Intrinsics.checkNotNullParameter(newFile, "file");
        Intrinsics.checkNotNullParameter(newNote, "note");
        return new RecordingEntry(id, playlistId, channelId, channelName, title, startMs, stopMs, newStatus, newFile, newBytes, newNote);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecordingEntry)) {
            return false;
        }
        RecordingEntry other = (RecordingEntry) o;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playlistId, other.playlistId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelId, other.channelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelName, other.channelName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        // The times and byte count are compared as primitives; every String field goes through
        // Intrinsics.areEqual.
        if (this.startMs != other.startMs) {
            return false;
        }
        if (this.stopMs != other.stopMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, other.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.file, other.file)) {
            return false;
        }
        if (this.bytes != other.bytes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.note, other.note)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds id, playlistId, channelId, channelName and title with multiplier 31 through
        // LayoutFactory.hashStep, starting from id's hash times 31.
        int result = LayoutFactory.hashStep(LayoutFactory.hashStep(LayoutFactory.hashStep(LayoutFactory.hashStep(this.id.hashCode() * 31, 31, this.playlistId), 31, this.channelId), 31, this.channelName), 31, this.title);
        long startMs = this.startMs;
        long stopMs = this.stopMs;
        // Each long is folded to an int by XOR of its high and low halves; e.g. startMs
        // 0x100000002 gives 1 ^ 2 = 3. status and file are folded in afterwards.
        int result2 = LayoutFactory.hashStep(LayoutFactory.hashStep(((result + (int) (startMs ^ startMs >>> 32)) * 31 + (int) (stopMs ^ stopMs >>> 32)) * 31, 31, this.status), 31, this.file);
        long bytes = this.bytes;
        // The last field's hash is added without a further multiply by 31.
        return this.note.hashCode() + (result2 + (int) (bytes ^ bytes >>> 32)) * 31;
    }

    @Override
    public final String toString() {
        // The text starts with the short tag Rec rather than the class name;
        // LayoutFactory.concatenate appends note and the closing parenthesis.
        return LayoutFactory.concatenate(new StringBuilder("Rec(id=").append(this.id).append(", playlistId=").append(this.playlistId).append(", channelId=")
                .append(this.channelId).append(", channelName=").append(this.channelName).append(", title=").append(this.title).append(", startMs=")
                .append(this.startMs).append(", stopMs=").append(this.stopMs).append(", status=").append(this.status).append(", file=").append(this.file)
                .append(", bytes=").append(this.bytes).append(", note="), this.note, ")");
    }
}
