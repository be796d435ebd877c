/*
 * Holds a single endpoint string, which may be null. Equality compares endpoints with
 * Intrinsics.areEqual. A null endpoint hashes to 0. toString renders the class as
 * AiConfig(endpoint=...).
 */
package unnamed;

public final class AiConfig2 {
    public final String endpoint;

    public AiConfig2(String str) {
        this.endpoint = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiConfig2)) {
            return false;
        }
        AiConfig2 aiConfig2 = (AiConfig2) obj;
        return Intrinsics.areEqual(this.endpoint, aiConfig2.endpoint);
    }

    public final int hashCode() {
        String str = this.endpoint;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    public final String toString() {
        return LayoutFactory.concatenate(new StringBuilder("AiConfig(endpoint="), this.endpoint, ")");
    }
}
