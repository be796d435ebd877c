package unnamed;

/** Grab-bag of comparisons: the media engine's starting comparison chain (and, as other callers need them, the app's comparators). */
public final class Comparators implements java.util.Comparator {
    // A chain with no comparison made yet.
    public static final CompareChain activeChain = new CompareChain(0);

    /** Which of the app's orderings compare applies. */
    public final int kind;

    public Comparators(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 1:
                // Search hits by title, A to Z whatever the case.
                return ((AiHit) a).item.name.compareToIgnoreCase(((AiHit) b).item.name);
            case 7:
                // Backup files, newest first.
                return Long.compare(((java.io.File) b).lastModified(), ((java.io.File) a).lastModified());
            case 19:
                // Catch-up programmes, the latest first.
                return Long.compare(((ArchiveProgram) b).startTimestamp, ((ArchiveProgram) a).startTimestamp);
            case 12:
                // Cache files, least recently used first.
                return Long.compare(((java.io.File) a).lastModified(), ((java.io.File) b).lastModified());
            case 14:
            case 15:
                // Name counts, the most frequent first.
                return Integer.compare((Integer) ((java.util.Map.Entry) b).getValue(), (Integer) ((java.util.Map.Entry) a).getValue());
            default:
                throw new IllegalStateException("no ordering " + kind);
        }
    }
}
