/*
 * Wraps a click listener so nested clicks during dispatch skip the delegate and delegate
 * exceptions go to the SDK reporter rather than the caller.
 */
package app.ui.listeners;

import android.view.View;

import app.tracking.SdkHolder;
import app.workdb.CheckUtils;

/*
 * Forwards clicks to the delegate; a re-entrant call only clears the flag.
 */
public final class ClickGuard implements View.OnClickListener {

    public boolean dispatching;
    public View.OnClickListener delegate;
    @Override
    public final void onClick(View view){
        View.OnClickListener listener = delegate;
        if (dispatching) { dispatching = false; return; }
        dispatching = true;
        try {
            if (CheckUtils.canDelegate(listener)) {
                // recordInteraction runs before the delegate, so it happens even when the delegate
                // then throws.
                CheckUtils.recordInteraction(view);
                listener.onClick(view);
            }
        } catch (Exception e) {
            SdkHolder.instance.reporter().report(e);
        } finally { dispatching = false; }
    }
}
