/*
 * One final class serves several roles, and the single field wrapped holds whatever object the
 * current role needs: a notification Bundle, a shared preference store, a measurement component, a
 * field writer, a crash controller, a native crash file set, a client connection or a breadcrumb
 * handler. Each method casts wrapped to its own type, so calling a method on an instance built for
 * another role throws ClassCastException. The constructors pick that object, and
 * registerBreadcrumbHandler can replace it later. Session tracking runs through a flag:
 * checkAppForeground and updateSession set sessionPending when the session has expired, and
 * startSession clears it once the start events are logged.
 */
package app.platform;

import android.app.ActivityManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.measurement.a7_2;
import com.google.android.gms.internal.measurement.h5;
import com.google.android.gms.internal.measurement.m7_2;
import com.google.android.gms.internal.measurement.ma_2;
import com.google.android.gms.internal.measurement.q5_2;
import com.google.android.gms.internal.measurement.r5_2;

import app.api.ApiClient;
import app.api.ApiDescriptor;
import app.api.ApiHandle;
import app.apicalls.ApiCall;
import app.apicalls.ClientHandle;
import app.apiclient.ClientCallbacks;
import app.apiclient.ClientConnection;
import app.apiclient.ClientState;
import app.apiclient.ConnectingState;
import app.apiclient.ReadyCheck;
import app.clock.DefaultClock;
import app.color.ByteCursor;
import app.crash.breadcrumbs.BreadcrumbSource;
import app.crash.events.AnalyticsEventReceiver;
import app.crash.files.NativeFileSet;
import app.crash.model.ExitInfo;
import app.crash.nativebridge.NativeSessionFiles;
import app.http.HttpResponse;
import app.inject.InstanceProvider;
import app.measure.MeasurementComponent;
import app.measure.MeasurementHost;
import app.measure.MeasurementLog;
import app.measure.MeasurementPrefs;
import app.measure.PrivacyConfig;
import app.net.ResponseListener;
import app.prefstore.LongEntry;
import app.prefstore.ReadPreferenceContinuation3;
import app.prefstore.StoreKey;
import app.prefstore.StringEntry;
import app.remote.RemoteCall;
import app.remote.RemoteClient;
import app.service.ServiceClient;
import app.settings.Settings;
import app.source.WrappedSource;
import app.tasks.LoadRequest;
import app.tasks.ResultSource;
import app.telemetry.CrashController;
import app.telemetry.CrashReporter;
import app.telemetry.FatalCrashTask;
import app.telemetry.SessionHolder;
import app.telemetry.TaskWaiter;
import app.telemetry.UserIdTask;
import app.tracking.SdkGlobal;
import app.tracking.SdkHolder;
import app.values.ValueProvider;
import app.workdb.CheckUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.MissingFormatArgumentException;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsBridge implements ClientCallbacks, ValueProvider, BreadcrumbSource, AnalyticsEventReceiver, NativeSessionFiles, ResponseListener, com.yandex.metrica.e_2, ClientState, RemoteCall, WrappedSource, InstanceProvider {

    /**
     * Untyped so one class can hold any role's object; public so it can be read or replaced from
     * outside.
     */
    public Object wrapped;

    /**
     * The set is backed by a WeakHashMap, so an element drops out once nothing else strongly
     * references it.
     */
    public AnalyticsBridge() {
        wrapped = Collections.newSetFromMap(new WeakHashMap<>());
    }

    public AnalyticsBridge(Object holder) {
        wrapped = holder;
    }

    /**
     * Accepts both key spellings; for example "gcm.n.e" is also tried as "gcm.notification.e".
     * Only the exact string "1" counts as true.
     */
    public static boolean isNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"))
                || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * The collection is built as non-hierarchical; rows, columns and selection mode pass through
     * unchanged.
     */
    public static AnalyticsBridge obtainCollectionInfo(int rows, int cols, int mode) {
        return new AnalyticsBridge(AccessibilityNodeInfo.CollectionInfo.obtain(rows, cols, false, mode));
    }

    /**
     * Produces {"name":..., "parameters":{...}} with one parameter for each bundle key.
     * JSONObject.put throws JSONException for values it cannot hold, such as a non-finite double.
     */
    public static String buildEventJson(Bundle bundle, String eventName) throws JSONException {
        JSONObject root = new JSONObject();
        JSONObject params = new JSONObject();
        for (String key : bundle.keySet()) {
            params.put(key, bundle.get(key));
        }
        root.put("name", eventName);
        root.put("parameters", params);
        return root.toString();
    }

    /**
     * For example "gcm.n.title" becomes "title", while "gcm.notification.title" is returned
     * unchanged. It is used only to shorten keys in log messages.
     */
    public static String stripGcmPrefix(String key) {
        String prefix = "gcm.n.";
        return key.startsWith(prefix) ? key.substring(prefix.length()) : key;
    }

    /**
     * Returns "" when there is no store, when no entry is stored under the key, or when reading
     * fails.
     */
    public String getSessionEndData() {
        String result = "";
        String key = "se_appEnd_data";
        if (!CheckUtils.isNotEmpty(key)) {
            return result;
        }
        ReadPreferenceContinuation3 config = (ReadPreferenceContinuation3) this.wrapped;
        if (!CheckUtils.isNotNull(config)) {
            return result;
        }
        try {
            // Locks the store object so the cached entry is not read while it is being changed
            // under that same lock.
            synchronized (config) {
                StringEntry cached = (StringEntry) config.entries.get(key);
                if (cached != null) {
                    // encoded entries have to be decoded by the store first
                    result = cached.encoded ? config.decodeValue(cached) : (String) cached.value;
                }
            }
            return result;
        } catch (Exception e) {
            SdkHolder.instance.getEventCache().logException(e);
        }
        // Reached only after an exception, which is logged to the SDK's event cache rather than
        // rethrown.
        return "";
    }

    /**
     * Looks up the key as given. If it is missing and starts with "gcm.n.", the
     * "gcm.notification." spelling is used instead, but only when that one exists. Returns null
     * when neither spelling is present.
     */
    public String getNotificationParam(String key) {
        Bundle bundle = (Bundle) this.wrapped;
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String fallback = key.startsWith("gcm.n.") ? key.replace("gcm.n.", "gcm.notification.") : key;
            if (((Bundle) this.wrapped).containsKey(fallback)) {
                key = fallback;
            }
        }
        return bundle.getString(key);
    }

    /**
     * Runs under the controller's monitor, so concurrent uncaught exceptions are handled one at a
     * time.
     */
    public void handleUncaughtException(Settings settingsData, final Thread thread, final Throwable ex) {
        final CrashController controller = (CrashController) this.wrapped;
        synchronized (controller) {
            String log = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG; the debug line is written only when that level is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", log, null);
            }
            final long timestamp = System.currentTimeMillis();
            // The timestamp is taken before submitting, so it records when the crash was handled
            // and not when the worker gets to the task.
            LoadRequest task = controller.worker.submitTask(new FatalCrashTask(controller, timestamp, ex, thread, settingsData));
            try {
                // Blocks the crashing thread until the report task finishes, so it can run before
                // the process dies; a timeout is logged on its own so it can be told apart from
                // other failures.
                TaskWaiter.await(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * Keeps only keys that start with "google.c.a." plus "from". The loop walks the original
     * bundle and removes from the copy, so no key set is changed while it is being iterated.
     */
    public Bundle getFilteredExtras() {
        Bundle filtered = new Bundle((Bundle) wrapped);
        for (String key : ((Bundle) wrapped).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                filtered.remove(key);
            }
        }
        return filtered;
    }

    /**
     * Empty or null keys or values are silently ignored, and a failing write is logged instead of
     * thrown.
     */
    public void setUserProperty(String key, String value) {
        if (!CheckUtils.isNotEmpty(key) || !CheckUtils.isNotEmpty(value)) {
            return;
        }
        ReadPreferenceContinuation3 config = (ReadPreferenceContinuation3) wrapped;
        if (!CheckUtils.isNotNull(config)) {
            return;
        }
        try {
            config.putValue(key, value);
        } catch (Exception e) {
            SdkHolder.instance.getEventCache().logException(e);
        }
    }

    /**
     * Must run on the measurement worker thread. If the session has expired at the current
     * wall-clock time, it marks a session as pending and starts it at once only when the process
     * is in the foreground.
     */
    public void checkAppForeground() {
        MeasurementComponent host = (MeasurementComponent) wrapped;
        host.checkOnWorkerThread();
        // Calling getClass() on the clock only throws NullPointerException if there is none; the
        // time itself comes from System.currentTimeMillis().
        MeasurementPrefs prefs = ((MeasurementComponent) wrapped).getPrefs();
        ((DefaultClock) ((MeasurementComponent) wrapped).getClock()).getClass();
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            ((MeasurementComponent) wrapped).getPrefs().sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. Otherwise sessionPending stays
            // true, and the next updateSession starts the session.
            if (info.importance == 100) {
                ((MeasurementComponent) wrapped).getLog().debug.log("Detected application was in foreground");
                ((DefaultClock) ((MeasurementComponent) wrapped).getClock()).getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Writes the raw 64-bit pattern of the double, so NaN payloads and the sign of zero are kept.
     * The calls match writeLong and writeFixed64.
     */
    public void writeDouble(int fieldNumber, double value) {
        r5_2 writer = (r5_2) this.wrapped;
        writer.getClass();
        long bits = Double.doubleToRawLongBits(value);
        writer.r(fieldNumber, 1);
        writer.d(bits);
    }

    /**
     * Writes the raw 32-bit pattern of the float, with the same calls as writeFixed32.
     */
    public void writeFloat(int fieldNumber, float value) {
        r5_2 writer = (r5_2) this.wrapped;
        writer.getClass();
        int bits = Float.floatToRawIntBits(value);
        writer.r(fieldNumber, 5);
        writer.c(bits);
    }

    /**
     * Makes the same calls as writeUInt32; writeInt32Raw passes the value through q instead of m.
     */
    public void writeInt32(int fieldNumber, int value) {
        r5_2 writer = (r5_2) this.wrapped;
        writer.r(fieldNumber, 0);
        writer.m(value);
    }

    public void writeLong(int fieldNumber, long value) {
        r5_2 writer = (r5_2) this.wrapped;
        writer.r(fieldNumber, 1);
        writer.d(value);
    }

    public void writeBytes(int fieldNumber, q5_2 value) {
        r5_2 writer = (r5_2) this.wrapped;
        writer.r(fieldNumber, 2);
        writer.e(value);
    }

    /**
     * Brackets the body between 3 and 4 under the same field number; the schema writes the message
     * body directly into the writer's b.
     */
    public void writeGroup(int fieldNumber, m7_2 schema, Object message) {
        r5_2 writer = (r5_2) this.wrapped;
        a7_2 group = (a7_2) message;
        writer.r(fieldNumber, 3);
        schema.f(group, writer.b);
        writer.r(fieldNumber, 4);
    }

    /**
     * The boolean goes out as a single byte, 1 or 0.
     */
    public void writeBool(int fieldNumber, boolean value) {
        r5_2 writer = (r5_2) this.wrapped;
        writer.r(fieldNumber, 0);
        writer.b((byte)(value ? 1 : 0));
    }

    /**
     * Must run on the worker thread after initialization. If the session has expired at the given
     * time, it marks one pending and, when the sessionRefresh setting is on, refreshes the
     * recorder.
     */
    public void updateSession(boolean resuming, long time) {
        MeasurementComponent engine = (MeasurementComponent) wrapped;
        engine.checkOnWorkerThread();
        ((MeasurementComponent) wrapped).checkInitialized();
        if (((MeasurementComponent) wrapped).getPrefs().isSessionExpired(time)) {
            ((MeasurementComponent) wrapped).getPrefs().sessionPending.set(true);
            ma_2.a();
            if (((MeasurementComponent) wrapped).getConfig().isEnabled(null, PrivacyConfig.sessionRefresh)) {
                ((MeasurementComponent) wrapped).getRecorder().refresh();
            }
        }
        ((MeasurementComponent) wrapped).getPrefs().lastActiveTime.set(time);
        // The flag may also still be set from an earlier call, for example from checkAppForeground
        // while the app was in the background, or from a startSession that returned early.
        if (((MeasurementComponent) wrapped).getPrefs().sessionPending.get()) {
            startSession(time);
        }
    }

    /**
     * Pairs with writeStartGroup under the same field number.
     */
    public void writeEndGroup(int fieldNumber) {
        ((r5_2) wrapped).r(fieldNumber, 4);
    }

    public void writeStartGroup(int fieldNumber) {
        ((r5_2) wrapped).r(fieldNumber, 3);
    }

    public void writeFixed32(int fieldNumber, int value) {
        r5_2 writer = (r5_2) this.wrapped;
        writer.r(fieldNumber, 5);
        writer.c(value);
    }

    public void writeUInt64(int fieldNumber, long value) {
        r5_2 writer = (r5_2) this.wrapped;
        writer.r(fieldNumber, 0);
        writer.n(value);
    }

    /**
     * Unlike writeGroup, this uses 2 and writes one value computed from the message and schema
     * ahead of the body, with no closing call.
     */
    public void writeMessage(int fieldNumber, m7_2 schema, Object message) {
        r5_2 writer = (r5_2) this.wrapped;
        a7_2 msg = (a7_2) message;
        writer.r(fieldNumber, 2);
        h5 nested = (h5) msg;
        writer.q(nested.a(schema));
        schema.f(msg, writer.b);
    }

    /**
     * Does nothing while the host is disabled. In that case sessionPending is left as it was, so a
     * later updateSession can try again.
     */
    public void startSession(long time) {
        MeasurementComponent engine = (MeasurementComponent) wrapped;
        engine.checkOnWorkerThread();
        if (!((MeasurementHost) ((MeasurementComponent) wrapped).host).isEnabled()) {
            return;
        }
        ((MeasurementComponent) wrapped).getPrefs().lastActiveTime.set(time);
        ((DefaultClock) ((MeasurementComponent) wrapped).getClock()).getClass();
        // The logged value comes from the monotonic clock since boot and is used only for the
        // debug line; the session id comes from the time argument.
        long monoTime = SystemClock.elapsedRealtime();
        MeasurementLog log = ((MeasurementComponent) wrapped).getLog();
        Long monoVal = monoTime;
        log.debug.logValue(monoVal, "Session started, time");
        // The session id is the wall-clock time in whole seconds, cut off rather than rounded: a
        // time of 12345 ms gives id 12.
        Long sessionId = time / 1000;
        ((MeasurementComponent) wrapped).getEventLogger().setUserProperty("auto", "_sid", sessionId, time);
        ((MeasurementComponent) wrapped).getPrefs().sessionId.set(sessionId);
        ((MeasurementComponent) wrapped).getPrefs().sessionPending.set(false);
        // The "_s" event carries the same "_sid" as the user property set just above, and
        // sessionPending is cleared before the event is logged.
        Bundle startParams = new Bundle();
        startParams.putLong("_sid", sessionId);
        ((MeasurementComponent) wrapped).getEventLogger().logEvent(time, startParams, "auto", "_s");
        // "_ssr" is logged only when a first-resume value has been stored.
        String firstResume = ((MeasurementComponent) wrapped).getPrefs().firstResume.get();
        if (!TextUtils.isEmpty(firstResume)) {
            Bundle resumeParams = new Bundle();
            resumeParams.putString("_ffr", firstResume);
            ((MeasurementComponent) wrapped).getEventLogger().logEvent(time, resumeParams, "auto", "_ssr");
        }
    }

    public void writeUInt32(int fieldNumber, int value) {
        r5_2 writer = (r5_2) this.wrapped;
        writer.r(fieldNumber, 0);
        writer.m(value);
    }

    /**
     * Makes the same calls as writeLong.
     */
    public void writeFixed64(int fieldNumber, long value) {
        r5_2 writer = (r5_2) this.wrapped;
        writer.r(fieldNumber, 1);
        writer.d(value);
    }

    @Override
    public Object unwrap() {
        return wrapped;
    }

    /**
     * Makes the same calls as writeFixed32.
     */
    public void writeSFixed32(int fieldNumber, int value) {
        r5_2 writer = (r5_2) this.wrapped;
        writer.r(fieldNumber, 5);
        writer.c(value);
    }

    @Override
    public boolean isReady() {
        return ((ReadyCheck) wrapped).isReady();
    }

    /**
     * Zigzag maps signed values onto unsigned ones so small negatives stay small: 0 becomes 0, -1
     * becomes 1, 1 becomes 2, and -2 becomes 3.
     */
    public void writeSInt64(int fieldNumber, long value) {
        r5_2 writer = (r5_2) this.wrapped;
        writer.r(fieldNumber, 0);
        // zigzag encoding
        writer.n(value >> 63 ^ value << 1);
    }

    @Override
    public File getSessionFile() {
        return ((NativeFileSet) wrapped).sessionFile;
    }

    /**
     * Same mapping on 32 bits: for -1, the shift right by 31 gives all ones and the shift left by
     * 1 gives -2; XOR of the two gives 1.
     */
    public void writeSInt32(int fieldNumber, int value) {
        r5_2 writer = (r5_2) this.wrapped;
        writer.r(fieldNumber, 0);
        // zigzag encoding
        writer.q(value >> 31 ^ value << 1);
    }

    @Override
    public File getDeviceFile() {
        return ((NativeFileSet) wrapped).deviceFile;
    }

    public void writeInt64(int fieldNumber, long value) {
        r5_2 writer = (r5_2) this.wrapped;
        writer.r(fieldNumber, 0);
        writer.n(value);
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    /**
     * Same field number and 0 as writeInt32, but the value goes through q instead of m.
     */
    public void writeInt32Raw(int fieldNumber, int value) {
        r5_2 writer = (r5_2) this.wrapped;
        writer.r(fieldNumber, 0);
        writer.q(value);
    }

    @Override
    public File getAppFile() {
        return ((NativeFileSet) wrapped).appFile;
    }

    /**
     * Returns null when no minidump is recorded.
     */
    @Override
    public ExitInfo getExitInfo() {
        Object reports = wrapped;
        if (((NativeFileSet) reports).minidump != null) {
            return (ExitInfo) ((NativeFileSet) wrapped).minidump.exitInfo;
        }
        return null;
    }

    @Override
    public Object get() {
        return wrapped;
    }

    /**
     * The state is replaced and started while the connection lock is held. signalAll then wakes
     * threads waiting on the condition for the state change, and unlocking in finally frees the
     * lock even if begin throws.
     */
    @Override
    public void connect() {
        ClientConnection connection = (ClientConnection) this.wrapped;
        connection.lock.lock();
        try {
            connection.state = new ConnectingState(
                connection, connection.settings, connection.apiOptions,
                connection.context, connection.builder, connection.lock, connection.owner);
            connection.state.begin();
            connection.condition.signalAll();
        } finally {
            connection.lock.unlock();
        }
    }

    /**
     * Logs errors for a null response, an empty body or a JSON object without "status". Only the
     * presence of "status" is checked, not its value.
     */
    @Override
    public void onSuccess(ByteCursor response) {
        try {
            HttpResponse resp = (HttpResponse) response.data;
            if (resp == null) {
                SdkHolder.instance.getEventCache().logError("TorleLiaSDK.Api", "response body is null");
                return;
            }
            String body = resp.string();
            SdkGlobal sdk = SdkHolder.instance;
            sdk.getEventCache().logDebug("TorleLiaSDK.Api", "event report response : " + body);
            if (TextUtils.isEmpty(body)) {
                sdk.getEventCache().logError("TorleLiaSDK.Api", "body result is empty");
                return;
            }
            // A body that is not a JSON object throws JSONException here, which the catch below
            // logs.
            JSONObject data = new JSONObject(body);
            if (!data.has("status")) {
                sdk.getEventCache().logError("TorleLiaSDK.Api", "data object no status");
                return;
            }
            sdk.getEventCache().logDebug("TorleLiaSDK.Api", "event report success!");
        } catch (Exception e) {
            SdkHolder.instance.getEventCache().logException(e);
        }
    }

    @Override
    public ApiCall execute(ApiCall caller) {
        // Every call made in this state is rejected.
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public void registerBreadcrumbHandler(SessionHolder handler) {
        // Replaces whatever wrapped held before, so onEvent will treat this handler as its target
        // from now on.
        wrapped = handler;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public void accept(RemoteClient client, Object authListener) {
        // Passes the handle's options to the service request and hands the result straight to the
        // listener's result source.
        ApiHandle canceler = (ClientHandle) this.wrapped;
        ServiceClient listener = (ServiceClient) client;
        ((ResultSource) authListener).setResult(listener.request(canceler.options));
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void begin() {
        // Disconnects every registered client and then clears the registry's entries.
        ClientConnection session = (ClientConnection) this.wrapped;
        for (ApiClient entry : (Collection<ApiClient>) session.clients.values()) {
            entry.disconnect();
        }
        session.registry.entries = Collections.emptySet();
    }

    @Override
    public void onEvent(Bundle eventData, String eventName) {
        // Events that arrive before a handler has been registered are dropped.
        SessionHolder cm = (SessionHolder) wrapped;
        if (cm == null) {
            return;
        }
        try {
            // The breadcrumb is "$A$:" followed by the event JSON, for example
            // $A$:{"name":"x","parameters":{}} for an event named "x" with an empty bundle.
            String json = "$A$:" + buildEventJson(eventData, eventName);
            CrashReporter eventHandler = cm.handler;
            eventHandler.getClass();
            // The delay is measured from the handler's start time, and the write is handed to the
            // controller's worker instead of being done on the calling thread.
            long deltaTime = System.currentTimeMillis() - eventHandler.startTime;
            CrashController provider = eventHandler.controller;
            provider.getClass();
            UserIdTask userIdTask = new UserIdTask(provider, deltaTime, json);
            provider.worker.submit(userIdTask);
        } catch (JSONException e) {
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
        }
    }

    @Override
    public void onFailure(ByteCursor error) {
        // The extra field of the error is expected to hold a String message.
        SdkHolder.instance.getEventCache().logError("TorleLiaSDK.Api", (String) error.extra);
    }

    @Override
    public File getMinidumpFile() {
        // Requires a recorded minidump; unlike getExitInfo, there is no null check here.
        return (File) ((NativeFileSet) wrapped).minidump.file;
    }

    @Override
    public boolean disconnect() {
        return true;
    }

    @Override
    public File getMetadataFile() {
        return ((NativeFileSet) wrapped).metadataFile;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult, ApiDescriptor apiClient, boolean b) {
    }

    @Override
    public File getBinaryImagesFile() {
        return ((NativeFileSet) wrapped).binaryImagesFile;
    }

    /**
     * A missing key gives false; "1" or any casing of "true" gives true.
     */
    public boolean getBooleanParam(String key) {
        String raw = getNotificationParam(key);
        return "1".equals(raw) || Boolean.parseBoolean(raw);
    }

    /**
     * Returns null when the key is missing or empty, or when the value is not an int; for example
     * "12x" logs a warning and gives null.
     */
    public Integer getIntegerParam(String key) {
        String raw = getNotificationParam(key);
        if (!TextUtils.isEmpty(raw)) {
            try {
                return Integer.parseInt(raw);
            } catch (NumberFormatException e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Couldn't parse value of ");
                sb.append(stripGcmPrefix(key));
                sb.append("(");
                sb.append(raw);
                sb.append(") into an int");
                Log.w("NotificationParams", sb.toString());
            }
        }
        return null;
    }

    /**
     * Returns null for a missing, empty or malformed value, so callers fall back to their own
     * default.
     */
    public JSONArray getJsonArrayParam(String key) {
        String json = getNotificationParam(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException j) {
            StringBuilder sb = new StringBuilder();
            sb.append("Malformed JSON for key ");
            sb.append(stripGcmPrefix(key));
            sb.append(": ");
            sb.append(json);
            sb.append(", falling back to default");
            Log.w("NotificationParams", sb.toString());
            return null;
        }
    }

    /**
     * Returns 0 when there is no store, when no entry is stored under the key, or when reading
     * fails.
     */
    public long getExitAppTime() {
        String key = "exit_app_time";
        if (!CheckUtils.isNotEmpty(key) || !CheckUtils.isNotNull((ReadPreferenceContinuation3) this.wrapped)) {
            return 0L;
        }
        try {
            ReadPreferenceContinuation3 config = (ReadPreferenceContinuation3) this.wrapped;
            synchronized (config) {
                LongEntry result = (LongEntry) config.entries.get(key);
                return result == null ? 0L : result.value;
            }
        } catch (Exception e) {
            SdkHolder.instance.getEventCache().logException(e);
            return 0L;
        }
    }

    /**
     * Returns the plain value when one is present. Otherwise it resolves the string resource named
     * by the key plus "_loc_key", formatted with the JSON array stored under the key plus
     * "_loc_args". Returns null if that resource is missing or the format needs more arguments
     * than were given.
     */
    public String getLocalizedParam(Resources resources, String packageName, String requestedKey) {
        String value = getNotificationParam(requestedKey);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        // Both derived keys still use the "gcm.notification." fallback of getNotificationParam;
        // for example "gcm.n.title" leads to "gcm.n.title_loc_key".
        String locKeyName = requestedKey.concat("_loc_key");
        String locKey = getNotificationParam(locKeyName);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        // getIdentifier returns 0 when no string resource with that name exists in the package.
        int id = resources.getIdentifier(locKey, "string", packageName);
        if (id == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(stripGcmPrefix(locKeyName));
            sb.append(" resource not found: ");
            sb.append(requestedKey);
            sb.append(" Default value will be used.");
            Log.w("NotificationParams", sb.toString());
            return null;
        }
        String argsName = requestedKey.concat("_loc_args");
        JSONArray argsArray = getJsonArrayParam(argsName);
        String[] formatArgs;
        if (argsArray == null) {
            formatArgs = null;
        } else {
            // Each element is turned into a string with optString, so numbers in the array become
            // their text.
            formatArgs = new String[argsArray.length()];
            for (int i = 0; i < formatArgs.length; i++) {
                formatArgs[i] = argsArray.optString(i);
            }
        }
        // With no argument array, the resource is returned unformatted.
        if (formatArgs == null) {
            return resources.getString(id);
        }
        try {
            return resources.getString(id, (Object[]) formatArgs);
        } catch (MissingFormatArgumentException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Missing format argument for ");
            sb.append(stripGcmPrefix(requestedKey));
            sb.append(": ");
            sb.append(Arrays.toString(formatArgs));
            sb.append(" Default value will be used.");
            Log.w("NotificationParams", sb.toString(), e);
            return null;
        }
    }

    /**
     * Modes 12, 13, 15 and 17 each pick an object for wrapped. Any other mode, or an empty store
     * name in mode 15, returns early and leaves wrapped null.
     */
    public AnalyticsBridge(int mode) {
        Object pending;
        if (mode == 12) {
            pending = new HashMap();
        } else if (mode == 13) {
            // A fixed pool of three threads.
            pending = Executors.newFixedThreadPool(3);
        } else if (mode == 15) {
            String storeName = SdkHolder.instance.storeName;
            if (!CheckUtils.isNotEmpty(storeName)) {
                return;
            }
            // The cache key is the namespace followed by the name, so every bridge built for the
            // same store shares one store object.
            StoreKey ids = new StoreKey(storeName);
            String cacheKey = ids.namespace + ids.name;
            ConcurrentHashMap cache = StoreKey.cache;
            ReadPreferenceContinuation3 config = (ReadPreferenceContinuation3) cache.get(cacheKey);
            if (config == null) {
                // Checks again inside the lock, so two threads that both missed the cache still
                // create only one store for each key.
                synchronized (StoreKey.class) {
                    config = (ReadPreferenceContinuation3) cache.get(cacheKey);
                    if (config == null) {
                        config = new ReadPreferenceContinuation3(ids.namespace, ids.name);
                        cache.put(cacheKey, config);
                    }
                }
            }
            pending = config;
        } else if (mode == 17) {
            SdkGlobal sdk = SdkHolder.instance;
            pending = null;
        } else {
            return;
        }
        wrapped = pending;
    }

    /**
     * Leaves wrapped null.
     */
    public AnalyticsBridge(int mode, int flags) {
    }
}
