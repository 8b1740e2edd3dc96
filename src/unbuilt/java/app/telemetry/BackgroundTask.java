/*
 * Runs one of several background jobs chosen by an integer kind, and each job casts the shared
 * payload to the type it needs. Kind 1 is the largest job. It decides whether a new session
 * starts, starts data collection, fills the device-info record from cached preferences or live
 * lookups, measures the event table, restores or resets the distinct ID, sets up the first-day
 * window, reports install and start events and launches the recurring runners. Kinds 0 and 2 to 5
 * each make one call on their payload. Any other kind falls through to notify every speed-test
 * listener of the current result.
 */
package app.telemetry;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.vg0;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.rollout.VpnScreens;
import app.tracking.ActivityCallbacks;
import app.tracking.DataCollationManager;
import app.tracking.EventReporter;
import app.tracking.EventSink;
import app.tracking.InstallRefreshTask;
import app.tracking.PeriodicTask;
import app.tracking.SdkGlobal;
import app.tracking.SdkHolder;
import app.tracking.TaskRunner;
import app.tracking2.EventType;
import app.tracking2.TrackEvent;
import app.util2.SharedUtils;
import app.viewmodel2.WaitHolder;
import app.workdb.CheckUtils;
import app.speedtest.SpeedTestCallback;
import sdkinfo.DeviceIds;
import sdkinfo.SdkConfig;
import analytics.AnalyticsHolder;
import analytics.BufferFlusher;
import shared.CollectionUtils;
import workers.ManagerTask;
import payload.DeviceIdProvider;
import payload.DeviceInfo;
import payload.DistinctIdParser;
import payload.PrefsStore;
import resources.ResourceUtils;
import waiting.WaitListener;
import track.db.SeDbManager;
import eventdb.EventDatabase;
import infostore.InfoStore;
import speedresult.SpeedResult;
import speedresult.SpeedResultNotifier;
import listeners.Listener;

/**
 * A kind and payload pair lets one Runnable type carry any of these jobs. The constructor does no
 * checking, so a payload of the wrong type for its kind fails with a ClassCastException only when
 * run executes.
 */
public final class BackgroundTask implements Runnable {
   /**
    * Selects the branch in run. Values 0 to 5 have their own cases, and any other value runs the
    * speed-result notification after the switch.
    */
   public final int kind;
   public final Object payload;

