/*
 * Builds the payload for a custom event under the name the event already carries. The name is not
 * replaced here. The event type is -1 for "sdkRCRequestCost" and 4 for any other name. Device
 * properties are merged with predefined data under a true flag, where the other trackers pass
 * false.
 */
package app.tracking2;

import org.json.JSONObject;

import app.resources.ResourceUtils;
import app.workdb.CheckUtils;
import payload.EventPayloads;
import app.tracking.SdkHolder;

public final class CustomEventTracker extends ResourceUtils {
    @Override
    public final TrackEvent composeProperties(TrackEvent trackEvent) {
        JSONObject jSONObject;
        String customEventName = trackEvent.customEventName;
        trackEvent.customEventName = customEventName;
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("_type", "event");
            jSONObject2.put("_ts", trackEvent.trackTime);
            jSONObject2.put("_event_id", trackEvent.uuid);
            // Example: a name of "sdkRCRequestCost" gets event type -1, and "purchase" gets 4. A
            // null name throws here inside the try block, and the catch turns that into a null
            // return.
            if (customEventName.equals("sdkRCRequestCost")) {
                jSONObject2.put("_event_type", -1);
            } else {
                jSONObject2.put("_event_type", 4);
            }
            CheckUtils.putCommonFields(jSONObject2, trackEvent);
            jSONObject2.put("_event_name", customEventName);
            EventPayloads.putProperties(jSONObject2, EventPayloads.mergeFiltered(EventPayloads.buildDeviceProperties(trackEvent), trackEvent.predefinedData, true));
            EventPayloads.putCustomProperties(jSONObject2, trackEvent);
            jSONObject = jSONObject2;
        } catch (Exception e) {
            SdkHolder.instance.getLogger().logException(e);
            jSONObject = null;
        }
        if (jSONObject != null) {
            trackEvent.trackEventData = jSONObject;
            EventPayloads.markFirstTimeDone(trackEvent);
            SdkHolder.instance.getLogger().logDebug("TorleLiaSDK.TrackerEventCustomEvent", trackEvent.trackEventData.toString());
            return trackEvent;
        }
        return null;
    }
}
