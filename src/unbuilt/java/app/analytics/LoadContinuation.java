/*
 * Suspension frame for DataSource.load that stores the resumed value and passes itself back into
 * load.
 */
package app.analytics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final DataSource owner;

    public Object result;

    public int label;

    public LoadContinuation(DataSource dataSource, Continuation continuation) {
        super(continuation);
        owner = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The result is stored and label flagged before load re-reads this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.load(this);
    }
}
