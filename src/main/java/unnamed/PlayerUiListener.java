/*
 * One listener object serves the player controller's buttons, its popup dismissals and player
 * events. Most player callbacks are empty. onPlaybackStateChanged maps event ids in a PlayerEvents
 * set to the controller refresh methods they affect. onClick works out which button was pressed
 * and runs the matching player command. Each command runs only when the player reports it as
 * available, and the direct player calls follow verifyApplicationThread. The settings, speed,
 * audio and subtitle buttons open a popup and stop auto-hide; onDismiss restarts the hide timers
 * only when needToHideBars is set.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public final class PlayerUiListener implements PlayerListener, View.OnClickListener, PopupWindow.OnDismissListener {

    public final ControllerState host;

    @Override
    public final void onStateChanged(int i) {
    }

    @Override
    public final void onMetadata(MetadataBundle metadata) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    public PlayerUiListener(ControllerState controllerState) {
        this.host = controllerState;
    }

    @Override
    public final void onDismiss() {
        ControllerState playerController = this.host;
        // While a popup is open, auto-hide is removed. Dismissal restores it only if the
        // controller is configured to hide its bars.
        if (playerController.needToHideBars) {
            playerController.visibility.resetHideCallbacks();
        }
    }

    @Override
    public final void onPlaybackStateChanged(PlayerEvents events) {
        // Each check passes if the event set holds any listed id. Id 13 is in every list, so a set
        // containing 13 runs all eight refreshes. A set holding only 7 refreshes just the
        // progress.
        if (events.containsAny(4, 5, 13)) {
            this.host.updatePlayPauseButton();
        }
        if (events.containsAny(4, 5, 7, 13)) {
            this.host.updateProgress();
        }
        if (events.containsAny(8, 13)) {
            this.host.updateRepeatModeButton();
        }
        if (events.containsAny(9, 13)) {
            this.host.updateShuffleButton();
        }
        // Navigation depends on the widest set of ids: repeat, shuffle, timeline and command
        // changes all reach it through 8, 9, 11, 0, 16 and 17.
        if (events.containsAny(8, 9, 11, 0, 16, 17, 13)) {
            this.host.updateNavigation();
        }
        if (events.containsAny(11, 0, 13)) {
            this.host.updateTimeline();
        }
        if (events.containsAny(12, 13)) {
            this.host.updatePlaybackSpeedList();
        }
        if (events.containsAny(2, 13)) {
            this.host.updateTrackLists();
        }
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
    }

    @Override
    public final void onPlayWhenReadyChanged(int i, boolean z) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackSettings settings) {
    }

    @Override
    public final void onMediaItemTransition(MediaEntry entry, int i) {
    }

    @Override
    public final void onCueGroup(CueList cues) {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onTracksChanged(TrackSelection2 tracks) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaDetails details) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onTimelineChanged(MediaTimeline timeline) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
    }

    @Override
    public final void onPlayerError(PlaybackError error) {
    }

    @Override
    public final void onAvailableCommandsChanged(CommandSet commands) {
    }

    @Override
    public final void onVideoSizeChanged(VideoDimensions size) {
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackError error) {
    }

    @Override
    public final void onCues(List list) {
    }

    @Override
    public final void onVolumeChanged(float f) {
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
    }

    @Override
    public final void onPositionDiscontinuity(int i, PlaybackPosition oldPosition, PlaybackPosition newPosition) {
    }

    @Override
    public final void onClick(View view) {
        ControllerState playerController = this.host;
        PlayerApi playerInterface = playerController.player;
        // Without a player the click is ignored completely, including the hide-timer reset.
        if (playerInterface != null) {
            ControlsVisibility controlVisibilityManager = playerController.visibility;
            // Every handled click first resets the auto-hide timers, so the controls stay visible
            // after an interaction.
            controlVisibilityManager.resetHideCallbacks();
            if (playerController.nextButton == view) {
                PlayerCapabilities playerHandle = (PlayerCapabilities) playerInterface;
                // If the player does not report the command as available, the click does nothing.
                if (playerHandle.isCommandAvailable(9)) {
                    playerHandle.seekToNext();
                    return;
                }
                return;
            }
            if (playerController.previousButton == view) {
                PlayerCapabilities playerHandle2 = (PlayerCapabilities) playerInterface;
                if (playerHandle2.isCommandAvailable(7)) {
                    playerHandle2.seekToPrevious();
                    return;
                }
                return;
            }
            // Fast-forward is handled last, after every other button has been ruled out. The other
            // buttons are checked in this branch and each returns on its own.
            if (playerController.fastForwardButton != view) {
                if (playerController.rewindButton == view) {
                    PlayerCapabilities playerHandle3 = (PlayerCapabilities) playerInterface;
                    if (playerHandle3.isCommandAvailable(11)) {
                        ExoPlayerHandle exoPlayerHandle = (ExoPlayerHandle) playerHandle3;
                        exoPlayerHandle.verifyApplicationThread();
                        // Seeks by the negated back increment, read after verifyApplicationThread
                        // confirms the calling thread.
                        playerHandle3.seekToOffset(11, -exoPlayerHandle.seekBackIncrementMs);
                        return;
                    }
                    return;
                }
                if (playerController.playPauseButton == view) {
                    // If the button currently shows "play", Util performs the play action.
                    // Otherwise the click pauses by clearing playWhenReady, but only when command
                    // 1 is available.
                    if (Util.shouldShowPlayButton(playerInterface, playerController.showPlayButtonIfSuppressed)) {
                        Util.handlePlayPauseButtonAction(playerInterface);
                        return;
                    }
                    PlayerCapabilities playerHandle4 = (PlayerCapabilities) playerInterface;
                    if (playerHandle4.isCommandAvailable(1)) {
                        ((ExoPlayerHandle) playerHandle4).setPlayWhenReady(false);
                        return;
                    }
                    return;
                }
                if (playerController.repeatToggleButton == view) {
                    if (((PlayerCapabilities) playerInterface).isCommandAvailable(15)) {
                        ExoPlayerHandle exoPlayerHandle2 = (ExoPlayerHandle) playerInterface;
                        exoPlayerHandle2.verifyApplicationThread();
                        int currentRepeatMode = exoPlayerHandle2.repeatMode;
                        int availableRepeatModes = playerController.repeatToggleModes;
                        // Next mode in cycle 0 -> 1 -> 2 that is enabled; mode 0 is always allowed
                        for (int i = 1; i <= 2; i++) {
                            // Tries the next two modes in turn. With current 0 and mask 2: i=1
                            // gives 1, whose bit is not set; i=2 gives 2, whose bit is set, so the
                            // mode becomes 2. From 0 with mask 0, nothing passes and the mode
                            // stays 0.
                            int candidateMode = (currentRepeatMode + i) % 3;
                            if (candidateMode == 0 || (candidateMode != 1 ? candidateMode == 2 && (availableRepeatModes & 2) != 0 : (availableRepeatModes & 1) != 0)) {
                                currentRepeatMode = candidateMode;
                                break;
                            }
                        }
                        exoPlayerHandle2.setRepeatMode(currentRepeatMode);
                        return;
                    }
                    return;
                }
                if (playerController.shuffleButton == view) {
                    if (((PlayerCapabilities) playerInterface).isCommandAvailable(14)) {
                        ExoPlayerHandle exoPlayerHandle3 = (ExoPlayerHandle) playerInterface;
                        exoPlayerHandle3.verifyApplicationThread();
                        // The new value is the inverse of the current shuffle flag. It is compared
                        // against a fresh read before the state is changed.
                        boolean isNotShuffling = !exoPlayerHandle3.shuffleModeEnabled;
                        exoPlayerHandle3.verifyApplicationThread();
                        boolean currentShuffleState = exoPlayerHandle3.shuffleModeEnabled;
                        if (currentShuffleState != isNotShuffling) {
                            // Updates the field first, then sends message 12 to the internal
                            // player's handler with arg1 set to 1 or 0. Listener event 9 is
                            // queued, available commands are updated, and the queued listener
                            // events are flushed.
                            exoPlayerHandle3.shuffleModeEnabled = isNotShuffling;
                            HandlerMessenger messenger = exoPlayerHandle3.internalPlayer.handler;
                            PooledMessage pooledMessage = HandlerMessenger.obtain();
                            pooledMessage.message = messenger.handler.obtainMessage(12, isNotShuffling ? 1 : 0, 0);
                            pooledMessage.sendAndRecycle();
                            ListenerEvent event = new ListenerEvent(0, isNotShuffling);
                            ListenerQueue listeners = exoPlayerHandle3.listeners;
                            listeners.queueEvent(9, event);
                            exoPlayerHandle3.updateAvailableCommands();
                            listeners.flushEvents();
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (playerController.settingsButton == view) {
                    // Auto-hide is suspended while the popup is showing; onDismiss may restore it.
                    controlVisibilityManager.removeHideCallbacks();
                    playerController.displaySettingsWindow(playerController.settingsAdapter, playerController.settingsButton);
                    return;
                }
                if (playerController.playbackSpeedButton == view) {
                    controlVisibilityManager.removeHideCallbacks();
                    playerController.displaySettingsWindow(playerController.playbackSpeedAdapter, playerController.playbackSpeedButton);
                    return;
                }
                if (playerController.audioTrackButton == view) {
                    controlVisibilityManager.removeHideCallbacks();
                    playerController.displaySettingsWindow(playerController.audioTrackAdapter, playerController.audioTrackButton);
                    return;
                } else {
                    if (playerController.subtitleButton == view) {
                        controlVisibilityManager.removeHideCallbacks();
                        playerController.displaySettingsWindow(playerController.textTrackAdapter, playerController.subtitleButton);
                        return;
                    }
                    return;
                }
            }
            // Fast-forward is skipped while playback state is 4, or when command 12 is
            // unavailable. Otherwise it seeks forward by the player's forward increment.
            if (((ExoPlayerHandle) playerInterface).getPlaybackState() != 4) {
                PlayerCapabilities playerHandle5 = (PlayerCapabilities) playerInterface;
                if (playerHandle5.isCommandAvailable(12)) {
                    ExoPlayerHandle exoPlayerHandle4 = (ExoPlayerHandle) playerHandle5;
                    exoPlayerHandle4.verifyApplicationThread();
                    playerHandle5.seekToOffset(12, exoPlayerHandle4.seekForwardIncrementMs);
                }
            }
        }
    }
}
