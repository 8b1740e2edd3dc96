/*
 * Wraps an item-click listener: nested calls during dispatch skip the delegate, and its exceptions
 * are reported through the SDK reporter instead of thrown.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.tracking.SdkHolder;
import app.workdb.CheckUtils;

/*
 * Forwards item clicks to the delegate; a re-entrant call only clears the flag.
 */
public final class ItemClickGuard implements AdapterView.OnItemClickListener {

    public AdapterView.OnItemClickListener delegate;
    public boolean dispatching;
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id){
        if (dispatching) { dispatching = false; return; }
        dispatching = true;
        try {
            // Unlike most guards here, delegate is read from the field at each use rather than
            // copied into a local first.
            if (CheckUtils.canDelegate(delegate)) {
                CheckUtils.recordInteraction(view);
                delegate.onItemClick(parent, view, position, id);
            }
        } catch (Exception e) {
            SdkHolder.instance.reporter().report(e);
        } finally { dispatching = false; }
    }
}
