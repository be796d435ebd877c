package unnamed;

/** Listens to the Live TV preview player: after a playback error the preview is retried 3 s later. */
public final class PreviewPlayerListener implements PlayerListener {
    public final LiveTvPage page;
    public final ExoPlayerHandle player;
    public final int kind;

    public PreviewPlayerListener(LiveTvPage page, ExoPlayerHandle player, int kind) {
        this.page = page;
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onPlayerError(PlaybackError error) {
        // The retry only resumes this player if the page still holds it (MultiTaskRunnable 25).
        page.handler.postDelayed(new MultiTaskRunnable(page, 25, player), 3000L);
    }
}