   public BackgroundTask(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch(this.kind){
         case 0:
            ((ThreadLocal)((com.google.firebase.messaging.r_2) this.payload).d).set(Boolean.TRUE);
            return;
         case 1:
            DataCollationManager manager = ResourceUtils.dataCollationManager;
            VpnScreens.applyRemoteSettings();
            SdkGlobal sdk = SdkHolder.instance;
            SdkConfig config = sdk.getRemoteConfig();
            // The allowed background gap defaults to 30000 ms. With a remote config it becomes
            // config.E times 1000, so E = 60 gives 60000 ms.
            long append = 30000L;
            if (CheckUtils.isNotNull(config)) {
               append = (long)config.E * 1000L;
            }

            boolean withinLimits = true;
            boolean reset;
            // A new session starts once the app has been in the background longer than the allowed gap
            if (SystemClock.elapsedRealtime() - AnalyticsHolder.instance.getExitAppTime() > append) {
               reset = true;
            } else {
               reset = false;
            }

            // When the session continues, the previous session ID is recovered from the stored
            // session-end JSON at trackEventData._session_id. Missing data or a JSONException
            // leaves it as an empty string.
            if (!reset) {
               String json = AnalyticsHolder.instance.getSessionEndData();
               String sessionIdx;
               if (CheckUtils.isNotEmpty(json)) {
                  try {
                     sessionIdx = (new JSONObject(json)).optJSONObject("trackEventData").optString("_session_id", "");
                  } catch (JSONException e) {
                     SdkHolder.instance.getLogger().warn(e);
                     sessionIdx = "";
                  }
               } else {
                  sessionIdx = "";
               }

               sdk.sessionId = sessionIdx;
            }

            // ready records whether a new session began, and further down it decides whether an
            // application-start event is reported.
            sdk.ready = reset;
            Context context = sdk.context;
            // Each runner gets its own single-thread executor that is shut down right after
            // submit. The submitted task still runs, but the executor takes nothing more and its
            // thread ends once the task finishes.
            ExecutorService managerExecutor = Executors.newSingleThreadExecutor();
            managerExecutor.submit(new ManagerTask(manager, context, 29));
            managerExecutor.shutdown();
            // Collection runs only when a context exists and the SDK config is not enabled.
            // Without a connection it collects synchronously. With one it also starts a kind-3
            // task on a new thread and then retries asynchronous collection.
            if (context != null && !sdk.config.enabled) {
               if (CollectionUtils.isConnected()) {
                  (new Thread(new BackgroundTask(3, context))).start();
                  SdkConfig retryConfig = sdk.getRemoteConfig();
                  // The retry delay defaults to 3000 ms and becomes C times 1000 when the remote
                  // config has a positive C. The attempt count defaults to 3 unless D is positive.
                  long retryDelay = 3000L;
                  if (retryConfig != null && retryConfig.C > 0L) {
                     retryDelay = retryConfig.C * 1000L;
                  }

                  int retryCount = retryConfig != null ? retryConfig.D : 0;
                  int maxAttempts = 3;
                  if (retryCount > 0) {
                     maxAttempts = retryCount;
                  }

                  int attempt = 1;

                  // Each attempt waits a little longer than the previous one
                  while(attempt <= maxAttempts && !CollectionUtils.done) {
                     CountDownLatch latch = new CountDownLatch(1);

                     try {
                        CollectionUtils.collectAsync(context, latch);
                        // Attempt n waits up to retryDelay times n ms. With the defaults, the
                        // three attempts wait at most 3000, 6000 and 9000 ms, 18 s in total, and
                        // the loop stops early once CollectionUtils.done is set.
                        latch.await(retryDelay * (long)attempt, TimeUnit.MILLISECONDS);
                     } catch (Throwable t) {
                        SdkHolder.instance.getLogger().error(t);
                     }

                     ++attempt;
                  }
               } else {
                  CollectionUtils.collect(context);
               }
            }

            // Each device field below follows the same pattern. It reads the cached preference,
            // falls back to a live lookup only when that is empty, writes the result back and
            // copies it into the user info.
            String userId = PrefsStore.getString("amazonId");
            if (TextUtils.isEmpty(userId) && CheckUtils.isNotNull(context)) {
               // The advertising ID is read from secure settings at most once per process into a
               // static field, and only while that field is still empty.
               if (context != null && !CheckUtils.isNotEmpty(CheckUtils.advertisingId)) {
                  try {
                     CheckUtils.advertisingId = Settings.Secure.getString(context.getContentResolver(), "advertising_id");
                  } catch (Exception e) {
                     sdk.getLogger().warn(e);
                  }
               }

               String amazonId = CheckUtils.advertisingId;
               // The ID goes to the JS event only when non-empty, but it is stored even when
               // empty, so the lookup repeats on a later run.
               if (CheckUtils.isNotEmpty(amazonId)) {
                  SharedUtils.evaluateJsEvent("_amazon_id", amazonId);
               }

               PrefsStore.putString("amazonId", amazonId);
               userId = amazonId;
            }

            sdk.getUserInfo().amazonId = userId;
            PrefsStore.getString("UUID");
            sdk.getUserInfo().getClass();
            userId = PrefsStore.getString("android_id");
            if (TextUtils.isEmpty(userId) && CheckUtils.isNotNull(context)) {
               userId = DeviceIdProvider.getAndroidId(context);
               PrefsStore.putString("android_id", userId);
            }

            sdk.getUserInfo().androidId = userId;
            userId = PrefsStore.getString("ua");
            if (TextUtils.isEmpty(userId)) {
               // Off the main thread the http.agent system property is used. On the main thread a
               // WebView is created to read its user agent, and an empty result is stored as an
               // empty string.
               if (Looper.myLooper() != Looper.getMainLooper()) {
                  userId = System.getProperty("http.agent");
               } else {
                  userId = (new WebView(sdk.context)).getSettings().getUserAgentString();
                  if (TextUtils.isEmpty(userId)) {
                     userId = "";
                  }
               }

               PrefsStore.putString("ua", userId);
            }

            sdk.getUserInfo().userAgent = userId;
            userId = PrefsStore.getString("manufacturer");
            if (TextUtils.isEmpty(userId)) {
               // A null manufacturer is stored as an empty string; otherwise surrounding
               // whitespace is trimmed.
               String manufacturer = Build.MANUFACTURER;
               if (manufacturer == null) {
                  userId = "";
               } else {
                  userId = manufacturer.trim();
               }

               PrefsStore.putString("manufacturer", userId);
            }

            sdk.getUserInfo().manufacturer = userId;
            userId = PrefsStore.getString("os_version");
            if (TextUtils.isEmpty(userId)) {
               userId = Build.VERSION.RELEASE;
               PrefsStore.putString("os_version", userId);
            }

            sdk.getUserInfo().osVersion = userId;
            userId = PrefsStore.getString("device_modle");
            if (TextUtils.isEmpty(userId)) {
               userId = DeviceInfo.getDeviceModel();
               PrefsStore.putString("device_modle", userId);
            }

            sdk.getUserInfo().deviceModel = userId;
            SeDbManager dbManager = EventDatabase.manager;
            dbManager.getClass();
            // The table name is a non-empty constant, so empty is false and the size query always
            // runs.
            boolean empty = TextUtils.isEmpty("se_track_event");
            // Size of the event table in bytes: page count times page size
            long pageSize = 0L;
            if (!empty) {
               SQLiteDatabase db = null;
               Cursor pageCountCursor = null;
               Cursor pageSizeCursor = null;
               try {
                  db = ((vg0) dbManager.dbHelper).getReadableDatabase();
                  if (db != null && db.isOpen()) {
                     db.beginTransaction();
                     pageCountCursor = db.rawQuery("PRAGMA page_count('se_track_event')", (String[])null);
                     pageSizeCursor = db.rawQuery("PRAGMA page_size", (String[])null);
                     if (CheckUtils.isNotNull(pageSizeCursor) && CheckUtils.isNotNull(pageSizeCursor) && pageCountCursor.moveToFirst() && pageSizeCursor.moveToFirst()) {
                        // For example, 2000 pages of 4096 bytes gives 8192000 bytes.
                        pageSize = pageCountCursor.getLong(0) * pageSizeCursor.getLong(0);
                     }
                  }
               } catch (Exception queryException) {
                  // On a query failure the size counts as 0, so only the event count can turn
                  // tracking off.
                  pageSize = 0L;
                  SdkHolder.instance.getLogger().warn(queryException);
               } finally {
                  if (CheckUtils.isNotNull(db)) {
                     try {
                        db.endTransaction();
                     } catch (Exception endTransactionException) {
                        sdk.getLogger().warn(endTransactionException);
                     }
                  }

                  if (CheckUtils.isNotNull(pageCountCursor)) {
                     pageCountCursor.close();
                  }

                  if (CheckUtils.isNotNull(pageSizeCursor)) {
                     pageSizeCursor.close();
                  }
               }
            }

            // Tracking stays enabled while the table is under 32 MiB and holds fewer than 10000 events
            if (pageSize >= 33554432L || EventDatabase.manager.countEvents() >= 10000) {
               withinLimits = false;
            }

            // Reaching either limit turns tracking off. For example, 8192 pages of 4096 bytes is
            // exactly 33554432 bytes and already counts as over.
            sdk.enabled = withinLimits;
            // A distinct_id already stored is kept, and only reads follow. Without one, the cached
            // InfoStore JSON supplies distinctId, distinctIdType and firstActivationTime, which
            // are saved to preferences. Empty or unparseable data resets the device info instead.
            if (!TextUtils.isEmpty(PrefsStore.getStringOrNull("distinct_id"))) {
               if (CheckUtils.isNotNull(null)) {
                  throw null;
               } else {
                  PrefsStore.getStringOrNull("distinct_id");
                  PrefsStore.prefs.getInt("distinct_id_type", -1);
                  DeviceIds userInfo = sdk.getUserInfo();
                  if (CheckUtils.isNotNull(userInfo)) {
                     userInfo.getClass();
                  }

               }
            } else {
               userId = InfoStore.forContext(sdk.context).getCachedInfo();
               if (!TextUtils.isEmpty(userId)) {
                  try {
                     JSONObject json = new JSONObject(userId);
                     userId = DistinctIdParser.normalize(json.optString("distinctId"));
                     // An empty normalized ID is treated like missing data and resets the device
                     // info.
                     if (TextUtils.isEmpty(userId)) {
                        DeviceInfo.reset();
                     } else {
                        if (CheckUtils.isNotNull((DeviceIds)null)) {
                           throw null;
                        }

                        int typeIdx = json.optInt("distinctIdType");
                        DeviceIds userInfo = sdk.getUserInfo();
                        if (CheckUtils.isNotNull(userInfo)) {
                           userInfo.getClass();
                        }

                        // Stored as text. The first-day branch below accepts it only as a
                        // 13-character millisecond value.
                        String firstActivationTime = json.optString("firstActivationTime");
                        PrefsStore.putString("distinct_id", userId);
                        PrefsStore.putInt(typeIdx, "distinct_id_type");
                        PrefsStore.putString("first_activation_time", firstActivationTime);
                     }
                  } catch (JSONException ex) {
                     DeviceInfo.reset();
                     SdkHolder.instance.getLogger().info("TorleLiaSDK.DataCollationManager", "get SDCardCache failed : " + ex.toString());
                  }
               } else {
                  DeviceInfo.reset();
               }
            }

            // Interval bounds saved on an earlier run are loaded first. The first-day branch
            // overwrites them only on the very first start.
            long common = PrefsStore.prefs.getLong("first_day_start_time_interval", 0L);
            long end = PrefsStore.prefs.getLong("first_day_end_time_interval", 0L);
            sdk.getExecutor().start = common;
            sdk.getExecutor().end = end;
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            boolean firstDay = PrefsStore.prefs.getBoolean("is_frist_day", true);
            String firstDayStartTime = PrefsStore.getString("frist_day_start_time");
            // A first start is detected when is_frist_day is still true and no first-day date has
            // been stored.
            if (firstDay && TextUtils.isEmpty(firstDayStartTime)) {
               PrefsStore.putBoolean("is_frist_day", true);
               long nowMs = System.currentTimeMillis();

               try {
                  String activationText = PrefsStore.getString("first_activation_time");
                  long activationMs = nowMs;
                  // Only a 13-character value above zero replaces the current time. A non-numeric
                  // value throws, is logged below, and leaves the loaded bounds in place.
                  if (CheckUtils.isNotEmpty(activationText) && activationText.length() == 13) {
                     long parsedActivationMs = Long.parseLong(activationText);
                     if (parsedActivationMs > 0L) {
                        activationMs = parsedActivationMs;
                     }
                  }

                  // The first-day window spans from one day before to 25 hours after the activation hour
                  long hourBucket = activationMs - activationMs % 3600000L;
                  // Example: an activation 42 minutes past the hour truncates to the start of that
                  // hour. Start is 24 hours before that point and end is 25 hours after it, since
                  // 90000000 ms is 25 h.
                  long firstDayStartInterval = hourBucket - 86400000L;
                  long firstDayEndInterval = hourBucket + 90000000L;
                  sdk.getExecutor().start = firstDayStartInterval;
                  sdk.getExecutor().end = firstDayEndInterval;
                  PrefsStore.putLong(firstDayStartInterval, "first_day_start_time_interval");
                  PrefsStore.putLong(firstDayEndInterval, "first_day_end_time_interval");
               } catch (Exception e) {
                  sdk.getLogger().warn(e);
               }

               // The date is stored both as the first-day date and as the current date. The log
               // count is set to 1, and a fresh UUID and the install event are produced only here.
               String today = dateFormat.format(new Date(nowMs));
               PrefsStore.putString("frist_day_start_time", today);
               PrefsStore.putString("current_date", today);
               PrefsStore.putInt(1, "log_count");
               userId = UUID.randomUUID().toString();
               sdk.getUserInfo().getClass();
               PrefsStore.putString("UUID", userId);
               EventReporter.instance.report(new TrackEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL, "", null, null));
            }

            // On later starts, is_frist_day is cleared once the formatted date differs from the
            // stored first-day date. The first day therefore ends at a date change, not at the end
            // of the interval window.
            if (firstDay && CheckUtils.isNotEmpty(firstDayStartTime)) {
               firstDayStartTime = dateFormat.format(new Date(System.currentTimeMillis()));
               userId = PrefsStore.getString("frist_day_start_time");
               if (!firstDayStartTime.equals(userId)) {
                  PrefsStore.putBoolean("is_frist_day", false);
               }
            }

            // The start event is reported only for a new session and is flushed at once.
            if (sdk.ready) {
               EventSink sink = EventReporter.instance;
               sink.report(new TrackEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_START, "", null, null));
               sink.flush();
            }

