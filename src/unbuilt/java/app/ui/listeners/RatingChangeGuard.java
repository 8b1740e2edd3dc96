/*
 * Wraps a rating-bar listener so a rating change fired from inside the delegate skips it, and
 * delegate exceptions are reported rather than thrown.
 */
package app.ui.listeners;

import android.widget.RatingBar;

import app.tracking.SdkHolder;
import app.workdb.CheckUtils;

/*
 * Forwards rating changes to the delegate; a re-entrant call only clears the flag.
 */
public final class RatingChangeGuard implements RatingBar.OnRatingBarChangeListener {

    public boolean dispatching;
    public RatingBar.OnRatingBarChangeListener delegate;
    @Override
    public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser){
        RatingBar.OnRatingBarChangeListener listener = delegate;
        if (dispatching) { dispatching = false; return; }
        dispatching = true;
        try {
            if (CheckUtils.canDelegate(listener)) {
                CheckUtils.recordInteraction(bar);
                // Rating and fromUser reach the delegate unchanged, after the bar is recorded.
                listener.onRatingChanged(bar, rating, fromUser);
            }
        } catch (Exception e) {
            // The exception is swallowed once reported, and finally still clears the flag.
            SdkHolder.instance.reporter().report(e);
        } finally { dispatching = false; }
    }
}
