/*
 * Fetches global settings by posting the app key and hands the response to a SettingsLoader bound
 * to this service. scheduleSettingPoll queues the next fetch on the service's timer through a type
 * 1 PollingTask, with a delay clamped between configured bounds.
 */
package torlelia.reporting;

import com.google.android.gms.internal.ads.fd_2;

import app.rollout.SettingsLoader;
import app.tracking.SdkGlobal;
import app.tracking.SdkHolder;
import app.workdb.CheckUtils;

import network.NetworkClient;

import java.lang.ref.WeakReference;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理远程配置的类
 */
public final class SettingService extends base.BaseService {

    public Timer timer;
    public WeakReference contextRef;

    public static void scheduleSettingPoll(SettingService service) {

        SdkGlobal sdk = SdkHolder.instance;
        // The poll, min and max values are seconds from remote config. Non-positive min and max
        // fall back to 30 minutes and 24 hours. Example: a poll of 600 with default bounds gives
        // 600000 ms, which is below min, so the delay becomes 1800000. A poll of 0 also gives
        // 1800000.
        long delay = sdk.getRemoteConfig().settingsPollSeconds * 1000L;
        long min = sdk.getRemoteConfig().minSettingsSeconds <= 0L ? 1800000L : sdk.getRemoteConfig().minSettingsSeconds * 1000L;
        long max = sdk.getRemoteConfig().maxSettingsSeconds <= 0L ? 86400000L : sdk.getRemoteConfig().maxSettingsSeconds * 1000L;
        long val = delay < min ? min : (delay > max ? max : delay);
        Timer timer = service.timer;

        // Without a timer, no further fetch is scheduled.
        if (CheckUtils.isNotNull(timer)) {
            PollingTask task = new PollingTask(1, service.contextRef);
            timer.schedule(task, val);
        }

    }


    public final void fetchSettings() {
        JSONObject json = new JSONObject();

        // If putting the app key fails, the body is sent as an empty object.
        try {
            json.put("_appkey", SdkHolder.instance.appId);

        } catch (JSONException e) {
            SdkHolder.instance.getEventCache().logException(e);
        }

        SdkGlobal sdk = SdkHolder.instance;
        sdk.getEventCache().logDebug("TorleLiaSDK.GetSettingService", "body:" + json.toString());

        String serverUrl =  "https://vg-rule.detailroi.com/rule/config/global/info";
        int timeout = sdk.getRemoteConfig().settingsTimeout;
        fd_2 request = fd_2.a();
        request.a = serverUrl;
        // The timeout is in seconds and converted to milliseconds; zero or negative falls back to
        // 60000.
        request.c(timeout > 0 ? timeout * 1000 : 60000);
        request.b(json.toString().replaceAll("\n", ""));
        NetworkClient.getInstance().send(request, new SettingsLoader(this));
    }

    public SettingService(int type) {
        super(type);
    }
}
