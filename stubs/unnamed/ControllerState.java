package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for the media engine's player control view: its buttons, settings menus and the state they show. No
 * media engine runs, so there is no time bar, timeline or speed to show.
 */
public class ControllerState extends FrameLayout {
    public PlayerHolder2 player;
    public ControlsVisibility visibility;
    // Whether the controls hide themselves after a time without use.
    public boolean needToHideBars;
    public boolean showPlayButtonIfSuppressed = true;
    // Bit 1: repeat one, bit 2: repeat all can be chosen.
    public int repeatToggleModes;

    public View previousButton;
    public View nextButton;
    public View rewindButton;
    public View fastForwardButton;
    public View playPauseButton;
    public View repeatToggleButton;
    public View shuffleButton;
    public View settingsButton;
    public View playbackSpeedButton;
    public View audioTrackButton;
    public View subtitleButton;

    public SettingsAdapter settingsAdapter;
    public SettingsOptionAdapter playbackSpeedAdapter;
    public TrackSelectionAdapter audioTrackAdapter;
    public TrackSelectionAdapter textTrackAdapter;
    // The popup that shows a settings menu.
    public PopupWindow dialog;

    // The subtitle button's icon and description, for when a subtitle track is on and when none is.
    public ImageView iconView;
    public Drawable activeIcon;
    public Drawable inactiveIcon;
    public String activeDescription;
    public String inactiveDescription;

    public ControllerState(Context context) {
        super(context);
    }

    /** Shows the rows of the adapter in the popup, below the anchor. */
    public void displaySettingsWindow(ItemAdapter adapter, View anchor) {
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(rows, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            rows.addView(holder.itemView);
        }
        if (dialog == null) {
            dialog = new PopupWindow(rows, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            dialog.setContentView(rows);
        }
        dialog.showAsDropDown(anchor);
    }

    public boolean isFullyVisible() {
        return getVisibility() == VISIBLE;
    }

    public void updatePlayPauseButton() {
        if (playPauseButton != null) {
            // Activated shows "pause".
            playPauseButton.setActivated(!Util.shouldShowPlayButton(player, showPlayButtonIfSuppressed));
        }
    }

    public void updateProgress() {
        // No time bar or position text in the stand-in.
    }

    public void updateRepeatModeButton() {
        if (repeatToggleButton != null && player instanceof ExoPlayerHandle) {
            repeatToggleButton.setActivated(((ExoPlayerHandle) player).repeatMode != 0);
        }
    }

    public void updateShuffleButton() {
        if (shuffleButton != null && player instanceof ExoPlayerHandle) {
            shuffleButton.setActivated(((ExoPlayerHandle) player).shuffleModeEnabled);
        }
    }

    /** Enables previous (command 7), next (9), rewind (11) and fast forward (12) as the player allows. */
    public void updateNavigation() {
        enable(previousButton, 7);
        enable(nextButton, 9);
        enable(rewindButton, 11);
        enable(fastForwardButton, 12);
    }

    public void updateTimeline() {
        // No timeline is shown in the stand-in.
    }

    public void updatePlaybackSpeedList() {
        // The stand-in player has no speed setting to show.
    }

    /** Sets the speed chosen in the speed menu; the stand-in player has none, so only the menu's check moves to it. */
    public static void select(ControllerState owner, float speed) {
        SettingsOptionAdapter adapter = owner.playbackSpeedAdapter;
        for (int i = 0; i < adapter.values.length; i++) {
            if (adapter.values[i] == speed) {
                adapter.selectedIndex = i;
            }
        }
    }

    /** The stand-in player has no tracks, so both track menus are emptied. */
    public void updateTrackLists() {
        if (audioTrackAdapter != null) {
            audioTrackAdapter.setTracks(ImmutableObjectArray.EMPTY);
        }
        if (textTrackAdapter != null) {
            textTrackAdapter.setTracks(ImmutableObjectArray.EMPTY);
        }
    }

    private void enable(View button, int command) {
        if (button != null) {
            button.setEnabled(player != null && player.isCommandAvailable(command));
        }
    }
}
