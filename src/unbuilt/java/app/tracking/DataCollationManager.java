/*
 * Tracks the install-referrer and attribution steps and numbers logged events per day.
 * sendInstallReferrerFailed sets the is_save_installreferrer flag and logs the elapsed time.
 * checkAndGetAttribution either reports attribution failure 1004 once the window has passed or
 * hands the work to TaskRunner action 3 on a new thread. nextLogCount keeps a daily counter in
 * preferences and copies the next value into SdkHolder's shared instance.
 */
package app.tracking;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.workdb.CheckUtils;
import network.NetworkClient;
import payload.PrefsStore;
import track.EventType;
import app.util.CommonUtils;

public final class DataCollationManager {
    public static void sendInstallReferrerFailed(DataCollationManager dataCollationManager, long startTime) {
        dataCollationManager.getClass();
        // The flag is set to true here too, so a failed referrer read leaves it set just as a
        // success does.
        PrefsStore.putBoolean("is_save_installreferrer", true);
        CommonUtils.logSdkRecord(20016, "duration:" + (System.currentTimeMillis() - startTime), null, "TorleLiaSDK.DataCollationManager", "sendInstallReferrerFailed()", 0);
    }

    public final void checkAndGetAttribution() {
        NetworkClient networkClient = SdkHolder.instance.config.networkClient;
        long firstRequestTime = PrefsStore.preferences.getLong("first_request_attr_time", 0);
        long currentTimeMillis = System.currentTimeMillis();
        int windowDays = SdkHolder.instance.getRemoteConfig().attributionWindowDays;
        // The window is attributionWindowDays, or 15 when that is zero or less, at 86400000 ms per
        // day. Example: with the default and a first request 16 days ago, 16*86400000 is greater
        // than 15*86400000, so failure 1004 is reported. A stored time of 0, or a null client,
        // skips this branch.
        if (firstRequestTime > 0 && currentTimeMillis - firstRequestTime > ((long) (windowDays <= 0 ? 15 : windowDays)) * 86400000 && CheckUtils.isNotNull(networkClient)) {
            CommonUtils.logSdkRecord(20009, "get attribution failed,errorCode:1004", null, "TorleLiaSDK.DataCollationManager", "checkAndGetAttribution()", 0);
            networkClient.getClass();
            NetworkClient.onAttributionFailed(1004);
            return;
        }
        // Otherwise action 3 runs on a one-off executor; shutdown still lets the submitted task
        // finish before the thread ends.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(new TaskRunner(this, 3));
        executorService.shutdown();
    }

    /**
     * Synchronized, so concurrent callers in one process get distinct numbers. App-start-single
     * and user-set events return 0 without touching the counter.
     */
    public final synchronized int nextLogCount(EventType eventType) {
        int i = 1;
        if (eventType == EventType.TRACK_EVENT_TYPE_APPLICATION_START_SINGLE || eventType == EventType.TRACK_EVENT_TYPE_USER_SET) {
            return 0;
        }
        // The date is formatted in the device's default time zone, so the day changes at local
        // midnight.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        String savedDate = PrefsStore.getString("current_date");
        SharedPreferences sharedPreferences = PrefsStore.preferences;
        int storedCount = sharedPreferences.getInt("log_count", 1);
        // On a new day the date is saved and 2 is stored as the next count, while 1, the initial
        // value of i, is returned.
        if (CheckUtils.isNotEmpty(savedDate) && !today.equals(savedDate)) {
            synchronized (this) {
                PrefsStore.putString("current_date", today);
                PrefsStore.putInt(2, "log_count");
            }
        } else {
            // On the same day the stored count is returned and that count plus one is saved. With
            // no saved date, the stored count (default 1) is returned and nothing is written.
            if (CheckUtils.isNotEmpty(savedDate) && today.equals(savedDate)) {
                synchronized (this) {
                    PrefsStore.putInt(storedCount + 1, "log_count");
                }
            }
            i = storedCount;
        }
        // Publishes the following number on the shared instance; for example, a stored 5 returns 5
        // and sets counter to 6.
        SdkHolder.instance.counter = i + 1;
        return i;
    }
}
