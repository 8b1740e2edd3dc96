/*
 * Cleanup task whose run casts target to the type that kind selects and tears it down: cancelling
 * callbacks, releasing a holder, clearing content, unpinning, invoking a dispose callback,
 * disposing a dialog's composition, setting a state to STOPPED or ending a referrer connection.
 */
package app.compose.util;

import com.android.installreferrer.api.InstallReferrerClient;

import app.ads2.StateController;
import app.layout.BaseSpan;
import app.layout.ItemContentHolder;

import app.vpn.state.VpnState;

import backpress.Cancellable;

import dialogs.GetIntContinuation;
import dialogs.ReadPreferenceContinuation2;

import effects.Releasable;

import java.util.concurrent.CopyOnWriteArrayList;

import platform.Composition;
import platform.DisposeCallback;

import runtime.EffectCleanup;

/**
 * Cleanup action that runs one of several dispose tasks on its target, chosen by kind.
 */
public final class ActionRunnable implements EffectCleanup {

    public final int kind;
    public final Object target;

    /**
     * The target must be of the type its kind expects, or run fails with a ClassCastException.
     */
    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The CopyOnWriteArrayList iterator walks a snapshot, so a cancel that edits the
                // list does not disturb the loop.
                for (Cancellable callback : (CopyOnWriteArrayList<Cancellable>) ((BackCallback) target).cancellables)
                    callback.cancel();
                return;
            case 1:
                ((Releasable) target).release();
                return;
            case 2:
                ((ItemContentHolder) target).content = null;
                return;
            case 3: {
                BaseSpan        pinnedItem           = (BaseSpan) target;
                // The pin count is read once before the loop, so release runs exactly that many
                // times; a count of 3 gives three calls.
                int             adapterChildCount    = pinnedItem.pinCount.getIntValue();
                for (int i = 0; i < adapterChildCount; i++) {
                    pinnedItem.release();
                } return;
            }
            case 4:
                ((DisposeCallback) target).onDispose.invoke();
                return;
            case 5: {
                ReadPreferenceContinuation2  bottomSheetDialog       = ((ReadPreferenceContinuation2) target);
                // The dialog is dismissed before its layout's composition is disposed and nulled,
                // and requestLayout runs last.
                bottomSheetDialog.dismiss();
                GetIntContinuation      dialogLayout         = bottomSheetDialog.layout;
                Composition          applier              = dialogLayout.composition;
                if (applier != null)
                    applier.dispose();
                dialogLayout.composition = null;
                dialogLayout.requestLayout();
                return;
            }
            case 6:
                ((StateController) target).setState(VpnState.STOPPED);
                return;
            // Kind 7 and above, and any negative kind, land here.
            default:
                ((InstallReferrerClient) target).endConnection();
        }
    }
}
