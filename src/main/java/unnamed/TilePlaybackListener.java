package unnamed;

/**
 * Listens to the player of one multiview tile, started as generation gen: a playback error
 * schedules a retry, and reaching the ready state (3) clears the count of failures. Events of a
 * player the tile has since replaced are ignored.
 */
public final class TilePlaybackListener implements PlayerListener {
    public final ChannelTileView tile;
    public final int gen;

    public TilePlaybackListener(ChannelTileView tile, int gen) {
        this.tile = tile;
        this.gen = gen;
    }

    @Override
    public void onPlayerError(PlaybackError error) {
        ChannelTileView.scheduleRetry(tile, gen);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == 3 && gen == tile.getGen()) {
            tile.setFails(0);
        }
    }
}
