/*
 * Saved state of a suspended ListState.scroll call; its fields carry the owner, block, pending
 * result and label bits across the suspension.
 */
package app.compose.lazy;

import app.ui2.ScrollPriority;

import coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import suspending.ContinuationImpl;

/**
 * Continuation state of a suspended scroll call on the list state.
 */
public final class LazyPagerFetchState extends ContinuationImpl {

    public final ListState outer;
    public ListState owner;
    public Function2 block;
    public Object result;
    public ScrollPriority layoutInfo;
    public int labelBits;
    public LazyPagerFetchState(ListState outer, Continuation completion) { super(completion); this.outer = outer; }
    /**
     * Stores the resumed value, sets the top bit of labelBits, then re-enters outer.scroll with
     * null arguments and this object as its continuation.
     */
    @Override public final Object invokeSuspend(Object $result) { this.result = $result; labelBits |= 0x80000000; return outer.scroll(null, null, this); }
}
