/*
 * Wraps a seek-bar listener with one re-entrancy flag per callback, so each callback blocks only
 * nested calls of its own kind. Only onStopTrackingTouch records an interaction and reports
 * exceptions; the other two let delegate exceptions reach the caller.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import app.tracking.SdkHolder;
import app.workdb.CheckUtils;

/*
 * Forwards seek bar events to the delegate; a re-entrant call only clears its flag.
 */
public final class SeekBarGuard implements SeekBar.OnSeekBarChangeListener {

    public boolean progressDispatching;
    public SeekBar.OnSeekBarChangeListener delegate;
    public boolean startDispatching;
    public boolean stopDispatching;
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
        if (progressDispatching) { progressDispatching = false; return; }
        progressDispatching = true;
        SeekBar.OnSeekBarChangeListener listener = delegate;
        try {
            // Progress updates are forwarded without recording an interaction, and finally clears
            // the flag even if the delegate throws.
            if (CheckUtils.canDelegate(listener)) listener.onProgressChanged(seekBar, progress, fromUser);
        } finally { progressDispatching = false; }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar){
        if (startDispatching) { startDispatching = false; return; }
        startDispatching = true;
        SeekBar.OnSeekBarChangeListener listener = delegate;
        // With no try block here, a delegate exception propagates and leaves startDispatching set;
        // the next start call then only clears it and skips the delegate.
        if (CheckUtils.canDelegate(listener)) listener.onStartTrackingTouch(seekBar);
        startDispatching = false;
    }
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar){
        SeekBar.OnSeekBarChangeListener listener = delegate;
        if (stopDispatching) { stopDispatching = false; return; }
        stopDispatching = true;
        try {
            if (CheckUtils.canDelegate(listener)) {
                CheckUtils.recordInteraction(seekBar);
                listener.onStopTrackingTouch(seekBar);
            }
        } catch (Exception e) {
            SdkHolder.instance.reporter().report(e);
        } finally { stopDispatching = false; }
    }
}
