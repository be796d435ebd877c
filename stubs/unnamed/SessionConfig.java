package unnamed;

/** Library piece: the settings of a session that a SessionMonitor watches; expired is set once it timed out. */
public final class SessionConfig {
    public boolean expired;
}
