/*
 * Suspension frame for ScreenTestTimeRepository.getLastScreenTestTime; on resume it keeps the
 * delivered value and calls the repository method again with this frame.
 */
package app.analytics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LastScreenTestTimeContinuation extends ContinuationImpl {
    public final ScreenTestTimeRepository owner;

    public Object result;

    public int label;

    public LastScreenTestTimeContinuation(ScreenTestTimeRepository screenTestTimeRepository, Continuation continuation) {
        super(continuation);
        owner = screenTestTimeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption; the label's low bits still hold the step
        // to continue from.
        this.label |= Integer.MIN_VALUE;
        return owner.getLastScreenTestTime(this);
    }
}
