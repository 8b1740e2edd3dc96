/*
 * Wraps a radio-group listener so a change fired from inside the delegate skips it, and delegate
 * exceptions are reported rather than thrown.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import app.tracking.SdkHolder;
import app.workdb.CheckUtils;

/*
 * Forwards radio group changes to the delegate; a re-entrant call only clears the flag.
 */
public final class RadioCheckGuard implements RadioGroup.OnCheckedChangeListener {

    public boolean dispatching;
    public RadioGroup.OnCheckedChangeListener delegate;
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId){
        RadioGroup.OnCheckedChangeListener listener = delegate;
        if (dispatching) { dispatching = false; return; }
        dispatching = true;
        try {
            if (CheckUtils.canDelegate(listener)) {
                // The group is recorded, since this callback has no child view; checkedId is
                // passed through as given.
                CheckUtils.recordInteraction(group);
                listener.onCheckedChanged(group, checkedId);
            }
        } catch (Exception e) {
            SdkHolder.instance.reporter().report(e);
        } finally { dispatching = false; }
    }
}
