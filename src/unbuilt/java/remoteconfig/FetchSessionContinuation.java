/*
 * Keeps the saved state of a suspended ConfigFetcher.fetch call. When resumed, it stores the
 * incoming value and calls fetch again, passing itself.
 */
package remoteconfig;

import suspending.ContinuationImpl;

import coroutines.Continuation;

import sync.Job;

public final class FetchSessionContinuation extends ContinuationImpl {
    public Object value;
    public Job L$0;
    public Object result;
    public int label;
    public final ConfigFetcher owner;

    public FetchSessionContinuation(ConfigFetcher configFetcher, Continuation continuation) {
        super(continuation);
        this.owner = configFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit, so the lower bits of label stay as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
