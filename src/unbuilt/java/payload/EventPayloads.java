/*
 * Assembles the JSON pieces of a tracked event. buildDeviceProperties gathers device, app,
 * channel, experiment-group, first-time/first-day and privacy fields for one TrackEvent.
 * putProperties and putCustomProperties attach objects under the "properties" and
 * "custom_properties" keys of a root object; the latter merges stored user properties,
 * lifecycle-event properties, UTM data and advertising-ID states. JSON errors are logged through
 * the SDK event cache rather than thrown. markFirstTimeDone clears the per-event-name flag that
 * buildDeviceProperties reads, so an event built before that call reports _is_first_time true and
 * later ones report false.
 */
package payload;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import app.model.DeviceIds;
import app.model.EventName;
import app.platform.AnalyticsBridge;
import app.tracking.SdkConstants;
import app.tracking.SdkGlobal;
import app.tracking.SdkHolder;
import app.tracking2.EventType;
import app.tracking2.TrackEvent;
import app.util.CollectionUtils;
import app.workdb.CheckUtils;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventPayloads {

    /**
     * Event types contained here take the activation-based branch for _is_first_time and
     * _is_first_day in buildDeviceProperties instead of the stored flags.
     */
    public static final PreferencesRepository firstActivationEvents = new PreferencesRepository(1);

    /**
     * When buildPayload filters, custom keys not contained here are dropped.
     */
    public static final PreferencesRepository userPropertyWhitelist = new PreferencesRepository(2);

    // copies the base attributes, then the custom ones, optionally limited to the whitelist
    public static JSONObject buildPayload(JSONObject base, JSONObject custom, boolean filter) {
        JSONObject properties = new JSONObject();
        try {
            Iterator key = base.keys();
            while (key.hasNext()) {
                String k = (String) key.next();
                properties.put(k, base.get(k));
            }

            // Custom keys are written after base keys, so a shared key takes the custom value
            // unless filtered out: base {a:1}, custom {a:2,b:3}, whitelist {a} gives {a:2}.
            if (custom != null) {
                Iterator<String> keyIterator = custom.keys();
                while (keyIterator.hasNext()) {
                    String key2 = keyIterator.next();
                    Object value = custom.get(key2);
                    if (filter && !userPropertyWhitelist.contains(key2)) {
                        continue;
                    }

                    properties.put(key2, value);
                }
            }
        } catch (JSONException e) {
            // A JSONException stops copying midway, and the partly filled object is still
            // returned.
            SdkHolder.instance.getEventCache().logException(e);
        }

        return properties;
    }

    /**
     * Values are copied by reference into the caller's object, overwriting any existing keys; a
     * null source does nothing.
     */
    public static void copyProperties(JSONObject from, JSONObject to) {
        if (from == null) {
            return;
        }
        try {
            Iterator i = from.keys();
            while (i.hasNext()) {
                String key = (String) i.next();
                to.put(key, from.get(key));
            }
        } catch (JSONException e) {
            SdkHolder.instance.getEventCache().logException(e);
        }
    }

    public static JSONObject buildDeviceProperties(TrackEvent event) {

        SdkGlobal sdk = SdkHolder.instance;
        Context context = sdk.context;
        JSONObject properties = new JSONObject();
        try {
            properties.put("_language", Locale.getDefault().getLanguage());
            properties.put("_locale", DeviceInfo.getLocale());
            properties.put("_time_zone", DeviceInfo.getTimeZone());
            //internal event counter
            properties.put("_log_count", event.logCount);
            properties.put("_manufacturer", PrefsStore.getString("manufacturer"));
            properties.put("_platform", 1);
            properties.put("_os_version", PrefsStore.getString("os_version"));
            properties.put("_screen_height", DeviceInfo.getScreenHeight(context));
            properties.put("_screen_width", DeviceInfo.getScreenWidth(context));
            // Without a context, density falls back to 0.0 and the package name to null;
            // JSONObject.put with a null value removes the key rather than storing it.
            properties.put("_density", context == null ? 0.0f : context.getResources().getDisplayMetrics().density);
            properties.put("_device_model", PrefsStore.getString("device_modle"));
            properties.put("_device_type", DeviceInfo.isTablet(context) ? 2 : 1);
            properties.put("_network_type", CollectionUtils.getNetworkType(context));
            properties.put("_app_version", DeviceInfo.getAppVersionName(context));
            properties.put("_app_version_code", String.valueOf(DeviceInfo.getAppVersionCode(context)));
            properties.put("_package_name", context == null ? null : context.getPackageName());
            properties.put("_app_name", DeviceInfo.getAppName(context));

            String channel = sdk.getAccountManager().channel;

            // An empty channel on the account manager falls back to the default channel read
            // through the context.
            properties.put("_channel", TextUtils.isEmpty(channel) ? DeviceInfo.getDefaultChannel(context) : channel);

            properties.put("_lib", 1);
            properties.put("_lib_version", "1.2.7.4");
            if (!CheckUtils.isNotNull(null)) {
                String combinationId = PrefsStore.getPreference("combination_id");
                if (!TextUtils.isEmpty(combinationId)) {
                    properties.put("_combination_id", combinationId);
                }
                String groupIds = PrefsStore.getPreference("group_id_list");
                if (!TextUtils.isEmpty(groupIds)) {
                    // Stored lists are comma-separated strings turned into JSON arrays; if
                    // splitToJsonArray returns null, the key is left out.
                    JSONArray jsonArray = ActivityTitles.splitToJsonArray(groupIds);
                    if (CheckUtils.isNotNull(jsonArray)) {
                        properties.put("_group_id_list", jsonArray);
                    }
                }

                String experimentGroupIds = PrefsStore.getPreference("experiments_group_id_list");
                if (!TextUtils.isEmpty(experimentGroupIds)) {
                    JSONArray jSONArray = ActivityTitles.splitToJsonArray(experimentGroupIds);
                    if (CheckUtils.isNotNull(jSONArray)) {
                        properties.put("_experiment_group_id_list", jSONArray);
                    }
                }
            } else {
                throw new NullPointerException();
            }
            // Timer events measure their duration live on the elapsedRealtime clock, so a start of
            // 10000 ms read at 13500 ms gives 3500; quit events carry a precomputed duration;
            // other types get no _duration.
            if (event.type == EventType.TRACK_EVENT_TYPE_TIMER_EVENT) {
                properties.put("_duration", SystemClock.elapsedRealtime() - event.startTime);
            } else if (event.type == EventType.TRACK_EVENT_TYPE_APPLICATION_QUIT) {
                properties.put("_duration", event.duration);
            }

            // forceFirstLaunch marks every event as first time and first day, whatever the stored
            // state.
            if (sdk.config.forceFirstLaunch) {
                properties.put("_is_first_time", true);
                properties.put("_is_first_day", true);
            } else if (!firstActivationEvents.contains(event.type)) {
                // The per-event-name flag defaults to true until markFirstTimeDone stores false
                // for that name.
                properties.put("_is_first_time", PrefsStore.preferences.getBoolean(event.eventName, true));
                properties.put("_is_first_day", PrefsStore.preferences.getBoolean("is_frist_day", true));
            } else {
                String time = PrefsStore.getString("first_activation_time");
                // For the install event, first time means no first_activation_time is stored yet;
                // other activation events use the per-name flag.
                properties.put("_is_first_time",
                        event.type == EventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL ? TextUtils.isEmpty(time) : PrefsStore.preferences.getBoolean(event.eventName, true));

                long firstDayStart = sdk.getExecutor().firstDayStart;
                long firstDayEnd = sdk.getExecutor().firstDayEnd;
                // The window is inclusive at both ends: with bounds 1000 and 2000, timestamps 1000
                // and 2000 count as first day and 2001 does not.
                properties.put("_is_first_day", event.timestamp >= firstDayStart && event.timestamp <= firstDayEnd);
            }

            if (!CheckUtils.isNotNull(null)) {
                properties.put("_isGDPRArea", sdk.config.gdprArea);
                if (CheckUtils.isNotNull(null)) {
                    properties.put("_ad_personalization_enabled", null);
                }
                if (CheckUtils.isNotNull(null)) {
                    properties.put("_ad_user_data_enabled", null);
                }
                properties.put("_coppa_enabled", false);
                properties.put("_kidsapp_enabled", false);
            } else {
                throw new NullPointerException();
            }
        } catch (JSONException e) {
            // A JSONException skips the remaining fields, but the partly built object is still
            // returned.
            SdkHolder.instance.getEventCache().logException(e);
        }

        return properties;
    }

    /**
     * Builds custom_properties in layers: the stored se_user_property JSON first, then the
     * lifecycle event's registered properties, then UTM data, then advertising-ID states; values
     * put later overwrite earlier ones with the same key.
     */
    public static void putCustomProperties(JSONObject root, TrackEvent event) {
        JSONObject customProperties = new JSONObject();
        try {
            String user_properties = PrefsStore.getPreference("se_user_property");
            // A stored value that is not valid JSON throws here, and the catch below then leaves
            // root without custom_properties.
            JSONObject customProperties1 = TextUtils.isEmpty(user_properties) ? new JSONObject() : new JSONObject(user_properties);

            Iterator customProperties1Keys = customProperties1.keys();
            while (customProperties1Keys.hasNext()) {
                String next = (String) customProperties1Keys.next();
                customProperties.put(next, customProperties1.get(next));
            }
            // Only start, quit and install events pull extra properties from the shared helper's
            // map, keyed by EventName; an absent entry yields null, which copyProperties ignores.
            switch (event.type) {
                case TRACK_EVENT_TYPE_APPLICATION_START:
                    AnalyticsBridge analyticsBridge = SdkConstants.sharedHelper;
                    copyProperties((JSONObject) ((Map) analyticsBridge.wrapped).get(EventName.AppStart), customProperties);
                    break;
                case TRACK_EVENT_TYPE_APPLICATION_QUIT:
                    copyProperties((JSONObject) ((Map) SdkConstants.sharedHelper.wrapped).get(EventName.AppEnd), customProperties);
                    break;
                case TRACK_EVENT_TYPE_APPLICATION_INSTALL:
                    copyProperties((JSONObject) ((Map) SdkConstants.sharedHelper.wrapped).get(EventName.AppInstall), customProperties);
                    break;
            }
            JSONObject utm = event.utm;

            if (CheckUtils.isNotNull(utm)) {
                CheckUtils.mergeJson(customProperties, utm);
            }

            SdkGlobal sdk = SdkHolder.instance;
            DeviceIds userInfo = sdk.getUserInfo();
            // Advertising-ID states are added only outside the GDPR area.
            if (!sdk.config.gdprArea) {
                sdk.config.getClass();
                String gaid = userInfo.gaid;
                if (CheckUtils.isNotEmpty(gaid) && CheckUtils.isNotNull(gaid)) {
                    customProperties.put("gaidLimitTorleLiaState", gaid);
                }
                if (CollectionUtils.isOaidSupported()) {
                    String oaid = userInfo.oaid;
                    if (CheckUtils.isNotEmpty(oaid)) {
                        customProperties.put("oaidLimitTorleLiaState", oaid);
                    }
                }
                // stays null when the setting cannot be read
                Boolean amazonIdEnabled = null;
                try {
                    // A setting value of 0 becomes true and is written as "close", any other value
                    // as "open"; a missing setting throws SettingNotFoundException, which is
                    // logged and leaves the key out.
                    amazonIdEnabled = Settings.Secure.getInt(sdk.context.getContentResolver(),
                            "limit_ad_tracking") == 0;
                } catch (Exception exception) {
                    SdkHolder.instance.getEventCache().logException(exception);
                }

                if (CheckUtils.isNotNull(amazonIdEnabled)) {
                    customProperties.put("amazonIdLimitTorleLiaState", amazonIdEnabled ? "close" : "open");
                }
            }
            // Written last, so any earlier exception leaves root without custom_properties.
            root.put("custom_properties", customProperties);
        } catch (Exception exception) {
            SdkHolder.instance.getEventCache().logException(exception);
        }
    }

    /**
     * Copies base into a fresh object before attaching it, so keys later added to or removed from
     * base do not change root's properties; the values themselves are shared.
     */
    public static void putProperties(JSONObject root, JSONObject base) {
        JSONObject props = new JSONObject();
        try {
            Iterator i = base.keys();
            while (i.hasNext()) {
                String next = (String) i.next();
                props.put(next, base.get(next));
            }
            root.put("properties", props);
        } catch (JSONException e) {
            SdkHolder.instance.getEventCache().logException(e);
        }
    }

    /**
     * Writes only the advertising-ID entries under custom_properties, replacing whatever root held
     * there; in the GDPR area an empty object is still written. Unlike putCustomProperties, it
     * does not read the limit_ad_tracking setting.
     */
    public static void putLimitStates(JSONObject root) {
        JSONObject props = new JSONObject();
        try {
            if (!CheckUtils.isNotNull(null)) {
                SdkGlobal sdk = SdkHolder.instance;
                DeviceIds userInfo = sdk.getUserInfo();
                String gaid = userInfo.gaid;
                if (!sdk.config.gdprArea) {
                    sdk.config.getClass();
                    if (CheckUtils.isNotEmpty(gaid)) {
                        props.put("gaidLimitTorleLiaState", gaid);
                    }
                    if (CollectionUtils.isOaidSupported()) {
                        String oaid = userInfo.oaid;
                        if (CheckUtils.isNotEmpty(oaid)) {
                            props.put("oaidLimitTorleLiaState", oaid);
                        }
                    }
                }
                root.put("custom_properties", props);
            } else {
                throw new NullPointerException();
            }
        } catch (JSONException e) {
            SdkHolder.instance.getEventCache().logException(e);
        }
    }

    /**
     * The flag is only ever moved from true to false, so repeated calls write once; afterwards
     * buildDeviceProperties reports false for this name unless forceFirstLaunch or the install
     * rule applies.
     */
    public static void markFirstTimeDone(TrackEvent event) {
        if (PrefsStore.preferences.getBoolean(event.eventName, true)) {
            PrefsStore.putBoolean(event.eventName, false);
        }
    }
}
