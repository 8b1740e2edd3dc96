/*
 * Timer task with two modes picked by type. Type 0 builds and starts an attribution service with
 * an attempt limit taken from the remote config. Any other type treats the target as a ByteCursor
 * countdown whose extra field is a SessionManager; once the countdown is spent and the session
 * duration is positive, it reports an app-quit event, resets the session and cancels the cursor's
 * timer.
 */
package app.tracking;

import app.workdb.CheckUtils;
import app.color.ByteCursor;
import holder.ValueHolder;
import torlelia.reporting.AttributionService;
import storage.KeyValueStore;
import storage.StorageHolder;
import track.EventType;
import app.tracking2.TrackEvent;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public final class TimerTaskRunner extends TimerTask {
    public final int type;
    public final Object target;

    public TimerTaskRunner(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    public final void run() {
        TrackEvent trackEvent;
        if (this.type != 0) {
            ByteCursor byteCursor = (ByteCursor) this.target;
            // Each run first uses up one unit of position, and only a run that finds position at 0
            // goes on. Example: position 2 skips two runs, and the third may report.
            if (byteCursor.position > 0) {
                byteCursor.position--;
                return;
            }
            // With no positive duration nothing is reported and the timer keeps running, so later
            // runs check again.
            if (((SessionManager) byteCursor.extra).durationSeconds > 0) {
                trackEvent = new TrackEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_QUIT, "", null, null);
                if (CheckUtils.isNotNull((SessionManager) byteCursor.extra)) {
                    SessionManager sessionManager = (SessionManager) byteCursor.extra;
                    // The duration is stored in milliseconds, so 12 seconds becomes 12000, and it
                    // is read before the session is reset.
                    trackEvent.duration = ((long) sessionManager.durationSeconds) * 1000;
                    sessionManager.startTime = 0;
                    // The duration and pending message 1003 are cleared only when a handler
                    // exists, while startTime is zeroed either way.
                    if (CheckUtils.isNotNull(sessionManager.handler)) {
                        sessionManager.durationSeconds = 0;
                        sessionManager.handler.removeMessages(1003);
                        ValueHolder valueHolder = StorageHolder.instance;
                        // The saved app-end entry is removed only when a store is present, and a
                        // failure is reported instead of thrown.
                        if (CheckUtils.isNotEmpty("se_appEnd_data") && CheckUtils.isNotNull((KeyValueStore) valueHolder.value)) {
                            try {
                                ((KeyValueStore) valueHolder.value).remove("se_appEnd_data");
                            } catch (Exception e) {
                                SdkHolder.instance.getEventCache().reportException(e);
                            }
                        }
                    }
                }
                // Reporting and then cancelling the cursor's timer makes the quit event fire at
                // most once per timer.
                EventReporter.instance.report(trackEvent);
                ((Timer) byteCursor.data).cancel();
                return;
            }
            return;
        }
        AttributionService attributionService = new AttributionService(4);
        attributionService.flags = 0;
        attributionService.attempts = 0;
        attributionService.ticks = 0;
        // A configured limit of zero or less falls back to 15; for example, 5 stays 5.
        int i = SdkHolder.instance.getRemoteConfig().maxAttributionAttempts;
        attributionService.maxAttempts = i;
        if (i <= 0) {
            i = 15;
        }
        attributionService.maxAttempts = i;
        // Like SettingService, the attribution service gets its own Timer and a weak reference to
        // itself before start.
        attributionService.timer = new Timer();
        attributionService.contextRef = new WeakReference(attributionService);
        attributionService.start();
    }
}
