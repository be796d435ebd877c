package unnamed;

/** Media engine piece: a candidate with two scores and the label and detail that break ties. */
public final class ScoredCandidate {
    public int primaryScore;
    public int secondaryScore;
    public String label;
    public String detail;
}
