/*
 * Wraps a checked-change listener so a call made while one is in progress never reaches the
 * delegate, and delegate exceptions are reported instead of thrown.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.tracking.SdkHolder;
import app.workdb.CheckUtils;

/*
 * Forwards checked changes to the delegate; a re-entrant call only clears the flag.
 */
public final class CheckedChangeGuard implements CompoundButton.OnCheckedChangeListener {

    public boolean dispatching;
    public CompoundButton.OnCheckedChangeListener delegate;
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked){
        CompoundButton.OnCheckedChangeListener listener = delegate;
        // A nested call, such as the delegate changing the same button, skips the delegate and
        // clears the flag; the outer finally clears it again.
        if (dispatching) { dispatching = false; return; }
        dispatching = true;
        try {
            if (CheckUtils.canDelegate(listener)) {
                CheckUtils.recordInteraction(button);
                listener.onCheckedChanged(button, isChecked);
            }
        } catch (Exception e) {
            SdkHolder.instance.reporter().report(e);
        } finally { dispatching = false; }
    }
}
