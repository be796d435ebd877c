package unnamed;

/** A multiview tile's retry: plays its slot again, unless the tile has moved on from generation gen or the page is hidden. */
public final class DelayedTask implements Runnable {
    public final int gen;
    public final ChannelTileView tile;
    public final MultiviewPage host;

    public DelayedTask(int gen, ChannelTileView tile, MultiviewPage host) {
        this.gen = gen;
        this.tile = tile;
        this.host = host;
    }

    @Override
    public void run() {
        if (gen == tile.getGen() && host.resumed) {
            tile.startPlayback();
        }
    }
}
