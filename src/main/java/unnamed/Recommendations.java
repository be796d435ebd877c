package unnamed;

import java.util.List;

/** Ranked suggestions with the reply's header, notes for the user, and prompts to try when nothing was found. */
public final class Recommendations {
    public final List<ChannelPick> items;
    public final String header;
    public final List<String> notes;
    public final List<String> altPrompts;

    public Recommendations(List<ChannelPick> items, String header, List<String> notes, List<String> altPrompts) {
        this.items = items;
        this.header = header;
        this.notes = notes;
        this.altPrompts = altPrompts;
    }
}
