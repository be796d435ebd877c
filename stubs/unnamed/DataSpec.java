package unnamed;

/** Media engine piece: the description of a data request (uri, position, length, headers). */
public final class DataSpec {
}
