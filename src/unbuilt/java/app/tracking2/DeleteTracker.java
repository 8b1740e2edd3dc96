/*
 * Builds the "_delete" payload with event type -1. Only device properties go into properties,
 * without predefined data, followed by custom properties. On success it attaches the JSON, marks
 * first-time done and debug-logs it.
 */
package app.tracking2;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.ResourceUtils;
import app.workdb.CheckUtils;
import payload.EventPayloads;
import app.tracking.SdkHolder;

public final class DeleteTracker extends ResourceUtils {
    @Override
    public final TrackEvent composeProperties(TrackEvent trackEvent) {
        JSONObject jSONObject;
        String customEventName = "_delete";
        trackEvent.customEventName = customEventName;
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("_type", "event");
            jSONObject2.put("_ts", trackEvent.trackTime);
            jSONObject2.put("_event_id", trackEvent.uuid);
            jSONObject2.put("_event_type", -1);
            CheckUtils.putCommonFields(jSONObject2, trackEvent);
            jSONObject2.put("_event_name", customEventName);
            EventPayloads.putProperties(jSONObject2, EventPayloads.buildDeviceProperties(trackEvent));
            EventPayloads.putCustomProperties(jSONObject2, trackEvent);
            jSONObject = jSONObject2;
        } catch (JSONException e) {
            SdkHolder.instance.getLogger().logException(e);
            jSONObject = null;
        }
        if (jSONObject != null) {
            trackEvent.trackEventData = jSONObject;
            EventPayloads.markFirstTimeDone(trackEvent);
            SdkHolder.instance.getLogger().logDebug("TorleLiaSDK.TrackerEventDelete", trackEvent.trackEventData.toString());
            return trackEvent;
        }
        return null;
    }
}
