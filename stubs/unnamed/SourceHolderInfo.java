package unnamed;

/** Media engine piece: one media source of the player's playlist, with the timeline it last reported. */
public final class SourceHolderInfo {
    public BaseTimeline timeline = BaseTimeline.a;
}
