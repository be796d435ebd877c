package unnamed;

/** Media engine piece: the media a load was for (track type, format, time range). */
public final class LoadData {
}
