package unnamed;

import kotlin.jvm.functions.Function0;

/** Hands the online-AI client its access token (kind 0: the endpoint's key). */
public final class EndpointSupplier implements Function0<Object> {
    public final int kind;
    public final AiEndpoint endpoint;

    public EndpointSupplier(int kind, AiEndpoint endpoint) {
        this.kind = kind;
        this.endpoint = endpoint;
    }

    @Override
    public Object invoke() {
        return endpoint.apiKey;
    }
}
