package unnamed;

import android.graphics.Color;

/** Media engine piece: the CEA-608 tables under their obfuscated names; A holds the pen colours by style. */
public final class r8 {
    public static final int[] A = {Color.WHITE, Color.GREEN, Color.BLUE, Color.CYAN, Color.RED, Color.YELLOW,
            Color.MAGENTA};

    private r8() {
    }
}
