package unnamed;

/** Media engine piece: builds FeatureFlags; every flag starts off. */
public final class FeatureFlagsBuilder {
    public boolean tlsEnabled;
    public boolean cleartextEnabled;
    public boolean supportsAlpn;

    public FeatureFlags build() {
        return new FeatureFlags(this);
    }
}
