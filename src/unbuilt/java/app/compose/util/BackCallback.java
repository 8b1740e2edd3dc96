package app.compose.util;

import backpress.BackPressCallback;

import kotlin.jvm.functions.Function0;

import runtime.MutableState;
import runtime.State;

/**
 * Back press callback that invokes the action currently held in a state.
 */
public final class BackCallback extends BackPressCallback {

    /**
     * Read on each back press, so changing the state swaps the action; its value must be a
     * Function0.
     */
    public final State onBackAction;

    public BackCallback(boolean enabled, MutableState onBackAction) {
        super(enabled);
        this.onBackAction = onBackAction;
    }

    /**
     * Invokes the current back action.
     */
    @Override
    public final void handleBack() {
        ((Function0) onBackAction.getValue()).invoke();
    }
}
