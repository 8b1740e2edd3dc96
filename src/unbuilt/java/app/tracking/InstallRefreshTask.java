/*
 * One-shot timer task. Two seconds after construction it submits a report flush, marks the device
 * ids as loaded and synced, and asks the registered install refresher to refresh, then cancels
 * itself. While initialization is deferred, run returns at once and the task is not cancelled.
 */
package app.tracking;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

import app.platform.AnalyticsBridge;
import app.workdb.CheckUtils;
import common.CollectionUtils;
import sdkutil.InstallRefresher;
import sdkutil.RefreshRegistry;
import torlelia.reporting.BackupReporterHolder;
import state.DeviceIds;

public final class InstallRefreshTask extends TimerTask {
    public InstallRefreshTask(Timer timer) {
        // With a null timer the task is never scheduled, so run only happens if something calls it
        // directly.
        if (CheckUtils.isNotNull(timer)) {
            timer.schedule(this, 2000L);
        }
    }

    @Override
    public final void run() {
        SdkGlobal sdk = DeviceUtils.global;
        if (sdk.config.deferredInit) {
            return;
        }

        Context context = sdk.context;
        // The flush is submitted when there is no context, or when CollectionUtils.isAvailable
        // reports true for it.
        if (!CheckUtils.isNotNull(context) || CollectionUtils.isAvailable(context)) {
            BackupReporterHolder.backupReporter.submitFlush(true);
        }

        DeviceIds ids = sdk.getUserInfo();
        ids.loaded = true;
        ids.synced = true;

        AnalyticsBridge bridge = RefreshRegistry.bridge;
        bridge.getClass();
        if (CheckUtils.isNotEmpty("is_refresh_install") && CheckUtils.isNotNull((InstallRefresher) bridge.value)) {
            try {
                ((InstallRefresher) bridge.value).refresh();
            } catch (Exception e) {
                // Exceptions from the refresher are only logged, so cancel below still runs.
                DeviceUtils.global.getEventCache().logException(e);
            }
        }
        cancel();
    }
}
