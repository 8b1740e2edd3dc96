/*
 * Suspension frame for DataSource.loadValue that carries one saved value, the result and the
 * label, and re-enters loadValue with itself on resume.
 */
package app.analytics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadValueContinuation extends ContinuationImpl {
    public final DataSource owner;

    public Object savedValue;

    public Object result;

    public int label;

    public LoadValueContinuation(DataSource dataSource, Continuation continuation) {
        super(continuation);
        owner = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // savedValue is left untouched here, and only result and the flag bit of label change
        // before the call.
        this.label |= Integer.MIN_VALUE;
        return owner.loadValue(this);
    }
}
