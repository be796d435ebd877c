package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Name lists as providers give them ("Name One, Name Two; Name Three"). */
public final class NameLists {
    private NameLists() {
    }

    /** At most max trimmed, non-blank names, in their order. */
    public static List parse(int max, String names) {
        ArrayList<String> out = new ArrayList<>();
        if (names == null) {
            return out;
        }
        for (String part : names.split("[,;|\\n]")) {
            String name = part.trim();
            if (name.length() > 0 && out.size() < max) {
                out.add(name);
            }
        }
        return out;
    }
}
