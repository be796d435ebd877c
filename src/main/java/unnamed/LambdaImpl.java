/*
 * Base for function objects that report an arity of two. When no receiver is set, they render as
 * the generic interface type they implement.
 */
package unnamed;

import java.lang.reflect.Type;

public abstract class LambdaImpl extends FunctionBase implements FunctionLike {

    public final int arity;

    public LambdaImpl(Resumable owner) {
        super(owner);
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override public final String toString() {
        if (receiver == null) {
            // Render from the implemented function interface, without its package prefix
            LambdaRenderer.renderer.getClass();
            // Uses the first generic interface: "kotlin.jvm.functions.Function2<...>" becomes
            // "Function2<...>" once the 21-character prefix is removed, and other type names are
            // kept whole.
            Type type = getClass().getGenericInterfaces()[0];
            String obj = type.toString();
            if (obj.startsWith("kotlin.jvm.functions.")) {
                obj = obj.substring(21);
            }
            Intrinsics.checkNotNullExpressionValue(obj, "renderLambdaToString(...)");
            return obj;
        } else {
            return super.toString();
        }
    }
}
