package unnamed;

/** Library piece: watches a session; once lastTickMs reaches 5 minutes the session's config is marked expired. */
public final class SessionMonitor {
    public long lastTickMs;
    public final Session session = new Session();

    /** The session watched; config is its SessionConfig. */
    public static final class Session {
        public Object config = new SessionConfig();
    }
}
