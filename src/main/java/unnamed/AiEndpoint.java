/*
 * Holds the three provisioned values, and counts two endpoints as equal when all three match, so a
 * repeated reply equals the endpoint already held.
 */
package unnamed;

import java.util.Objects;

/** The online-AI endpoint that the backend provisioned: its URL, access token and retention note. */
public final class AiEndpoint {
    public final String baseUrl;
    public final String apiKey;
    public final String retentionNote;

    public AiEndpoint(String baseUrl, String apiKey, String retentionNote) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.retentionNote = retentionNote;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AiEndpoint)) {
            return false;
        }
        AiEndpoint o = (AiEndpoint) other;
        // Objects.equals counts two null fields as equal, so endpoints that both lack a value
        // still match.
        return Objects.equals(baseUrl, o.baseUrl) && Objects.equals(apiKey, o.apiKey) && Objects.equals(retentionNote, o.retentionNote);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return Objects.hash(baseUrl, apiKey, retentionNote);
    }
}
