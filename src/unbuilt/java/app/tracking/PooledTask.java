/*
 * Runnable that performs one of several small jobs, chosen by an integer type, casting target and
 * payload to whatever that job needs. The jobs are: classifying a network change, recording a
 * screen view, running a request and routing its result, signing and posting a debug event,
 * writing to a socket, stepping serial or coroutine queues, and evaluating JavaScript. Each type
 * must be paired with matching target and payload objects; a mismatch fails with
 * ClassCastException inside run.
 */
package app.tracking;

import android.app.Activity;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.fd_2;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.color.ByteCursor;
import app.platform.AnalyticsBridge;
import app.rollout.VpnScreens;
import app.tracking2.EventType;
import app.tracking2.TrackEvent;
import app.util.CommonUtils;
import app.util2.SharedUtils;
import app.workdb.CheckUtils;
import app.workdb.PageHistory;
import autotrack.AutoTrackConfig;
import autotrack.IgnoreTrackPage;
import common.CollectionUtils;
import concurrency.LimitedDispatcher;
import connlog.ConnectionLog;
import coroutines.CancellableTask;
import coroutines.Dispatcher;
import dispatchers.MainDispatcher;
import events.EventInfo;
import kotlin.Unit;
import net.NetworkClient;
import net.ResponseException;
import net.ResponseListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import pageview.AutoTrackSettings;
import payload.ActivityTitles;
import sdkutil.SerialExecutor;
import socket.SocketConnection;
import torlelia.reporting.EventReporter;
import track.db.SeDbManager;
import waiting.WaitCallback;

/** Runnable whose work is chosen by {@code type}. */
public final class PooledTask implements Runnable {
    /**
     * Any value other than 0 to 11 selects the default queue-draining branch.
     */
    public final int type;
    public final Object target;
    /**
     * Not final, because the default branch replaces it with each next queued task.
     */
    public Object payload;

    public PooledTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        fd_2 request;
        switch (type) {
            case 0: {
                NetworkChangeListener listener = (NetworkChangeListener) this.target;
                int prevType = listener.networkType;
                // Starts at 1, which remains the result for telephony type 0 (unknown).
                int newType = 1;
                try {
                    NetworkCapabilities caps = (NetworkCapabilities) payload;
                    // Transport 1 is TRANSPORT_WIFI and 0 is TRANSPORT_CELLULAR. Wi-Fi reports 9
                    // and leaves the listener's networkType unchanged. Other transports report
                    // nothing.
                    if (caps.hasTransport(1)) {
                        SharedUtils.reportNetworkType(9);
                    } else if (caps.hasTransport(0)) {
                        // If the telephony service or permission is unavailable, the exception is
                        // caught below and only logged, so nothing is reported.
                        TelephonyManager tm = (TelephonyManager) DeviceUtils.global.context.getSystemService("phone");
                        // Map the telephony network type to the SDK's network code
                        switch (tm.getNetworkType()) {
                            // Uses the TelephonyManager constants: LTE (13) reports 4, NR (20)
                            // reports 5, IWLAN (18) reports 6. The 2G group (GPRS, EDGE, CDMA,
                            // 1xRTT, IDEN, GSM) reports 2, and the 3G group reports 3; for
                            // example, HSPAP (15) gives 3. Codes not listed give -1.
                            case 13:
                                newType = 4;
                                break;
                            case 20:
                                newType = 5;
                                break;
                            case 18:
                                newType = 6;
                                break;
                            case 0:
                                break;
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                newType = 2;
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                newType = 3;
                                break;
                            default:
                                newType = -1;
                                break;
                        }
                        SharedUtils.reportNetworkType(newType);
                        // Only the cellular path stores the code, so the listener keeps its last
                        // cellular value through Wi-Fi periods.
                        listener.networkType = newType;
                    }
                } catch (Exception e) {
                    DeviceUtils.global.getEventCache().warn("TorleLiaSDK.SENetworkChangeListener", e.toString());
                }
                return;
            }

            case 1: {
                ActivityTracker callbacks = (ActivityTracker) this.target;
                Activity activity = (Activity) payload;
                callbacks.getClass();
                if (activity == null) {
                    return;
                }
                // A screen view is recorded only when all of these hold: tracking is enabled,
                // auto-tracking and page views are on, and the activity is neither ignored by the
                // settings nor annotated with IgnoreTrackPage.
                if (!EventTracker.instance.enabled) {
                    return;
                }
                AutoTrackSettings tracker = AutoTrackConfig.settings;
                if (!tracker.isEnabled() || !tracker.pageViewEnabled) {
                    return;
                }
                if (tracker.isIgnored(activity)) {
                    return;
                }
                if (activity.getClass().getAnnotation(IgnoreTrackPage.class) != null) {
                    return;
                }

                // If a JSONException occurs part way, the event is still tracked with the
                // properties added so far.
                JSONObject properties = null;
                try {
                    properties = new JSONObject();
                    String title = ActivityTitles.getPageTitle(activity);
                    if (!TextUtils.isEmpty(title)) {
                        properties.put("_page_title", title);
                    }
                    String name = activity.getClass().getCanonicalName();
                    if (!TextUtils.isEmpty(name)) {
                        properties.put("_page_name", name);
                    }
                    // The referrer is the page recorded by the previous run of this branch, and
                    // the shared history is overwritten right after reading. Opening A then B
                    // gives B referrer A. An empty title or null name is stored too, so the next
                    // page then gets no referrer for that field.
                    PageHistory ref = VpnScreens.sharedInstance;
                    String prevTitle = (String) ref.lastPageTitle;
                    if (CheckUtils.isNotEmpty(prevTitle)) {
                        properties.put("_referrer_title", prevTitle);
                    }
                    ref.lastPageTitle = title;
                    String prevName = (String) ref.lastPageName;
                    if (CheckUtils.isNotEmpty(prevName)) {
                        properties.put("_referrer_name", prevName);
                    }
                    ref.lastPageName = name;
                } catch (JSONException e) {
                    DeviceUtils.global.getEventCache().logException(e);
                }
                // Tracked as an app view-screen event with an empty event name.
                EventTracker.instance.track(new TrackEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_APP_VIEW_SCREEN, "", properties, null));
                return;
            }

