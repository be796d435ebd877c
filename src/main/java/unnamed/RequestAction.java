package unnamed;

/** Asks the assistant to replace the movie at movieIndex (0-based) of the last movie night plan. */
public final class RequestAction extends AssistantAction {
    public final int movieIndex;

    public RequestAction(int movieIndex) {
        this.movieIndex = movieIndex;
    }

    @Override
    public String getLabel() {
        return "Swap movie " + (movieIndex + 1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RequestAction && movieIndex == ((RequestAction) other).movieIndex;
    }

    @Override
    public int hashCode() {
        return movieIndex;
    }
}
