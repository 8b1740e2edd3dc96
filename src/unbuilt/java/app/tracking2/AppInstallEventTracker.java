/*
 * Builds the JSON payload for the app-install event and, on the first such event, records the
 * event time as the first activation time. The payload is composed like the other fixed-name
 * trackers, and a JSONException yields null. After that, two preference values gate a one-time
 * step: the is_track_appinstall flag and the first_activation_time string. Only when neither is
 * present is the flag set and the event time written into the cached settings JSON and into
 * preferences.
 */
package app.tracking2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracking.SdkGlobal;
import app.tracking.SdkHolder;
import app.util.CommonUtils;
import app.workdb.CheckUtils;
import payload.EventPayloads;
import payload.PrefsStore;
import s6.ResourceUtils;
import x6.SettingsStore;

public final class AppInstallEventTracker extends ResourceUtils {
    @Override
    public final TrackEvent process(TrackEvent event) {
        event.customEventName = "_appInstall";
        JSONObject props = new JSONObject();
        try {
            props.put("_type", "event");
            props.put("_ts", event.trackTime);
            props.put("_event_id", event.uuid);
            props.put("_event_type", 1);
            CheckUtils.addCommonFields(props, event);
            props.put("_event_name", "_appInstall");

            JSONObject device = EventPayloads.buildDeviceProperties(event);
            EventPayloads.putProperties(props, device);

            EventPayloads.putCustomProperties(props, event);
        } catch (JSONException e) {
            CommonUtils.logSdkRecord(20001, e.toString(), event, "TorleLiaSDK.TrackerEventAppInstall", "composeProperties()", 0);
            SdkHolder.instance.getEventCache().logError(e);
            props = null;
        }

        // On a composition failure the method returns here, before the one-time block, so no
        // preference changes.
        if (props == null) {
            return null;
        }

        event.trackEventData = props;

        boolean firstInstallTracked = PrefsStore.preferences.getBoolean("is_track_appinstall", false);
        boolean hasFirstActivation = !TextUtils.isEmpty(PrefsStore.getString("first_activation_time"));

        // Record the first activation time only once per install.
        if (!hasFirstActivation && !firstInstallTracked) {
            // The flag is set before the cached settings are read. If they are empty or fail to
            // parse, first_activation_time stays unset, yet this block never runs again because
            // the flag alone is enough to skip it.
            PrefsStore.putBoolean("is_track_appinstall", true);

            SdkGlobal sdk = SdkHolder.instance;
            SettingsStore settings = SettingsStore.forContext(sdk.context);
            String cached = settings.readCachedData();

            if (!TextUtils.isEmpty(cached)) {
                try {
                    JSONObject settingsJson = new JSONObject(cached);
                    // The time is stored as a string, so a trackTime of 42 becomes "42" in both
                    // the settings JSON and preferences.
                    settingsJson.put("firstActivationTime", String.valueOf(event.trackTime));
                    SettingsStore.forContext(sdk.context).writeCachedData(settingsJson.toString());
                    // Written only after the updated settings JSON has been saved; a JSONException
                    // while parsing the cache skips both writes.
                    PrefsStore.putString("first_activation_time", String.valueOf(event.trackTime));
                } catch (JSONException e) {
                    SdkHolder.instance.getEventCache().logError(e);
                }
            }
        }

        // Runs whether or not the one-time block ran.
        EventPayloads.markFirstTimeDone(event);
        SdkHolder.instance.getEventCache().logDebug("TorleLiaSDK.TrackerEventAppInstall", event.trackEventData.toString());
        return event;
    }
}
