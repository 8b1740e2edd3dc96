/*
 * Wraps a group-click listener with a re-entrancy flag and exception reporting; it returns false,
 * meaning not handled, whenever the delegate is skipped or throws.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ExpandableListView;

import app.tracking.SdkHolder;
import app.workdb.CheckUtils;

/*
 * Forwards group clicks to the delegate; a re-entrant call only clears the flag and reports no handling.
 */
public final class GroupClickGuard implements ExpandableListView.OnGroupClickListener {

    public ExpandableListView.OnGroupClickListener delegate;
    public boolean dispatching;
    @Override
    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id){
        ExpandableListView.OnGroupClickListener listener;
        if (dispatching) { dispatching = false; return false; }
        dispatching = true;
        try {
            listener = delegate;
            if (!CheckUtils.canDelegate(listener)) return false;
            // Unlike the child-click guard, this records the list itself rather than the clicked
            // group view.
            CheckUtils.recordInteraction(parent);
            // The delegate's own return value is passed back unchanged.
            return listener.onGroupClick(parent, view, groupPosition, id);
        } catch (Exception e) {
            SdkHolder.instance.reporter().report(e);
            return false;
        } finally { dispatching = false; }
    }
}
