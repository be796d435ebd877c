package unnamed;

/**
 * Adds nothing to BaseBuilder, and both constructors only delegate.
 */
public final class CueBuilderCompat extends BaseBuilder {

    public CueBuilderCompat() {
        // Default constructor
    }

    /**
     * Creates a new CueBuilderCompat based on an existing BaseBuilder.
     *
     * @param original the BaseBuilder passed to the superclass
     */
    public CueBuilderCompat(BaseBuilder original) {
        super(original);
    }
}
