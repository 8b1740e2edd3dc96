/*
 * Suspension frame for SpeedTestTimeRepository.getLastSpeedTestTime; when resumed it stores the
 * result and re-enters that method with itself as the continuation.
 */
package app.analytics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LastSpeedTestTimeContinuation extends ContinuationImpl {
    public final SpeedTestTimeRepository owner;

    public Object result;

    public int label;

    public LastSpeedTestTimeContinuation(SpeedTestTimeRepository repository, Continuation continuation) {
        super(continuation);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The result is stored before the sign bit is set and the repository method is called
        // again.
        this.label |= Integer.MIN_VALUE;
        return owner.getLastSpeedTestTime(this);
    }
}
