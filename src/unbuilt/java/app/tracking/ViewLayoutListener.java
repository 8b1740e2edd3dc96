/*
 * Global layout listener that passes the activity and its window decor view to
 * CheckUtils.inspectLayout on each layout pass. Both are captured once in the constructor from a
 * weak reference. If the reference is null, cleared or not an Activity, layout passes do nothing.
 */
package app.tracking;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import app.workdb.CheckUtils;

public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Held strongly after construction, so the activity stays reachable while this listener is
     * registered.
     */
    public Activity activity;
    public ViewGroup rootView;

    public ViewLayoutListener(WeakReference weakRef) {
        if (CheckUtils.isNotNull(weakRef)) {
            try {
                this.activity = (Activity) weakRef.get();
            } catch (Exception e) {

            }
        }

        if (CheckUtils.isNotNull(this.activity)) {
            Activity act = this.activity;
            this.rootView = act == null ? null : (ViewGroup) act.getWindow().getDecorView();
        }
    }

    @Override
    public final void onGlobalLayout() {
        if (CheckUtils.isNotNull(this.rootView) && CheckUtils.isNotNull(this.activity)) {
            CheckUtils.inspectLayout(this.activity, this.rootView);
        }
    }
}
