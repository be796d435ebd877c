package unnamed;

import android.content.Context;

/**
 * The online-AI client in use (current) and the endpoint it was built for (lastEndpoint); all
 * access is under this object's monitor.
 */
public final class AiConfig {
    public CleanerProvider current;
    public Context context;
    public AiEndpoint lastEndpoint;
}
