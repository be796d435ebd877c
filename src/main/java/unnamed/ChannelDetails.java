package unnamed;

import java.util.List;

/** Why an item matched a request: how many requested genres it matched, and one reason per matched term or genre. */
public final class ChannelDetails {
    public final int matchedGenres;
    public final List<String> reasons;

    public ChannelDetails(int matchedGenres, List<String> reasons) {
        this.matchedGenres = matchedGenres;
        this.reasons = reasons;
    }
}
