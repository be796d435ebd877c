package unnamed;

/**
 * Declares no members of its own and inherits Callback unchanged.
 */
public final class NoOpCallback implements Callback {}
