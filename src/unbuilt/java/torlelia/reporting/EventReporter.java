/*
 * Signs tracked events, uploads them to the tracking or record-log endpoints, and maintains their
 * rows in the SQLite event store. Each event's JSON is parsed, and a signature over its account,
 * app key, distinct id, event id, name, session, time and visitor fields goes into its properties
 * object. The rewritten JSON is batched into an array and sent through NetworkClient, with a
 * callback that carries this reporter and the events. The static helpers act on event lists by
 * deleting rows, marking them state 3, or resubmitting work to the reporter's thread pool.
 * Database deletes lock the shared EventDatabase instance and run inside a transaction.
 */
package torlelia.reporting;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.color.ByteCursor;
import app.tracking.SdkGlobal;
import app.tracking.SdkHolder;
import app.util.CommonUtils;
import app.workdb.CheckUtils;
import app.workdb.TaggedHolder;

import com.google.android.gms.internal.ads.fd_2;
import com.google.android.gms.internal.ads.vg0;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.q4_2;

import storage.EventDatabase;
import storage.EventInfo;

import network.NetworkClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import executors.SubmitTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import helpers.CollectionUtils;

import payload.PrefsStore;

import track.db.SeDbManager;

/**
 * 数据上报类
 */
public final class EventReporter extends base.BaseService {

    /**
     * Fixed pool of up to 100 threads, used here for retries and flushes.
     */
    public final ExecutorService executor;

    /**
     * Type 1 gives thread factory variant 2, type 2 gives 3, and any other type gives 1. The base
     * class always receives 4.
     */
    public EventReporter(int type) {
        super(4);
        // the thread factory variant depends on the reporter type
        if (type == 1) {
            executor = Executors.newFixedThreadPool(100, new i1_2(2, this));
        } else if (type == 2) {
            executor = Executors.newFixedThreadPool(100, new i1_2(3, this));
        } else {
            executor = Executors.newFixedThreadPool(100, new i1_2(1, this));
        }
    }

    /**
     * retryCount is the number of retries already made. The limit is the remote maxRetry, or 2
     * when that is zero or negative. With limit 2, retryCount 0 and 1 resubmit a ReportTask and
     * retryCount 2 stops. On stopping, rows are marked state 3 only when recordLogEnabled is 1.
     */
    public static void retrySend(EventReporter reporter, List list, int retryCount) {
        int count = retryCount + 1;
        int maxRetry = SdkHolder.instance.getRemoteConfig().maxRetry;
        if (count > (maxRetry > 0 ? maxRetry : 2)) {
            if (SdkHolder.instance.getRemoteConfig().recordLogEnabled == 1) {
                EventDatabase.instance.updateRecordLogStates(3, list);
                return;
            }
            return;
        }
        // The new task is given the incremented count.
        tasks.ReportTask runnable = new tasks.ReportTask(reporter, list, count, 7);
        reporter.executor.submit(runnable);
    }

