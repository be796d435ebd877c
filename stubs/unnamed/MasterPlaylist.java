package unnamed;

import java.util.List;

/** Media engine piece: an HLS master playlist, its variants. */
public final class MasterPlaylist {
    public final List variants;

    public MasterPlaylist(List variants) {
        this.variants = variants;
    }
}
