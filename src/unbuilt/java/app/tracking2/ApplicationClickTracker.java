/*
 * Builds the "_applicationClick" payload with event type 2. It contains shared fields, device
 * properties merged with predefined data under a false flag, and custom properties. On success it
 * attaches the JSON, calls markFirstTimeDone and writes the payload to the debug log.
 */
package app.tracking2;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.ResourceUtils;
import app.workdb.CheckUtils;
import payload.EventPayloads;
import app.tracking.SdkHolder;

public final class ApplicationClickTracker extends ResourceUtils {
    @Override
    public final TrackEvent composeProperties(TrackEvent trackEvent) {
        JSONObject jSONObject;
        String customEventName = "_applicationClick";
        trackEvent.customEventName = customEventName;
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("_type", "event");
            jSONObject2.put("_ts", trackEvent.trackTime);
            jSONObject2.put("_event_id", trackEvent.uuid);
            jSONObject2.put("_event_type", 2);
            CheckUtils.putCommonFields(jSONObject2, trackEvent);
            jSONObject2.put("_event_name", customEventName);
            EventPayloads.putProperties(jSONObject2, EventPayloads.mergeFiltered(EventPayloads.buildDeviceProperties(trackEvent), trackEvent.predefinedData, false));
            EventPayloads.putCustomProperties(jSONObject2, trackEvent);
            jSONObject = jSONObject2;
        } catch (JSONException e) {
            SdkHolder.instance.getLogger().logException(e);
            jSONObject = null;
        }
        if (jSONObject != null) {
            trackEvent.trackEventData = jSONObject;
            EventPayloads.markFirstTimeDone(trackEvent);
            SdkHolder.instance.getLogger().logDebug("TorleLiaSDK.TrackerEventApplicationClick", trackEvent.trackEventData.toString());
            return trackEvent;
        }
        return null;
    }
}
