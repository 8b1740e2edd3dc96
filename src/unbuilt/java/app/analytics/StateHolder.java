/*
 * View model whose state starts as true and is exposed again through a read-only view that wraps
 * that same state value.
 */
package app.analytics;

import flow.ReadOnlyStateView;
import flow.StateFactory;
import flow.StateValue;

import viewmodel.ViewModel;

public final class StateHolder implements ViewModel {
    public final StateValue state = StateFactory.create(Boolean.TRUE);

    public final ReadOnlyStateView stateSource = new ReadOnlyStateView(state);
}
