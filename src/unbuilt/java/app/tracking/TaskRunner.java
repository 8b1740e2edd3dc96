/*
 * Runs one SDK background job, chosen by the integer action given at construction. Action 0 fans
 * out to actions 5 and 1; action 1 registers a network callback; action 2 logs cached attribution
 * or decides whether to check attribution; action 3 schedules a delayed attribution timer; action
 * 4 starts a SettingService; and any other value moves events in the event table from state 1 to
 * state 3.
 */
package app.tracking;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.util.Log;

import app.workdb.CheckUtils;
import track.db.SeDbManager;
import eventdb.EventDatabase;
import network.NetworkClient;
import payload.PrefsStore;
import torlelia.reporting.SettingService;
import app.util.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run, and every value outside 0 to 4 takes the event-table update path.
     */
    public final int action;
    public final DataCollationManager manager;

    public TaskRunner(DataCollationManager dataCollationManager, int i) {
        this.action = i;
        this.manager = dataCollationManager;
    }

    public final void run() {
        int i = this.action;
        DataCollationManager dataCollationManager = this.manager;
        ExecutorService newSingleThreadExecutor;
        if (i == 0) {
            // Two separate executors run the table update (action 5) and the network registration
            // (action 1) on different threads with no set order; each shutdown still lets its task
            // finish.
            newSingleThreadExecutor = Executors.newSingleThreadExecutor();
            newSingleThreadExecutor.submit(new TaskRunner(dataCollationManager, 5));
            newSingleThreadExecutor.shutdown();
            newSingleThreadExecutor = Executors.newSingleThreadExecutor();
            newSingleThreadExecutor.submit(new TaskRunner(dataCollationManager, 1));
            newSingleThreadExecutor.shutdown();
        } else if (i == 1) {
            try {
                Context context = SdkHolder.instance.context;
                // Any exception during registration is swallowed, so a failure leaves no callback
                // registered.
                if (CheckUtils.isNotNull(context)) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    // The request uses only the builder's default criteria.
                    NetworkRequest build = new NetworkRequest.Builder().build();
                    NetworkChangeListener networkChangeListener = new NetworkChangeListener();
                    networkChangeListener.networkType = -1;
                    if (CheckUtils.isNotNull(connectivityManager) && CheckUtils.isNotNull(build)) {
                        connectivityManager.registerNetworkCallback(build, networkChangeListener);
                    }
                }
            } catch (Exception unused) {
            }
        } else if (i == 2) {
            // A cached attribution string is only parsed again and logged, and a parse failure
            // goes to the event cache.
            String cached = PrefsStore.getString("attribution_cache");
            if (CheckUtils.isNotEmpty(cached)) {
                NetworkClient networkClient = SdkHolder.instance.config.networkClient;
                try {
                    // Round-trips the string through JSONObject, which checks that it is a JSON
                    // object and rewrites it in a standard form.
                    cached = new JSONObject(cached).toString();
                    networkClient.getClass();
                    Log.d("Attribution", String.valueOf(cached));
                } catch (JSONException e) {
                    SdkHolder.instance.getEventCache().reportException(e);
                }
            } else {
                // Without a cache, attribution is checked at once if the install was already sent.
                if (PrefsStore.preferences.getBoolean("install_send", false)) {
                    dataCollationManager.checkAndGetAttribution();
                    return;
                }
                try {
                    // Otherwise this worker waits 3 seconds and checks only if there is still no
                    // stored install event and the install flag is still unset.
                    Thread.sleep(3000);
                    boolean hasInstallEvent = EventDatabase.manager.hasInstallEvent();
                    boolean installSent = PrefsStore.preferences.getBoolean("install_send", false);
                    if (!(hasInstallEvent || installSent)) {
                        dataCollationManager.checkAndGetAttribution();
                    }
                } catch (InterruptedException e2) {
                    SdkHolder.instance.getEventCache().reportException(e2);
                }
            }
        } else if (i == 3) {
            try {
                // After 2000 ms, TimerTaskRunner type 0 starts the attribution service on a new
                // Timer made for this call.
                new Timer().schedule(new TimerTaskRunner(0, this), 2000);
            } catch (Exception e3) {
                CommonUtils.logSdkRecord(20005, e3.toString(), null, "TorleLiaSDK.DataCollationManager", "getAttribution()", 0);
                SdkHolder.instance.getEventCache().reportException(e3);
            }
        } else if (i != 4) {
            // Moves every stored event from state 1 to state 3.
            SeDbManager seDbManager = EventDatabase.manager;
            // The update runs in a transaction that is marked successful only after update
            // returns; endTransaction in the inner finally rolls it back otherwise.
            SQLiteDatabase database = null;
            try {
                database = ((SQLiteOpenHelper) seDbManager.helper).getReadableDatabase();
                if (database != null && database.isOpen()) {
                    database.beginTransaction();
                    try {
                        ContentValues values = new ContentValues();
                        values.put("state", Integer.valueOf(3));
                        database.update("se_track_event", values, "state = ?", new String[]{String.valueOf(1)});
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
            } catch (Exception e) {
                // Failures are logged as 20002 and to the event cache, and release is called in
                // finally even when the database is still null.
                CommonUtils.logSdkRecord(20002, e.toString(), null, "TorleLiaSDK.SeDbManager", "updateAll(int state)", 0);
                SdkHolder.instance.getEventCache().logError("TorleLiaSDK.SeDbManager", "update event db failed", e);
            } finally {
                SeDbManager.release(database);
            }
        } else {
            // The SettingService gets a weak reference to itself and its own Timer before start is
            // called.
            SettingService settingService = new SettingService(4);
            settingService.contextRef = new WeakReference<>(settingService);
            settingService.timer = new Timer();
            settingService.start();
        }
    }
}
