/*
 * Builds the JSON payload for "_appOrder" with event type 3: shared fields, device properties
 * merged with predefined data under a false flag, and custom properties. It attaches the payload
 * to the event, marks first-time handling done and logs the result at debug level.
 */
package app.tracking2;

import org.json.JSONObject;

import app.resources.ResourceUtils;
import app.workdb.CheckUtils;
import payload.EventPayloads;
import app.util.CommonUtils;
import app.tracking.SdkHolder;

public final class AppOrderTracker extends ResourceUtils {
    @Override
    public final TrackEvent composeProperties(TrackEvent trackEvent) {
        trackEvent.customEventName = "_appOrder";
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("_type", "event");
            jSONObject.put("_ts", trackEvent.trackTime);
            jSONObject.put("_event_id", trackEvent.uuid);
            jSONObject.put("_event_type", 3);
            CheckUtils.putCommonFields(jSONObject, trackEvent);
            jSONObject.put("_event_name", "_appOrder");
            EventPayloads.putProperties(jSONObject, EventPayloads.mergeFiltered(EventPayloads.buildDeviceProperties(trackEvent), trackEvent.predefinedData, false));
            EventPayloads.putCustomProperties(jSONObject, trackEvent);
        } catch (Exception e) {
            String errorMessage = e.toString();
            CommonUtils.logSdkRecord(20001, errorMessage, trackEvent, "TorleLiaSDK.TrackerEventAppOrder", "composeProperties()", 0);
            SdkHolder.instance.getLogger().logException(e);
        }
        trackEvent.trackEventData = jSONObject;
        EventPayloads.markFirstTimeDone(trackEvent);
        SdkHolder.instance.getLogger().logDebug("TorleLiaSDK.TrackerEventAppOrder", trackEvent.trackEventData.toString());
        return trackEvent;
    }
}
