/*
 * Requests install attribution from the server and retries on a timer until an attempt limit is
 * reached. requestAttribution builds a JSON body with the app key, an optional trimmed distinct
 * id, a timestamp and, unless ad tracking is limited, stored advertising and Android ids. It signs
 * a query-style string built from some of those fields and sends the body with an
 * AttributionCallback. scheduleNextPoll counts attempts and either reports failure code 1002 to
 * the listener or schedules a type 0 PollingTask. That task calls requestAttribution again through
 * the weak reference to this service.
 */
package torlelia.reporting;

import android.util.Pair;

import app.tracking.SdkGlobal;
import app.tracking.SdkHolder;
import app.util.CommonUtils;
import app.workdb.AttributionCallback;
import app.workdb.CheckUtils;

import com.google.android.gms.internal.ads.fd_2;

import network.NetworkClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;

import urls.BrushFactory;

import org.json.JSONObject;

import payload.DeviceInfo;
import payload.PrefsStore;

public final class AttributionService extends base.BaseService {

    /**
     * Handed to each PollingTask; its referent must be this service, because a type 0 task casts
     * it to AttributionService.
     */
    public WeakReference contextRef;
    public int flags;
    /**
     * Number of polls so far, incremented by scheduleNextPoll before it is compared with
     * maxAttempts.
     */
    public int attempts;
    public int ticks;
    public int maxAttempts;
    /**
     * When null, scheduleNextPoll schedules nothing and does not report failure, so polling simply
     * stops.
     */
    public Timer timer;

    /**
     * attempts is incremented first, so this call counts. Example with maxAttempts 10: attempts 1
     * to 6 wait 2000 ms and 7 to 9 wait 10000 ms. The call that brings attempts to 10 logs record
     * 20009 and calls failAttribution(1002) instead of scheduling.
     */
    public static void scheduleNextPoll(AttributionService service, NetworkClient listener) {
        int attempts = service.attempts + 1;
        service.attempts = attempts;
        if (attempts >= service.maxAttempts) {
            if (CheckUtils.isNotNull(listener)) {
                String msg = "get attribution failed,errorCode:1002";
                CommonUtils.logSdkRecord(20009, msg, null, "TorleLiaSDK.GetAttributionService", "startPolling()", service.maxAttempts);
                listener.failAttribution(1002);
            }
        } else {
            long delay = (long) (attempts < 7 ? 2000 : 10000);
            Timer timer = service.timer;


            // Timer.schedule throws if the timer was cancelled. That or any other exception is
            // logged, and polling ends without a failure callback.
            try {
                if (CheckUtils.isNotNull(timer)) {
                    PollingTask task = new PollingTask(0, service.contextRef);
                    timer.schedule(task, delay);
                }
            } catch (Exception e) {
                String methodName = "getAttribution()";
                CommonUtils.logSdkRecord(20005, e.toString(), null, "TorleLiaSDK.GetAttributionService", methodName, 0);
                SdkHolder.instance.getEventCache().logException(e);
            }
        }

    }

    /**
     * Builds the body and signature, then sends them. If building throws, the exception is logged
     * and whatever fields were already put are still sent.
     */
    public final void requestAttribution() {

        NetworkClient listener = SdkHolder.instance.config.client;
        SdkGlobal sdk = SdkHolder.instance;
        JSONObject json = new JSONObject();
        StringBuilder builder = new StringBuilder();
        String sign = "";

        try {

            String appKey = sdk.appId;
            json.put("_appkey", appKey);
            json.put("_package_type", 2);
            builder.append("_appkey=").append(appKey).append("&");



            // distinctIdType must be present as an Integer. Otherwise unboxing throws, the catch
            // skips the remaining fields and the signature stays empty.
            HashMap map = DeviceInfo.getDeviceInfoMap();
            String distinctId = (String)map.get("distinctId");
            int distinctIdType = (Integer)map.get("distinctIdType");
            if (CheckUtils.isNotEmpty(distinctId)) {
                String realDistinctId = distinctId.trim();
                json.put("_distinct_id", realDistinctId);
                builder.append("_distinct_id=").append(realDistinctId).append("&");
                json.put("_distinct_id_type", String.valueOf(distinctIdType));
                builder.append("_distinct_id_type=").append(distinctIdType).append("&");
            }

            long time = System.currentTimeMillis();
            json.put("", String.valueOf(time));
            builder.append("").append(time);
            // The signed text covers only the app key, the distinct id fields and the time, in
            // that order. The advertising and Android ids added below are not part of it.
            sign = CheckUtils.sign(builder.toString(), new String(new byte[]{}));

            // Each id is included only when ad tracking is not limited and the stored value is
            // non-empty.
            if (!sdk.config.adTrackingLimited) {
                String advertisingId = PrefsStore.getString("adid");
                if (CheckUtils.isNotEmpty(advertisingId)) {
                    json.put("_gaid", advertisingId);
                }

                String androidId = PrefsStore.getString("android_id");
                if (CheckUtils.isNotEmpty(androidId)) {
                    json.put("_android_id", androidId);
                }
            }
        } catch (Exception ex) {
            SdkHolder.instance.getEventCache().logException(ex);
            CommonUtils.logSdkRecord(20005, ex.toString(), null, "TorleLiaSDK.GetAttributionUtil", "composeBody()", 0);
        }


        Pair pair = new Pair<>(json, sign);
        JSONObject body = (JSONObject) pair.first;
        String signature = (String) pair.second;
        if (body == null) {
            sdk.getEventCache().logDebug("TorleLiaSDK.GetAttributionService", "request body is null");
        } else {
            sdk.getEventCache().logDebug("TorleLiaSDK.GetAttributionService", "body:" + body.toString());
            sdk.dataManager.getClass();
            String serverUrl = BrushFactory.getBaseUrl() + "receiver/api/sdk/attr";
            int timeout = sdk.getRemoteConfig().attributionTimeout;
            fd_2 request = fd_2.a();
            request.a = serverUrl;
            request.h = signature;
            // The remote timeout is in seconds and is converted to milliseconds, so 15 gives
            // 15000. Zero or negative falls back to 60000.
            request.c(timeout > 0 ? timeout * 1000 : 60000);
            request.b(body.toString().replaceAll("\n", ""));
            // The callback gets this service and the listener that was read at the start of the
            // method.
            NetworkClient.getInstance().send(request, new AttributionCallback(this, listener, 22));
        }

    }

    public AttributionService(int type) {
        super(type);
    }
}
