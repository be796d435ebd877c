package unnamed;

/** The kinds of recommendation the assistant makes. */
public enum RecommendationType {
    FOR_YOU,
    BECAUSE_YOU_WATCHED,
    HIDDEN_GEMS,
    UNDERRATED,
    NEXT_BINGE,
    DIFFERENT,
    WEEKEND
}
