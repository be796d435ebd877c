/*
 * A focusable grid tile that shows one channel slot as a black video surface, a "+ Add channel"
 * placeholder, or a bottom label with a speaker or muted icon and the channel name. updateViews
 * reads the slot from AbstractRecord.slots at this tile's index and picks which children are
 * visible. startPlayback releases any earlier player, takes a fresh generation number and builds a
 * new player with fixed buffer limits; its listener carries that number. scheduleRetry drops
 * failures from older generations and, while the host is resumed, posts a DelayedTask after a
 * delay that grows with the failure count.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrorio.lite.ui.MainActivity;

public final class ChannelTileView extends FrameLayout {

    /**
     * Bottom strip with the sound icon and channel name; updateViews hides it for an empty slot.
     */
    public final TextView label;

    /**
     * Slot position, used both to read AbstractRecord.slots and to compare with
     * AbstractRecord.audioIndex.
     */
    public final int index;

    public final TextView plusView;

    public final PreviewPlayerView playerView;

    /**
     * Current player; null before the first start and after releasePlayer.
     */
    public PlayerApi player;

    /**
     * Bumped on every release and start, so a callback tagged with an older value can be
     * recognised as stale by scheduleRetry.
     */
    public int generation;

    /**
     * Failures counted by scheduleRetry; it sets the retry delay and, every third time, flips
     * useTimestamps.
     */
    public int failCount;

    /**
     * Chooses AppUtils.liveStreamUrl when true and DorrorioTools.buildLiveUrl when false in
     * startPlayback.
     */
    public boolean useTimestamps;

    public final MultiviewPage host;

    public ChannelTileView(MultiviewPage host, int index) {
        super(host.activity);
        this.host = host;
        this.index = index;
        MainActivity context = host.activity;

        PreviewPlayerView pv = new PreviewPlayerView(context);
        pv.setUseController(false);
        pv.setBackgroundColor(Color.BLACK);
        pv.setShutterBackgroundColor(Color.BLACK);
        pv.setFocusable(false);
        playerView = pv;

        TextView label = DorrorioTools.createLabel(context, "", 14f, true);
        label.setBackgroundColor(0xAA000000);
        label.setPadding(host.dpToPx(8), host.dpToPx(2), host.dpToPx(8), host.dpToPx(2));
        label.setMaxLines(1);
        label.setEllipsize(TextUtils.TruncateAt.END);
        this.label = label;

        TextView plus = DorrorioTools.createLabel(context, "+\nAdd channel", 20f, true);
        plus.setGravity(Gravity.CENTER);
        plus.setTextColor(0xFF7FB7FF);
        plusView = plus;

        setFocusable(true);
        setClickable(true);
        setBackgroundColor(0xFF0B0B0B);
        setPadding(host.dpToPx(3), host.dpToPx(3), host.dpToPx(3), host.dpToPx(3));

        // Child order sets the drawing order: the player at the back, the placeholder over it, and
        // the label on top, pinned to the bottom edge.
        addView(pv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(plus, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(label, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        setOnFocusChangeListener(new FocusChangeHandler(5));

        setOnClickListener(new ClickHandler(host, 5, this));
    }

    // Counts a failure of the given playback generation and schedules a retry with growing delay.
    public static final void scheduleRetry(ChannelTileView tile, int gen) {
        // Both startPlayback and releasePlayer advance generation, so a failure reported for a
        // released player no longer matches and is ignored.
        if (gen == tile.generation) {
            MultiviewPage host = tile.host;
            // While the host is not resumed, failures are neither counted nor retried.
            if (host.resumed) {
                int fails = tile.failCount + 1;
                tile.failCount = fails;
                // The URL form is switched after the 3rd, 6th, 9th failure, and so on.
                if (fails % 3 == 0) {
                    tile.useTimestamps ^= true;
                }
                // One second per failure, capped at eight: 1 failure gives 1000 ms, 5 give 5000
                // ms, 12 give 8000 ms.
                long delay = Math.min(8, fails) * 1000L;
                host.handler.postDelayed(new DelayedTask(gen, tile, host), delay);
            }
        }
    }

    public final int getIdx() {
        return index;
    }

    public final int getGen() {
        return generation;
    }

    public final void setGen(int generation) {
        this.generation = generation;
    }

    public final boolean getUseTs() {
        return useTimestamps;
    }

    public final void setUseTs(boolean useTimestamps) {
        this.useTimestamps = useTimestamps;
    }

    public final int getFails() {
        return failCount;
    }

    public final void setFails(int failCount) {
        this.failCount = failCount;
    }

    public final PreviewPlayerView getPv() {
        return playerView;
    }

    public final TextView getPlus() {
        return plusView;
    }

    public final PlayerApi getPlayer() {
        return player;
    }

    public final void setPlayer(PlayerApi player) {
        this.player = player;
    }

    public final TextView getLabel() {
        return label;
    }

    public final void updateViews() {
        ChannelItem item = AbstractRecord.slots[index];
        // An empty slot shows only the placeholder; the player is made INVISIBLE rather than GONE,
        // so it keeps its place in the layout.
        plusView.setVisibility(item == null ? View.VISIBLE : View.GONE);
        playerView.setVisibility(item == null ? View.INVISIBLE : View.VISIBLE);
        label.setVisibility(item == null ? View.GONE : View.VISIBLE);
        // The speaker icon marks the tile whose index equals audioIndex; a missing item or name
        // leaves just the icon and a space.
        String name = index == AbstractRecord.audioIndex ? "\uD83D\uDD0A " : "\uD83D\uDD07 ";
        String itemName;
        if (item == null || (itemName = item.name) == null) {
            itemName = "";
        }
        label.setText(name + itemName);
    }

    public final void startPlayback() {
        // Releasing first bumps generation once, and the increment below bumps it again, so
        // currentGen differs from every earlier player's tag. An empty slot returns here with no
        // player left.
        releasePlayer();
        ChannelItem item = AbstractRecord.slots[index];
        if (item == null) {
            return;
        }
        int currentGen = ++generation;
        PlayerBuilder builder = new PlayerBuilder(host.activity);
        // The limits are cross-checked before use: each bufferForPlayback value must not exceed
        // minBufferMs, which must not exceed maxBufferMs. These are the same millisecond values
        // passed to the constructor below.
        MediaSourceFactory2.checkGreaterOrEqual(1500, 0, "bufferForPlaybackMs", "0");
        MediaSourceFactory2.checkGreaterOrEqual(4000, 0, "bufferForPlaybackAfterRebufferMs", "0");
        MediaSourceFactory2.checkGreaterOrEqual(8000, 1500, "minBufferMs", "bufferForPlaybackMs");
        MediaSourceFactory2.checkGreaterOrEqual(8000, 4000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        MediaSourceFactory2.checkGreaterOrEqual(20000, 8000, "maxBufferMs", "minBufferMs");
        MediaSourceFactory2 factory = new MediaSourceFactory2(
                new AllocationPool(),
                8_000,
                20_000,
                1_500,
                4_000,
                (12 * 1024) * 1024,
                0
        );
        builder.setLoadControl(factory);
        ExoPlayerHandle built = builder.build();
        player = built;
        playerView.setPlayer(built);
        // Only the audio tile starts audible; setSound changes this later without rebuilding the
        // player.
        built.setVolume(index == AbstractRecord.audioIndex ? 1.0f : 0.0f);
        // The listener keeps currentGen so its failure reports can be matched against generation.
        built.listeners.add(new TilePlaybackListener(this, currentGen));
        built.setMediaItem(MediaItemFactory.fromUri(useTimestamps
                ? AppUtils.liveStreamUrl(host.creds, item.id)
                : DorrorioTools.buildLiveUrl(host.creds, item.id)));
        built.prepare();
        built.setPlayWhenReady(true);
    }

    public final void releasePlayer() {
        // Advancing generation before the player goes away makes any late callback from it stale.
        generation++;
        PreviewPlayerView view = playerView;
        // The view is detached before the player is released.
        view.setPlayer(null);
        PlayerApi current = player;
        if (current != null) {
            ((ExoPlayerHandle) current).release();
        }
        player = null;
    }


    /**
     * Has no effect while no player exists, such as for an empty slot or after releasePlayer.
     */
    public final void setSound(boolean enabled) {
        PlayerApi p = player;
        if (p != null) {
            float volume = enabled ? 1.0f : 0.0f;
            ((ExoPlayerHandle) p).setVolume(volume);
        }
    }
}
