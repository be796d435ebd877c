/*
 * Wraps a Java Class as a JavaClassProvider. Equality and hash depend only on the wrapped class,
 * and the constructor rejects null. toString adds a note that Kotlin reflection is not available.
 */
package unnamed;

public final class ClassReference implements JavaClassProvider {

    public final Class<?> jClass;

    @Override
    public final Class<?> getJClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassReference) && Intrinsics.areEqual(this.jClass, ((ClassReference) obj).jClass);
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

    public ClassReference(Class<?> jClass) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }
}
