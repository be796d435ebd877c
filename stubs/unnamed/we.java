package unnamed;

/** Library piece (emoji support): an emoji set-up whose data comes from a font provider; b loads it. */
public final class we {
    public final Ae b;

    public we(Ae loader) {
        this.b = loader;
    }
}
