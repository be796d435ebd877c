package unnamed;

/** Kotlin-runtime piece: something that stands for a Java class. */
public interface JavaClassProvider {
    Class<?> getJClass();
}
