/*
 * Wraps a child-click listener with a re-entrancy flag and exception reporting; any path that does
 * not reach the delegate returns false.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ExpandableListView;

import app.tracking.SdkHolder;
import app.workdb.CheckUtils;

/*
 * Forwards child clicks to the delegate; a re-entrant call only clears the flag and reports no handling.
 */
public final class ChildClickGuard implements ExpandableListView.OnChildClickListener {

    public ExpandableListView.OnChildClickListener delegate;
    public boolean dispatching;
    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id){
        ExpandableListView.OnChildClickListener listener;
        // Clearing the flag here means a second nested call during the same dispatch does reach
        // the delegate.
        if (dispatching) { dispatching = false; return false; }
        dispatching = true;
        try {
            listener = delegate;
            if (!CheckUtils.canDelegate(listener)) return false;
            // The clicked child view is recorded, not the list.
            CheckUtils.recordInteraction(view);
            return listener.onChildClick(parent, view, groupPosition, childPosition, id);
        } catch (Exception e) {
            SdkHolder.instance.reporter().report(e);
            // The reported exception is swallowed and the click counts as not handled.
            return false;
        } finally { dispatching = false; }
    }
}