            ActivityCallbacks callbacks = sdk.activityCallbacks;
            // A missing callbacks object is replaced by a new one for this run only; it is not
            // stored back into sdk.
            if (!CheckUtils.isNotNull(sdk.activityCallbacks)) {
               callbacks = new ActivityCallbacks();
            }

            callbacks.getClass();
            String endJson = AnalyticsHolder.instance.getSessionEndData();
            // _duration from the last session-end data is read in milliseconds and kept in whole
            // seconds with truncation, so 12999 gives 12.
            int durationMs = 0;
            if (CheckUtils.isNotEmpty(endJson)) {
               try {
                  JSONObject endData = new JSONObject(endJson);
                  JSONObject trackEventData = endData.optJSONObject("trackEventData");
                  if (CheckUtils.isNotNull(trackEventData)) {
                     JSONObject properties = trackEventData.optJSONObject("properties");
                     if (CheckUtils.isNotNull(properties)) {
                        durationMs = properties.optInt("_duration", 0);
                     }
                  }
               } catch (JSONException ex) {
                  SdkHolder.instance.getLogger().warn(ex);
               }
            }

            callbacks.durationSeconds = durationMs / 1000;
            callbacks.record(1001, 0L);
            // A new InstallRefreshTask with its own timer is created on every run until
            // install_send is true.
            if (!PrefsStore.prefs.getBoolean("install_send", false)) {
               new InstallRefreshTask(new Timer());
            }

