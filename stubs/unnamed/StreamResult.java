package unnamed;

/** Media engine piece: the set of events that happened during one round of listener calls. */
public final class StreamResult {
}
