/*
 * A failure type that pairs an IllegalStateException with its FailureContext.
 */
package unnamed;

public final class StateFailure extends BaseFailure {

    public StateFailure(IllegalStateException cause, FailureContext state) {
        super(cause, state);
    }
}
