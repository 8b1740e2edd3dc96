/*
 * Turns a TrackEvent into the JSON payload for "_appLogin". It renames the event and fills in
 * type, timestamp, id, event type 3, the shared fields, device properties merged with predefined
 * data, and custom properties. It then attaches the JSON to the event, calls markFirstTimeDone and
 * writes the payload to the debug log.
 */
package app.tracking2;

import org.json.JSONObject;

import app.resources.ResourceUtils;
import app.workdb.CheckUtils;
import payload.EventPayloads;
import app.util.CommonUtils;
import app.tracking.SdkHolder;

public final class AppLoginTracker extends ResourceUtils {
    @Override
    public final TrackEvent composeProperties(TrackEvent trackEvent) {
        trackEvent.customEventName = "_appLogin";
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("_type", "event");
            jSONObject.put("_ts", trackEvent.trackTime);
            jSONObject.put("_event_id", trackEvent.uuid);
            jSONObject.put("_event_type", 3);
            CheckUtils.putCommonFields(jSONObject, trackEvent);
            jSONObject.put("_event_name", "_appLogin");
            EventPayloads.putProperties(jSONObject, EventPayloads.mergeFiltered(EventPayloads.buildDeviceProperties(trackEvent), trackEvent.predefinedData, false));
            EventPayloads.putCustomProperties(jSONObject, trackEvent);
        } catch (Exception e) {
            String errorMessage = e.toString();
            CommonUtils.logSdkRecord(20001, errorMessage, trackEvent, "TorleLiaSDK.TrackerEventAppLogin", "composeProperties()", 0);
            SdkHolder.instance.getLogger().logException(e);
        }
        trackEvent.trackEventData = jSONObject;
        EventPayloads.markFirstTimeDone(trackEvent);
        SdkHolder.instance.getLogger().logDebug("TorleLiaSDK.TrackerEventAppLogin", trackEvent.trackEventData.toString());
        return trackEvent;
    }
}
