/*
 * Gives a window of item indexes around the items a ListState has placed, widened by lookahead and
 * clamped to the list; every value is read live from the owner's state at call time.
 */
package app.compose.lazy;

import app.layout.BoundsState;

import app.ui.Remeasurement;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/**
 * Placed item bounds of the list state, widened by the lookahead count.
 */
public final class LazyItemRange implements BoundsState {

    public final ListState owner;
    public final int lookahead;

    public LazyItemRange(ListState owner, int lookahead) {
        this.owner = owner;
        this.lookahead = lookahead;
    }

    @Override
    public final int getFirstPlacedIndex() {
        // Index 10 with lookahead 2 gives 8; index 1 clamps to max(0, -1) = 0.
        return Math.max(0, owner.scrollPosition.index.getIntValue() - lookahead); }

    @Override public final void remeasure() { Remeasurement remeasurement = owner.remeasurement; if (remeasurement != null) { ((androidx.compose.ui.node.a_2)remeasurement).j(); } }

    @Override public final boolean hasVisibleItems() { return !((Collection) ((ListMeasureResult) owner.layoutInfoState.getValue()).visibleItems).isEmpty(); }

    /**
     * CollectionsKt.last throws on an empty list, so hasVisibleItems must hold first; for example
     * last visible index 20, lookahead 2 and 21 items give min(20, 22) = 20.
     */
    @Override public final int getLastPlacedIndex() { return Math.min(getItemCount() - 1, ((MeasuredItem) CollectionsKt.last(((ListMeasureResult) owner.layoutInfoState.getValue()).visibleItems)).index + lookahead); }

    @Override public final int getItemCount() { return ((ListMeasureResult)owner.layoutInfoState.getValue()).totalItemsCount; }
}