    /**
     * Null or empty lists return at once. The list is joined into an id string for an IN clause on
     * se_record_log.eventId. An empty id string skips the delete but still commits the empty
     * transaction.
     */
    public static void removeRecordLogs(EventReporter reporter, List list) {

        if (!CheckUtils.isNotNull(list) || list.size() <= 0) {
            return;
        }

        // Locking the shared manager serializes this delete with removeEvents, which locks the
        // same instance.
        SeDbManager mgr = EventDatabase.instance;
        synchronized (mgr) {
            SQLiteDatabase db = null;
            try {
                db = ((vg0) mgr.dbHelper).getReadableDatabase();
                if (db != null && db.isOpen()) {
                    db.beginTransaction();
                    String ids = CollectionUtils.joinIds(list);
                    if (CheckUtils.isNotEmpty(ids)) {
                        db.execSQL("delete from se_record_log where eventId in (" + ids + ")");
                    }
                    // Marks the transaction for commit; an exception before this line leaves it
                    // unmarked, so the delete is rolled back when the transaction ends.
                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                String msg = "remove  record log from db failed";
                SdkHolder.instance.getEventCache().logError("TorleLiaSDK.SeDbManager", msg, e);
            } finally {
                // Runs whether or not an exception occurred; db may still be null here if opening
                // failed.
                SeDbManager.endTransactionSafely(db);
            }
        }
    }

    /**
     * Records the install failure when it applies, logs record 20003 with the reason, then sets
     * the events' state to 3. Any exception is only logged.
     */
    public static void notifyFailed(EventReporter reporter, List list, String failReason) {
        try {
            reportInstallFailure(20007, failReason, list);
            String methodName = "onFailed()";
            CommonUtils.logSdkRecord(20003, failReason, null, "TorleLiaSDK.Api", methodName, 0);
            EventDatabase.instance.updateEventStates(3, list);
        } catch (Exception e) {
            SdkHolder.instance.getEventCache().logException(e);
        }
    }

    /**
     * Deletes each event's row from se_track_event by eventId in a single transaction, so a
     * failure partway through rolls back the earlier deletes.
     */
    public static void removeEvents(EventReporter reporter,List list) {
        if (!CheckUtils.isNotNull(list) || list.size() <= 0) {
            return;
        }
        SeDbManager seDbManager = EventDatabase.instance;
        synchronized (seDbManager) {
            SQLiteDatabase db = null;
            try {
                db = ((vg0) seDbManager.dbHelper).getReadableDatabase();
                if (db != null && db.isOpen()) {
                    db.beginTransaction();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        EventInfo data = (EventInfo) it.next();
                        String sqlWhereClause = "eventId = ?";
                        String[] selectionArgs = {data.eventId};
                        db.delete("se_track_event", sqlWhereClause, selectionArgs);
                    }
                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                String errMsg = "remove event from db failed";
                CommonUtils.logSdkRecord(20002, e.toString(), null, "TorleLiaSDK.SeDbManager", "removeAll()", 0);
                SdkHolder.instance.getEventCache().logError("TorleLiaSDK.SeDbManager", errMsg, e);
            } finally {
                SeDbManager.endTransactionSafely(db);
            }
        }
    }

    /**
     * Produces the same text and signature as buildSignText for the same input.
     */
    public static String buildSignTextLegacy(JSONObject data) {
        StringBuilder encrypt = new StringBuilder();

        try {
            int type = data.optInt("_event_type");
            String name = data.optString("_event_name");
            String eventId = data.optString("_event_id");
            String distinctId = data.optString("_distinct_id");
            String sessionId = data.optString("_session_id");
            String visitorId = data.optString("_visitor_id");
            String accountId = data.optString("_account_id");
            long time = data.optLong("");
            if (CheckUtils.isNotEmpty(accountId)) {
                encrypt.append("_account_id=").append(accountId).append("&");
            }
            String appKey = "";
            if (type != -1 || !name.equals("sdkRCRequestCost")) {
                appKey = data.optString("_appkey");
            }
            if (CheckUtils.isNotEmpty(appKey)) {
                encrypt.append("_appkey=").append(appKey).append("&");
            }
            if (CheckUtils.isNotEmpty(distinctId)) {
                encrypt.append("_distinct_id=").append(distinctId).append("&");
            }
            if (CheckUtils.isNotEmpty(eventId)) {
                encrypt.append("_event_id=").append(eventId).append("&");
            }
            if (CheckUtils.isNotEmpty(name)) {
                encrypt.append("_event_name=").append(name).append("&");
            }
            if (CheckUtils.isNotEmpty(sessionId)) {
                encrypt.append("_session_id=").append(sessionId).append("&");
            }
            encrypt.append("").append(time).append("&");
            if (CheckUtils.isNotEmpty(visitorId)) {
                encrypt.append("_visitor_id=").append(visitorId);
            }

        } catch (Exception e) {
            String methodName = "setSignText()";
            CommonUtils.logSdkRecord(20005, e.toString(), null, "TorleLiaSDK.Api", methodName, 0);
            SdkHolder.instance.getEventCache().logDebug("TorleLiaSDK.Api", e.toString());
            encrypt = null;
        }

        if (encrypt == null) {
            return "";
        }

        String key = new String(new byte[]{});
        return CheckUtils.sign(encrypt.toString(), key);
    }

    /**
     * Appends each present field as a key=value pair in a fixed order: _account_id, _appkey,
     * _distinct_id, _event_id, _event_name, _session_id, then the time, then _visitor_id with no
     * trailing ampersand. The result is then signed. Example: with only event id E and name N
     * present, the text is _event_id=E&_event_name=N& followed by the time. An exception while
     * building logs record 20005 and returns an empty string.
     */
    public static String buildSignText(JSONObject data) {
        StringBuilder encrypt = new StringBuilder();

        try {
            int type = data.optInt("_event_type");
            String name = data.optString("_event_name");
            String eventId = data.optString("_event_id");
            String distinctId = data.optString("_distinct_id");
            String sessionId = data.optString("_session_id");
            String visitorId = data.optString("_visitor_id");
            String accountId = data.optString("_account_id");
            long time = data.optLong("");
            if (CheckUtils.isNotEmpty(accountId)) {
                encrypt.append("_account_id=").append(accountId).append("&");
            }
            String appKey = "";
            // optInt gives 0 when the field is missing. The app key is left out only for an event
            // of type -1 named sdkRCRequestCost.
            if (type != -1 || !name.equals("sdkRCRequestCost")) {
                appKey = data.optString("_appkey");
            }
            if (CheckUtils.isNotEmpty(appKey)) {
                encrypt.append("_appkey=").append(appKey).append("&");
            }
            if (CheckUtils.isNotEmpty(distinctId)) {
                encrypt.append("_distinct_id=").append(distinctId).append("&");
            }
            if (CheckUtils.isNotEmpty(eventId)) {
                encrypt.append("_event_id=").append(eventId).append("&");
            }
            if (CheckUtils.isNotEmpty(name)) {
                encrypt.append("_event_name=").append(name).append("&");
            }
            if (CheckUtils.isNotEmpty(sessionId)) {
                encrypt.append("_session_id=").append(sessionId).append("&");
            }
            encrypt.append("").append(time).append("&");
            if (CheckUtils.isNotEmpty(visitorId)) {
                encrypt.append("_visitor_id=").append(visitorId);
            }

        } catch (Exception e) {
            String methodName = "setSignText()";
            CommonUtils.logSdkRecord(20005, e.toString(), null, "TorleLiaSDK.Api", methodName, 0);
            SdkHolder.instance.getEventCache().logDebug("TorleLiaSDK.Api", e.toString());
            encrypt = null;
        }

        if (encrypt == null) {
            return "";
        }

        String key = new String(new byte[]{});
        return CheckUtils.sign(encrypt.toString(), key);
    }

    /**
     * Uses the same field order as buildSignText but never includes the app key. It has no catch
     * of its own, so exceptions reach the caller.
     */
    public static String buildSignTextWithoutAppkey(JSONObject data) {
        StringBuilder encrypt = new StringBuilder();

        String name = data.optString("_event_name");
        String eventId = data.optString("_event_id");
        String distinctId = data.optString("_distinct_id");
        String sessionId = data.optString("_session_id");
        String visitorId = data.optString("_visitor_id");
        String accountId = data.optString("_account_id");
        long time = data.optLong("");
        if (CheckUtils.isNotEmpty(accountId)) {
            encrypt.append("_account_id=").append(accountId).append("&");
        }

        if (CheckUtils.isNotEmpty("")) {
            encrypt.append("");
        }

        if (CheckUtils.isNotEmpty(distinctId)) {
            encrypt.append("_distinct_id=").append(distinctId).append("&");
        }
        if (CheckUtils.isNotEmpty(eventId)) {
            encrypt.append("_event_id=").append(eventId).append("&");
        }
        if (CheckUtils.isNotEmpty(name)) {
            encrypt.append("_event_name=").append(name).append("&");
        }
        if (CheckUtils.isNotEmpty(sessionId)) {
            encrypt.append("_session_id=").append(sessionId).append("&");
        }
        encrypt.append("").append(time).append("&");
        if (CheckUtils.isNotEmpty(visitorId)) {
            encrypt.append("_visitor_id=").append(visitorId);
        }

        String key = new String(new byte[]{});
        return CheckUtils.sign(encrypt.toString(), key);
    }

    /**
     * Acts only when the list is non-empty and the install_send preference is false or absent. For
     * each _appInstall event in the list, it stores install_send as false, calls putInt with 102
     * for install_state, and logs the event with the given code.
     */
    public static void reportInstallFailure(int code, String message, List list) {
        if (CheckUtils.isNotNull(list) && list.size() > 0 && !PrefsStore.prefs.getBoolean("install_send", false)) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                EventInfo data = (EventInfo) list.get(i);
                String name = data.eventName;
                if (name.equals("_appInstall")) {
                    PrefsStore.putBoolean("install_send", false);
                    PrefsStore.putInt(102, "install_state");
                    String methodName = "sendInstallFailedRecord()";
                    CommonUtils.logSdkEvent(code, message, data, "TorleLiaSDK.Api", methodName);
                }
            }

        }

    }

    /**
     * Signs each event in place by overwriting its data with the signed JSON, and keeps events
     * whose JSON fails to parse unsigned. The second pass parses each event again and drops those
     * that still fail, so the request can hold fewer items than the list. The callback receives
     * the original list.
     */
    public final void reportEvents(ArrayList list) {
        ArrayList signedEvents = new ArrayList();
        int len = list.size();
        for (int index = 0; index < len; ++index) {
            EventInfo data = (EventInfo) list.get(index);

            try {
                JSONObject json = new JSONObject(data.data);
                String encrypt = buildSignText(json);
                JSONObject extraJson = json.optJSONObject("properties");
                // The signature is stored only when it is non-empty and the event has a properties
                // object; otherwise the event is sent unsigned.
                if (CheckUtils.isNotEmpty(encrypt) && CheckUtils.isNotNull(extraJson)) {
                    extraJson.put("", encrypt);
                }

                data.data = json.toString();
                signedEvents.add(data);
            } catch (JSONException e) {
                CommonUtils.logSdkRecord(20001, e.toString(), null, "TorleLiaSDK.Api", "setSignText()", 0);
                signedEvents.add(data);
            }
        }

        JSONArray eventJsonArray = new JSONArray();
        len = signedEvents.size();

        for (int i = 0; i < len; ++i) {
            try {
                JSONObject json = new JSONObject(((EventInfo) signedEvents.get(i)).data);
                eventJsonArray.put(json);
            } catch (JSONException ex) {
                SdkHolder.instance.getEventCache().logException(ex);
            }
        }

        SdkGlobal sdk = SdkHolder.instance;
        sdk.getEventCache().logDebug("TorleLiaSDK.Api", "report data:" + eventJsonArray);


        // If no event parsed, nothing is sent and no callback is created.
        if (eventJsonArray.length() <= 0) {
            sdk.getEventCache().logDebug("TorleLiaSDK.Api", "request body length must be > 0");
        } else {

            String serverUrl = CollectionUtils.getTrackingUrl();
            int timeout = sdk.getRemoteConfig().timeout;
            fd_2 request = fd_2.a();
            request.a = serverUrl;
            // The timeout is in seconds and converted to milliseconds; zero or negative falls back
            // to 60000.
            request.c(timeout > 0 ? timeout * 1000 : 60000);
            request.b(eventJsonArray.toString().replaceAll("\n", ""));
            NetworkClient.getInstance().send(request, new q4_2(this,list, 20));
        }

    }


    /**
     * Signing and serialization happen under this reporter's lock, and the send happens outside
     * it. A parse failure leaves the array empty, and then nothing is sent.
     */
    public final void reportEvent(final EventInfo event) {
        JSONArray eventJsonArray;
        synchronized (this) {
            signEvent(event);
            eventJsonArray = new JSONArray();

            try {
                JSONObject json = new JSONObject(event.data);
                eventJsonArray.put(json);
            } catch (JSONException ex) {
                SdkHolder.instance.getEventCache().logException(ex);
            }
        }

        SdkGlobal sdk = SdkHolder.instance;
        sdk.getEventCache().logDebug("TorleLiaSDK.Api", "report data:" + eventJsonArray);
        if (eventJsonArray.length() <= 0) {
            sdk.getEventCache().logDebug("TorleLiaSDK.Api", "request body length must be > 0");
        } else {
            String serverUrl = CollectionUtils.getTrackingUrl();
            int timeout = sdk.getRemoteConfig().timeout;
            fd_2 request = fd_2.a();
            request.a = serverUrl;
            request.c(timeout > 0 ? timeout * 1000 : 60000);
            request.b(eventJsonArray.toString().replaceAll("\n", ""));
            NetworkClient.getInstance().send(request, new TaggedHolder(this, event, 23));

        }
    }

    /**
     * Mutates and returns the same EventInfo. On malformed JSON the data is left unchanged and the
     * exception is logged.
     */
    public static EventInfo signEvent(EventInfo data) {
        try {
            JSONObject json = new JSONObject(data.data);
            String encrypt = buildSignText(json);
            JSONObject extraJson = json.optJSONObject("properties");
            if (CheckUtils.isNotEmpty(encrypt) && CheckUtils.isNotNull(extraJson)) {
                extraJson.put("", encrypt);
            }

            data.data = json.toString();
        } catch (JSONException ex) {
            SdkHolder.instance.getEventCache().logException(ex);
        }

        return data;
    }

    /**
     * Runs a SubmitTask with the sendLog flag on the reporter's pool instead of the caller's
     * thread.
     */
    public final void submitFlush(boolean sendLog) {
        SubmitTask task = new SubmitTask(this, sendLog, 6);
        executor.submit(task);
    }


    /**
     * Uses the same two passes as reportEvents, but signs without the app key and posts to the
     * record-log receiver. The callback gets the original list and the type.
     */
    public final void sendRecordLog(int type, List list) {

        ArrayList data = new ArrayList();
        int len = list.size();
        for (int i = 0; i < len; ++i) {
            EventInfo event = (EventInfo) list.get(i);

            try {
                JSONObject json = new JSONObject(event.data);
                String encrypt = buildSignTextWithoutAppkey(json);
                JSONObject extraJson = json.optJSONObject("properties");
                if (CheckUtils.isNotEmpty(encrypt) && CheckUtils.isNotNull(extraJson)) {
                    extraJson.put("", encrypt);
                }

                event.data = json.toString();
                data.add(event);
            } catch (JSONException e) {
                data.add(event);
            }
        }

        JSONArray array = new JSONArray();
        len = data.size();

        for (int i = 0; i < len; ++i) {
            try {
                JSONObject obj = new JSONObject(((EventInfo) data.get(i)).data);
                array.put(obj);
            } catch (JSONException ex) {
                SdkHolder.instance.getEventCache().logException(ex);
            }
        }

        SdkGlobal sdk = SdkHolder.instance;
        sdk.getEventCache().logDebug("TorleLiaSDK.RecordLogService", array.toString());
        if (array.length() <= 0) {
            sdk.getEventCache().logDebug("TorleLiaSDK.RecordLogService", "request body length must be > 0");
        } else {
            StringBuilder builder = new StringBuilder();

            sdk.dataManager.getClass();
            // Uses the remote receiver URL when it is set, otherwise a built-in default. A missing
            // trailing slash is added so the path appends correctly.
            String recordLogUrl = sdk.getRemoteConfig().receiverUrl;
            if (TextUtils.isEmpty(recordLogUrl)) {
                recordLogUrl = "https://vg-api-receiver.detailroi.com/";
            }

            if (!recordLogUrl.endsWith("/")) {
                recordLogUrl = recordLogUrl + "/";
            }

            String serverUrl = c4_2.m(builder, recordLogUrl, "datareceiver/receive/v1/api");
            int timeout = sdk.getRemoteConfig().timeout;
            fd_2 request = fd_2.a();
            request.a = serverUrl;
            request.c(timeout > 0 ? timeout * 1000 : 60000);
            request.b(array.toString().replaceAll("\n", ""));

            ByteCursor callback = new ByteCursor();
            callback.reporter = this;
            callback.events = list;
            callback.type = type;
            NetworkClient.getInstance().send(request, callback);
        }

    }

}
