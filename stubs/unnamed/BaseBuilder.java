package unnamed;

/** Library piece: base of CueBuilderCompat; it holds no state, so the copy constructor has nothing to copy. */
public abstract class BaseBuilder {
    public BaseBuilder() {
    }

    public BaseBuilder(BaseBuilder original) {
    }
}
