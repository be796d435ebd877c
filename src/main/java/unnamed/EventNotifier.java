/*
 * Delivers one kind of player event to a listener. eventType, fixed at construction, picks the
 * callback that accept invokes. The argument is read from the owner's state each time accept runs,
 * not when the notifier is built.
 */
package unnamed;

/** A helper class to call listeners on a player instance.  */
public final class EventNotifier implements Consumer {
  public final int eventType;
  public final PlaybackState owner;

  public EventNotifier(PlaybackState owner, int eventType) {
    this.eventType = eventType;
    this.owner = owner;
  }

  @Override
  public void accept(Object o) {
    // Any object passed in that is not a PlayerListener throws ClassCastException.
    PlayerListener listener = (PlayerListener) o;
    switch (eventType) {
      case 0:
        listener.onPlayerErrorChanged(owner.playbackError);
        break;
      case 1:
        listener.onPlayerError(owner.playbackError);
        break;
      case 2:
        listener.onTracksChanged((TrackSelection2) owner.trackSelectorResult.tracks);
        break;
      case 3:
        listener.onIsLoadingChanged(owner.isLoading);
        break;
      case 4:
        listener.onPlayerStateChanged(owner.playbackState, owner.playWhenReady);
        break;
      case 5:
        listener.onPlaybackStateChanged(owner.playbackState);
        break;
      case 6:
        listener.onPlaybackSuppressionReasonChanged(owner.playbackSuppressionReason);
        break;
      case 7:
        listener.onIsPlayingChanged(owner.isPlaying());
        break;
      // Every eventType outside 0 to 7, negative ones included, reports playback parameters.
      default:
        listener.onPlaybackParametersChanged(owner.playbackParameters);
        break;
    }
  }
}
