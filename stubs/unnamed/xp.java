package unnamed;

/** Media engine piece: a media source factory; the setters return the factory, e builds the source of an item. */
public interface xp {
    xp a(Nb loadErrorPolicy);

    xp b();

    xp c();

    xp d();

    f7 e(MediaItemFactory mediaItem);
}