            case 2: {
                SeDbManager dbManager = (SeDbManager) this.target;
                ResponseListener listener = (ResponseListener) payload;
                ByteCursor resp;
                try {
                    resp = dbManager.executeRequest();
                } catch (SocketTimeoutException e) {
                    DeviceUtils.global.getEventCache().logException(e);
                    Object helper = dbManager.dbHelper;
                    // Each failure path makes exactly one onFailure call, with a ByteCursor
                    // carrying -3 and the exception's message.
                    ByteCursor failure = new ByteCursor(null, -3, e.getMessage());
                    listener.onFailure(failure);
                    return;
                } catch (IOException e) {
                    DeviceUtils.global.getEventCache().logException(e);
                    // ResponseException supplies its own errorMessage, which is used instead of
                    // getMessage.
                    if (e instanceof ResponseException) {
                        ResponseException re = (ResponseException) e;
                        Object helper = dbManager.dbHelper;
                        ByteCursor failure = new ByteCursor(null, -3, re.errorMessage);
                        listener.onFailure(failure);
                        return;
                    }
                    Object helper = dbManager.dbHelper;
                    ByteCursor failure = new ByteCursor(null, -3, e.getMessage());
                    listener.onFailure(failure);
                    return;
                } catch (Throwable t) {
                    DeviceUtils.global.getEventCache().logThrowable(t);
                    Object helper = dbManager.dbHelper;
                    ByteCursor failure = new ByteCursor(null, -3, t.getMessage());
                    listener.onFailure(failure);
                    return;
                }
                Object helper = dbManager.dbHelper;
                int code = resp.position;
                // The cursor's position holds the HTTP status. Only 2xx goes to onResponse: 204
                // succeeds, while 304 and 500 go to onFailure with the response itself.
                boolean success = code >= 200 && code < 300;
                if (success) {
                    listener.onResponse(resp);
                } else {
                    listener.onFailure(resp);
                }
                return;
            }

            case 3: {
                EventReporter reporter = (EventReporter) this.target;
                // Signs one event and posts it alone to the debug report endpoint.
                EventInfo info = (EventInfo) this.payload;
                reporter.getClass();
                if (info != null) {
                    try {
                        JSONObject data = new JSONObject(info.json);
                        // The signature is added under properties._si only when both the signature
                        // and a properties object exist. The re-serialized JSON is then written
                        // back to info.json.
                        String signText = EventReporter.buildSignTextLegacy(data);
                        JSONObject properties = data.optJSONObject("properties");
                        if (CheckUtils.isNotEmpty(signText) && CheckUtils.isNotNull(properties)) {
                            properties.put("_si", signText);
                        }
                        info.json = data.toString();
                    } catch (JSONException e) {
                        DeviceUtils.global.getEventCache().logException(e);
                    }

                    JSONArray list = new JSONArray();
                    try {
                        // info.json is parsed again here. If signing failed after parsing, the
                        // unsigned text is still sent. If the text cannot be parsed at all, the
                        // array stays empty and the length check stops the send.
                        list.put(new JSONObject(info.json));
                    } catch (JSONException e) {
                        DeviceUtils.global.getEventCache().logException(e);
                    }

                    DeviceUtils.global.getEventCache().warn("TorleLiaSDK.Api", "report debugModel data:" + list);
                    if (list.length() <= 0) {
                        DeviceUtils.global.getEventCache().warn("TorleLiaSDK.Api", "request body length must be > 0");
                        return;
                    }

                    String tag = CollectionUtils.getDebugReportUrl();
                    int timeoutSeconds = DeviceUtils.global.getRemoteConfig().requestTimeoutSeconds;
                    // Converts the remote timeout from seconds to ms, using 60 s when it is zero
                    // or negative; for example, 15 becomes 15000.
                    int timeoutMs = timeoutSeconds > 0 ? timeoutSeconds * 1000 : 60000;

                    request = fd_2.a();
                    request.a = tag;
                    request.c(timeoutMs);
                    String body = list.toString().replaceAll("\n", "");
                    request.b(body);

                    NetworkClient client = NetworkClient.getInstance();
                    AnalyticsBridge handler = new AnalyticsBridge(reporter);
                    client.getClass();
                    NetworkClient.enqueue(request, handler);
                    return;
                }
                return;
            }

