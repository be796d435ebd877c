package unnamed;

public final class IdentityFunction extends fi implements Hh {
    public static final unnamed.IdentityFunction INSTANCE = new unnamed.IdentityFunction();

    /**
     * Any argument that is not a MatchResult2 throws ClassCastException. A null argument fails the
     * check.
     */
    @Override
    public final Object b(Object o) {
        MatchResult2 p0 = (MatchResult2) o;
        Intrinsics.checkNotNullParameter(p0, "p0");
        return p0.groups();
    }
}
