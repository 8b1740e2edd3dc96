/*
 * Wraps a selection listener with a separate re-entrancy flag per callback, so a nested
 * onNothingSelected during onItemSelected still reaches the delegate.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.tracking.SdkHolder;
import app.workdb.CheckUtils;

/*
 * Forwards selection events to the delegate; a re-entrant call only clears the flag.
 */
public final class ItemSelectedGuard implements AdapterView.OnItemSelectedListener {

    public boolean itemDispatching;
    public boolean nothingDispatching;
    public AdapterView.OnItemSelectedListener delegate;
    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id){
        if (itemDispatching) { itemDispatching = false; return; }
        itemDispatching = true;
        try {
            if (CheckUtils.canDelegate(delegate)) {
                // The selected item view is recorded before the delegate runs; exceptions from
                // either are reported and swallowed.
                CheckUtils.recordInteraction(view);
                delegate.onItemSelected(parent, view, position, id);
            }
        } catch (Exception e) {
            SdkHolder.instance.reporter().report(e);
        } finally { itemDispatching = false; }
    }
    @Override
    public final void onNothingSelected(AdapterView parent){
        if (nothingDispatching) { nothingDispatching = false; return; }
        nothingDispatching = true;
        AdapterView.OnItemSelectedListener listener = delegate;
        // This path records no interaction and has no catch, so a delegate exception reaches the
        // caller; finally still clears the flag.
        try {
            if (CheckUtils.canDelegate(listener)) listener.onNothingSelected(parent);
        } finally { nothingDispatching = false; }
    }
}