            case 4: {
                // The cursor's extra field must hold the EventReporter, and the payload must be
                // the list of records passed to sendRecordLog.
                ByteCursor bytes = (ByteCursor) this.target;
                ((EventReporter) bytes.extra).sendRecordLog(0, (List) payload);
                return;
            }

            case 5: {
                // One step of a SerialExecutor. The payload runs and its exceptions are swallowed.
                // The finally block asks the executor to schedule its next task, so a throwing
                // task does not stall the queue.
                Object queue = this.target;
                try {
                    Runnable runnable = (Runnable) payload;
                    runnable.run();

                } catch (Exception e2) {

                } finally {
                    SerialExecutor.scheduleNext((SerialExecutor) queue);
                }
                return;
            }

            case 6: {
                // Evaluates the script text in the WebView given as payload, with no result
                // callback. Any exception is logged as record 20013, the code JsAppInterface uses
                // for a failed send.
                String jsCode = (String) this.target;
                try {
                    WebView webView = (WebView) payload;
                    webView.evaluateJavascript(jsCode, null);
                } catch (Exception e2) {
                    CommonUtils.logSdkRecord(20013, "send appData to js failed! excetion :" + e2.toString(), null, "TorleLiaSDK.JsGetThroughH5Util", "webviewEvaluateJs()", 0);
                }
                return;
            }

            case 7: {
                WaitCallback waiter = (WaitCallback) payload;
                waiter.onWaitFinished();
                return;
            }

            case 8: {
                // A null runnable is ignored.
                Runnable runnable = (Runnable) payload;
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }

            case 9: {
                // Writes one packet only while the socket is open. A nonzero write result is
                // treated as a timeout, which logs and calls onTimeout; another IOException logs a
                // failure. Both then disconnect. A null output stream returns without writing.
                SocketConnection connection = (SocketConnection) this.target;
                SocketConnection session = (SocketConnection) this.target;
                Socket socket = session.socket;
                if (socket != null && !socket.isClosed()) {
                    try {
                        OutputStream out = session.socket.getOutputStream();
                        if (out != null) {
                            byte[] packet = (byte[]) payload;
                            int result = SocketConnection.write(session, packet);
                            if (result != 0) {
                                throw new SocketTimeoutException();
                            }
                        }
                        return;
                    } catch (SocketTimeoutException e3) {
                        ConnectionLog.logError("Error occurred while writing to socket", connection.address, false);
                        connection.onTimeout();
                    } catch (IOException e4) {
                        ConnectionLog.logFailure(connection.connectionId, false, connection.address, e4.getMessage());
                    }
                    connection.disconnect();
                }
                return;
            }

            case 10: {
                // Resumes the task with Unit. Types 10 and 11 differ only in whether the task is
                // the target or the payload, and in which dispatcher is passed.
                CancellableTask session = (CancellableTask) this.target;
                session.resume((Dispatcher) payload, Unit.INSTANCE);
                return;
            }

            case 11: {
                CancellableTask session = (CancellableTask) payload;
                session.resume((MainDispatcher) this.target, Unit.INSTANCE);
                return;
            }

            default: {
                // Runs queued tasks, handing back to the dispatcher after 16 in a row
                LimitedDispatcher scheduler;
                // Counts tasks run in this pass. Once 16 have run, the loop continues only while
                // the dispatcher says no dispatch is needed. For example, with 20 queued tasks and
                // dispatch needed, 16 run here and the rest run after re-dispatch.
                int budget = 0;
                do {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable t) {
                        // A task's exception goes to the coroutine exception handler and does not
                        // stop the loop.
                        CollectionUtils.handleException(kotlin.coroutines.j_2.a, t);
                    }
                    scheduler = (LimitedDispatcher) this.target;
                    AtomicIntegerFieldUpdater updater = LimitedDispatcher.countUpdater;
                    Runnable next = scheduler.obtainTask();
                    if (next == null) {
                        // An empty queue ends this worker.
                        return;
                    }
                    payload = next;
                    budget++;
                } while (budget < 16 || !scheduler.dispatcher.isDispatchNeeded());
                // payload already holds the next, not yet run, task, so re-dispatching this same
                // object makes that task run first when the worker resumes.
                scheduler.dispatcher.dispatch(scheduler, this);
                return;
            }
        }
    }

    /**
     * Same fields as the other constructor, with the arguments in a different order; swapping them
     * changes the type.
     */
    public PooledTask(Object payload, Object target, int type) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }
}
