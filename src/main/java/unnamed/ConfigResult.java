package unnamed;

/** A provisioning reply that was accepted: the endpoint and how many seconds it stays valid. */
public final class ConfigResult {
    public final AiEndpoint config;
    public final int ttlSeconds;

    public ConfigResult(AiEndpoint config, int ttlSeconds) {
        this.config = config;
        this.ttlSeconds = ttlSeconds;
    }
}
