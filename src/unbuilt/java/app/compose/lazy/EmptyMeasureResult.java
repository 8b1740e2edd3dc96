/*
 * Measure result with width and height fixed at 0, an empty alignment-line map and a placeChildren
 * that does nothing.
 */
package app.compose.lazy;

import app.ui.MeasureResult;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * A measure result of zero size with no alignment lines.
 */
public final class EmptyMeasureResult implements MeasureResult {

    public final Map alignmentLines;

    /**
     * Both branches store an empty map, so the variant argument never changes the result.
     */
    public EmptyMeasureResult(int variant) {
        if (variant != 1) {
            this.alignmentLines = MapsKt.emptyMap();
            return;
        }
        this.alignmentLines = MapsKt.emptyMap();
    }

    @Override public final int getWidth() { return 0; }

    @Override public final int getHeight() { return 0; }

    @Override public final Map getAlignmentLines() { return alignmentLines; }
    @Override public final void placeChildren() { }
}
