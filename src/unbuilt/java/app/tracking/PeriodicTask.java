/*
 * Timer task that periodically asks the backup reporter to upload, and schedules itself in its
 * constructor using the interval from the remote config.
 */
package app.tracking;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

import app.workdb.CheckUtils;
import platform.CollectionUtils;
import remoteconfig.SdkConfig;
import torlelia.reporting.BackupReporterHolder;

public final class PeriodicTask extends TimerTask {
    public int intervalMillis = 30000;

    public PeriodicTask(Timer timer) {
        SdkConfig remoteConfig = SdkHolder.instance.getRemoteConfig();
        if (CheckUtils.isNotNull(remoteConfig)) {
            int i = remoteConfig.reportIntervalSeconds;
            // Seconds are turned into milliseconds, and zero or less keeps the 30-second default;
            // for example, 45 gives 45000.
            this.intervalMillis = i > 0 ? i * 1000 : 30000;
        }
        if (CheckUtils.isNotNull(timer)) {
            // The same interval serves as the first delay and the period. With a null timer the
            // task is built but never scheduled.
            timer.schedule(this, (long) this.intervalMillis, (long) this.intervalMillis);
        }
    }

    public final void run() {
        if (!SdkHolder.instance.config.disabled) {
            Context context = SdkHolder.instance.context;
            // Skips a tick while the SDK config is disabled; otherwise it uploads when there is no
            // context or when CollectionUtils reports it available.
            if (!CheckUtils.isNotNull(context) || CollectionUtils.isAvailable(context)) {
                BackupReporterHolder.backupReporter.upload(false);
            }
        }
    }
}
