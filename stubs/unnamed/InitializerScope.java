package unnamed;

/** Stand-in: the lifecycle library's view-model creation extras, the receiver of a factory initializer. */
public abstract class InitializerScope {
}
