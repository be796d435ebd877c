package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Kotlin-runtime piece: a continuation that runs one step of a coroutine per resume and, unless the
 * step suspended, hands its outcome (a value or a Failure) on to completion.
 */
public abstract class StepContinuation implements Resumable {
    public final Resumable completion;

    public StepContinuation(Resumable completion) {
        this.completion = completion;
    }

    public abstract Object runStep(Object result);

    @Override
    public final void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = runStep(result);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable e) {
            outcome = new Failure(e);
        }
        this.completion.resumeWith(outcome);
    }
}
