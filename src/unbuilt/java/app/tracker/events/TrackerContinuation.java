/*
 * Holds the resume state for a suspended ServerInfoLoader.loadServers call: result keeps the value
 * it resumed with, and label holds its state.
 */
package app.tracker.events;

import gi.Continuation;
import ii.ContinuationImpl;

public final class TrackerContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ServerInfoLoader this$0;

    public TrackerContinuation(ServerInfoLoader serverInfoLoader, Continuation<? super TrackerContinuation> continuation) {
        super(continuation);
        this.this$0 = serverInfoLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering loadServers with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadServers(this);
    }
}
