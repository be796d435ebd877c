package unnamed;

import java.util.regex.Pattern;

/** Bundled HTTP client piece: the form of a media type, "type/subtype". */
public final class Mp {
    public static final Pattern c = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

    private Mp() {
    }
}
