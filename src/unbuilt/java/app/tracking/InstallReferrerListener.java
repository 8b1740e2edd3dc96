/*
 * Receives the result of setting up the Play install referrer client, then either saves the
 * referrer details in PrefsStore or records a failure through
 * DataCollationManager.sendInstallReferrerFailed. The elapsed time since startTime is logged with
 * each outcome that reads the details or fails, and each handled outcome of
 * onInstallReferrerSetupFinished ends the client connection.
 */
package app.tracking;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import payload.PrefsStore;
import app.util.CommonUtils;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final InstallReferrerClient referrerClient;
    public final DataCollationManager manager;
    /**
     * Time at which the referrer request began; it is used only to log the elapsed milliseconds.
     */
    public final long startTime;

    public InstallReferrerListener(DataCollationManager dataCollationManager, InstallReferrerClient installReferrerClient, long startTime) {
        this.manager = dataCollationManager;
        this.referrerClient = installReferrerClient;
        this.startTime = startTime;
    }

    /**
     * Nothing is done on disconnect, and no reconnect is attempted here.
     */
    public final void onInstallReferrerServiceDisconnected() {
    }

    public final void onInstallReferrerSetupFinished(int i) {
        DataCollationManager dataCollationManager = this.manager;
        long startTime = this.startTime;
        // Codes follow InstallReferrerClient: 0 is OK, 1 means the service is unavailable and 2
        // means the feature is not supported. Codes 1 and 2 fall through to the failure path,
        // while any other non-zero code only closes the connection and records nothing.
        if (i != 0) {
            if (i != 1 && i != 2) {
                this.referrerClient.endConnection();
                return;
            }
        } else {
            try {
                ReferrerDetails installReferrer = this.referrerClient.getInstallReferrer();
                // Logs 20015 with the elapsed time when details arrive, and 20016 when they are
                // null.
                CommonUtils.logSdkRecord(installReferrer != null ? 20015 : 20016, "duration:" + (System.currentTimeMillis() - startTime), null, "TorleLiaSDK.DataCollationManager", "onInstallReferrerSetupFinished()", 0);
                // For null details, the failure path logs a second 20016 entry and sets the saved
                // flag before the connection is closed.
                if (installReferrer == null) {
                    DataCollationManager.sendInstallReferrerFailed(dataCollationManager, startTime);
                    this.referrerClient.endConnection();
                    return;
                }
                // Each referrer field goes under its own key, and the timestamps stay in seconds
                // as ReferrerDetails returns them.
                PrefsStore.putBoolean("is_save_installreferrer", true);
                PrefsStore.putString("install_referrer", installReferrer.getInstallReferrer());
                PrefsStore.putLong(installReferrer.getReferrerClickTimestampSeconds(), "referrer_click_timestamp_seconds");
                PrefsStore.putLong(installReferrer.getInstallBeginTimestampSeconds(), "install_begin_timestamp_seconds");
                PrefsStore.putLong(installReferrer.getReferrerClickTimestampServerSeconds(), "referrer_click_timestamp_server_seconds");
                PrefsStore.putLong(installReferrer.getInstallBeginTimestampServerSeconds(), "install_begin_timestamp_server_seconds");
                PrefsStore.putString("install_version", installReferrer.getInstallVersion());
                PrefsStore.putBoolean("google_play_instant", installReferrer.getGooglePlayInstantParam());
                this.referrerClient.endConnection();
                return;
            } catch (RemoteException unused) {
            }
        }
        // Reached for codes 1 and 2 and after a RemoteException.
        DataCollationManager.sendInstallReferrerFailed(dataCollationManager, startTime);
        this.referrerClient.endConnection();
    }
}
