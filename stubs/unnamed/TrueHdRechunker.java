package unnamed;

/** Media engine piece: regroups TrueHD samples into larger chunks (no member is called by the code). */
public final class TrueHdRechunker {
}
