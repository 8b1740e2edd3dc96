/*
 * Sends hits through a remote analytics service handle, and treats that handle being non-null as
 * being connected. sendHit reads the host preference chosen by the hit's debug flag and passes it
 * to the service with the hit's path and timestamp. A successful send then calls scheduleUpload,
 * which flushes the batcher and schedules the dispatch task after the configured upload interval.
 * disconnect unbinds the connection callbacks and clears the handle. The public methods, apart
 * from scheduleUpload, first verify the thread and that the component is initialized.
 */
package analytics;

import android.os.RemoteException;

import binding.ServiceBinder;
import app.workdb.CheckUtils;
import threads.ThreadCheck;
import timing.TimeSource;

import java.util.Collections;
import java.util.List;

/**
 * Manages the connection to the remote analytics service and sends hits through it.
 */
public final class AnalyticsDispatcher extends ComponentBase {

    public final HitBatcher hitDispatcher;
    public final DispatchTask dispatchTask;
    public final ConnectionCallbacks connectionCallbacks;

    public RemoteAnalytics service;

    public AnalyticsDispatcher(ComponentHost componentHost) {
        super(componentHost);
        hitDispatcher = new HitBatcher((TimeSource) componentHost.context, 0);
        connectionCallbacks = new ConnectionCallbacks(0, this);
        dispatchTask = new DispatchTask(this, componentHost, 2);
    }

    @Override
    public final void onDestroy() {
    }

    public final void disconnect() {
        ThreadCheck.verifyThread();
        assertInitialized();

        // Unbind failures are swallowed, so the handle below is still cleared even when no binding
        // was active.
        try {
            ServiceBinder
                    .getInstance()
                    .unbind(getContext(), connectionCallbacks);
        } catch (IllegalStateException | IllegalArgumentException ignored) {
        }

        // The log line is written only when a handle was actually cleared, so repeated disconnect
        // calls log once.
        if (service != null) {
            service = null;

            ServiceManager manager = getServiceManager();
            manager.assertInitialized();
            ThreadCheck.verifyThread();

            Logger logger = (Logger) manager.logger;
            ThreadCheck.verifyThread();
            logger.assertInitialized();

            logger
                    .logInfo("Service disconnected");
        }
    }

    public final boolean isConnected() {
        ThreadCheck.verifyThread();
        assertInitialized();
        return service != null;
    }

    public final boolean sendHit(HitData hit) {
        CheckUtils.checkNotNull(hit);
        ThreadCheck.verifyThread();
        assertInitialized();

        // The field is read once so that the null check and the remote call use the same
        // reference.
        RemoteAnalytics service = this.service;
        if (service == null) {
            return false;
        }

        String account;
        if (hit.debug) {
            ensurePrefsLoaded();
            account = (String) AnalyticsPrefs.debugHost.get();
        } else {
            ensurePrefsLoaded();
            account = (String) AnalyticsPrefs.host.get();
        }

        List immutableHits = Collections.emptyList();
        try {
            service.sendHitToService(hit.path, hit.timestamp, account, immutableHits);
            scheduleUpload();
            return true;
        } catch (RemoteException ignored) {
            logInfo("Failed to send hits to AnalyticsService");
        }
        return false;
    }

    public final void scheduleUpload() {
        // The batcher is flushed before the next dispatch is scheduled.
        hitDispatcher.flush();
        ensurePrefsLoaded();
        long timeMillis = (Long) AnalyticsPrefs.uploadInterval.get();
        dispatchTask.schedule(timeMillis);
    }

}
