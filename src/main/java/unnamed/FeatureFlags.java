/*
 * Immutable set of three boolean flags copied from a FeatureFlagsBuilder. DEFAULT is whatever an
 * untouched builder produces, and equality compares all three flags.
 */
package unnamed;

public final class FeatureFlags {
    public static final FeatureFlags DEFAULT = new FeatureFlagsBuilder().build();
    public final boolean cleartextEnabled;
    public final boolean supportsAlpn;
    public final boolean tlsEnabled;

    public FeatureFlags(FeatureFlagsBuilder builder) {
        this.tlsEnabled = builder.tlsEnabled;
        this.cleartextEnabled = builder.cleartextEnabled;
        this.supportsAlpn = builder.supportsAlpn;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || FeatureFlags.class != other.getClass()) {
            return false;
        }
        FeatureFlags that = (FeatureFlags) other;
        return this.tlsEnabled == that.tlsEnabled && this.cleartextEnabled == that.cleartextEnabled && this.supportsAlpn == that.supportsAlpn;
    }

    @Override
    public final int hashCode() {
        // Packs the flags into separate bits, so each of the eight combinations gets its own code
        // from 0 to 7. For example, TLS and ALPN on with cleartext off gives 4 | 1 = 5.
        return (this.tlsEnabled ? 4 : 0) | (this.cleartextEnabled ? 2 : 0) | (this.supportsAlpn ? 1 : 0);
    }
}
