package unnamed;

/** UI toolkit piece: the toolkit's vector drawable, drawn by a platform vector drawable; its state makes more of the same. */
public final class VectorDrawableWrapper extends DelegatingDrawable {
    @Override
    public ConstantState getConstantState() {
        return new VectorStateWrapper(this.delegateDrawable.getConstantState());
    }
}
