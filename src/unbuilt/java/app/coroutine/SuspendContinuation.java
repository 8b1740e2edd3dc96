/*
 * Continuation state for a suspend method on CoroutineOwner. Its fields keep that method's locals
 * (job, maps, iterator, current element, repository) alive across suspension points, and label
 * records where to continue.
 */
package app.coroutine;

import java.util.Iterator;
import java.util.Map;

import sync.Job;

public final class SuspendContinuation extends coroutineimpl.ContinuationImpl {
    public Job job;
    public Map map;
    public Map otherMap;
    public Iterator iterator;
    public Object element;
    public Object result;
    public int label;
    public PreferencesRepository source;
    public final CoroutineOwner owner;

    public SuspendContinuation(CoroutineOwner databaseOwner, coroutines.Continuation continuation) {
        super(continuation);
        this.owner = databaseOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the resume flag used by Kotlin state machines, then
        // re-enters owner.resume with this same object so it continues from the saved state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
