/*
 * Timer task that re-runs a service call: type 1 calls fetchSettings on a SettingService, and type
 * 0 calls requestAttribution on an AttributionService. The service is read from the weak reference
 * once, at construction, and held strongly in target until the task runs.
 */
package torlelia.reporting;

import app.workdb.CheckUtils;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

import base.BaseService;

public final class PollingTask extends TimerTask {

    public final WeakReference ref;

    public BaseService target;

    public final int type;

    public PollingTask(int type, WeakReference ref) {
        super();

        this.type = type;
        switch (type) {
            case 1:
                this.ref = ref;
                if (CheckUtils.isNotNull(this.ref)) {
                    try {
                        target = (SettingService) this.ref.get();
                    } catch (Exception e) {
                        // target stays unset
                    }
                }
                break;
            default:

                this.ref = ref;
                if (CheckUtils.isNotNull(this.ref)) {

                    try {
                        target = (AttributionService) this.ref.get();
                    } catch (Exception e) {
                        // target stays unset
                    }
                }
        }

    }

    /**
     * If the referent was already collected or the cast failed, target is null, the run does
     * nothing, and the polling chain ends.
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 0:

                if (CheckUtils.isNotNull((AttributionService) target)) {
                    ((AttributionService) target).requestAttribution();
                    return;
                }
                break;
            default:

                if (CheckUtils.isNotNull((SettingService) target)) {
                    ((SettingService) target).fetchSettings();
                }
        }

    }
}
