package unnamed;

/** The bundled logo that LookupTable picked for a channel name. */
public final class MatchResult {
    public final String id;

    public MatchResult(String id) {
        this.id = id;
    }
}
