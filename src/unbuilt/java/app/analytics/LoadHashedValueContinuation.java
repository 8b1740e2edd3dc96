/*
 * Suspension frame for DataSource.loadHashedValue that carries the result and label across a
 * suspension, plus two slots for the caller's own data.
 */
package app.analytics;

import app.connection.Sha1Hasher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadHashedValueContinuation extends ContinuationImpl {
    public final DataSource owner;

    public Object result;

    public int label;

    /**
     * Nothing in this class reads or writes savedValue or hasher; they only carry whatever the
     * suspending caller stores in them between steps.
     */
    public Object savedValue;

    public Sha1Hasher hasher;

    public LoadHashedValueContinuation(DataSource dataSource, Continuation continuation) {
        super(continuation);
        owner = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.loadHashedValue(this);
    }
}
