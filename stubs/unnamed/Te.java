package unnamed;

import java.util.List;

/** Stand-in for the Kotlin runtime's shared empty list, under its obfuscated name. */
public final class Te {
    public static final List i = EmptyList.INSTANCE;

    private Te() {
    }
}
