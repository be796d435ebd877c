package unnamed;

import android.graphics.Color;

/** Media engine piece: the CEA-608 decoder's tables; STYLE_COLORS holds the pen colours by style. */
public final class Cea608Decoder {
    public static final int[] STYLE_COLORS = {Color.WHITE, Color.GREEN, Color.BLUE, Color.CYAN, Color.RED, Color.YELLOW,
            Color.MAGENTA};

    private Cea608Decoder() {
    }
}