            ExecutorService runnerExecutor0 = Executors.newSingleThreadExecutor();
            runnerExecutor0.submit(new TaskRunner(manager, 0));
            runnerExecutor0.shutdown();
            Timer timer = new Timer();
            PeriodicTask periodicTask = new PeriodicTask(timer);
            // The periodic task and its timer are kept on sdk between starting runner 0 and
            // runners 4 and 2.
            sdk.tracker = periodicTask;
            sdk.refreshTimer = timer;
            ExecutorService runnerExecutor4 = Executors.newSingleThreadExecutor();
            runnerExecutor4.submit(new TaskRunner(manager, 4));
            runnerExecutor4.shutdown();
            ExecutorService runnerExecutor2 = Executors.newSingleThreadExecutor();
            runnerExecutor2.submit(new TaskRunner(manager, 2));
            runnerExecutor2.shutdown();
            return;
         case 2:
            BufferFlusher flusher = (BufferFlusher)this.payload;
            byte[] buffer = BufferFlusher.buffer;
            // Flushes the payload's buffer.
            flusher.flush();
            return;
         case 3:
            // Synchronous collection, started on its own thread by the connected path of kind 1.
            CollectionUtils.collect((Context)this.payload);
            return;
         case 4:
            ((com.yandex.metrica.g_2)this.payload).b.a();
            return;
         case 5:
            ((WaitListener)((WaitHolder)this.payload).listener).onWaitFinished();
            return;
      }

      // Reached for any kind outside 0 to 5. The result is fetched once, and the same object is
      // passed to every callback in list order, each cast to SpeedTestCallback.
      SpeedResultNotifier notifier = (SpeedResultNotifier)this.payload;
      SpeedResult result = notifier.getResult();

      for(Listener callback : (ArrayList<Listener>)notifier.callbacks) {
         ((SpeedTestCallback)callback).onSpeedUpdate(result.speed, result);
      }

   }
}
