package unnamed;

/** Stand-in: the lifecycle library's saved-state view model that its factory initializer creates. */
public final class InitializedModel {
}
