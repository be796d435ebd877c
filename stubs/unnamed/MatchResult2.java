package unnamed;

/** Kotlin-runtime piece: one match of a regular expression. */
public interface MatchResult2 {
    /** The match's groups, group 0 being the whole match; callers cast it to the list type they read. */
    Object groups();

    /** The text of each group, as groups() holds it. */
    default java.util.List groupValues() {
        return (java.util.List) groups();
    }
}
