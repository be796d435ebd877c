/*
 * Despite its name, invoke casts its argument to MatchResult2 and returns that match's groups();
 * an argument of any other type fails the cast.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IdentityFunction extends FunctionReference implements Function1<Object, Object> {
    public static final unnamed.IdentityFunction INSTANCE = new unnamed.IdentityFunction();

    @Override
    public final Object invoke(Object o) {
        MatchResult2 p0 = (MatchResult2) o;
        Intrinsics.checkNotNullParameter(p0, "p0");
        return p0.groups();
    }
}
