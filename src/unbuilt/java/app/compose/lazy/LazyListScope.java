package app.compose.lazy;

import app.layout.ButtonScope;

import kotlin.jvm.functions.Function1;

/**
 * Interval content that runs the given builder on itself to collect its intervals.
 */
public final class LazyListScope extends androidx.compose.foundation.lazy.layout.b_2 implements ItemsScope {

    public final ButtonScope intervals;

    /**
     * @param content builder run against this scope
     */
    public LazyListScope(Function1 content) {
        this.intervals = new ButtonScope();
        // intervals must be set before content runs, since the builder may reach them through i()
        // during construction.
        content.invoke(this);
    }

    @Override
    public final ButtonScope i() { return intervals; }
}
