/*
 * Builds the payload for SDK diagnostic records, named "sesdk_record_log" with event type -1.
 * Unlike the other trackers, it takes common properties and device info from CommonUtils and
 * copies the device info key by key into a new object. Custom data goes under "custom_properties".
 * Failures in those inner steps are logged and the event is kept; only a JSONException from the
 * outer steps makes the method return null.
 */
package app.tracking2;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.ResourceUtils;
import app.workdb.CheckUtils;
import payload.EventPayloads;
import app.util.CommonUtils;
import app.tracking.SdkHolder;

public final class SdkRecordTracker extends ResourceUtils {
    @Override
    public final TrackEvent composeProperties(TrackEvent trackEvent) {
        JSONObject jSONObject;
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("_type", "event");
            jSONObject2.put("_ts", trackEvent.trackTime);
            jSONObject2.put("_event_id", trackEvent.uuid);
            jSONObject2.put("_event_type", -1);
            jSONObject2.put("_event_name", "sesdk_record_log");
            CommonUtils.putCommonProperties(jSONObject2);
            JSONObject buildDeviceInfo = CommonUtils.buildDeviceInfo(trackEvent);
            JSONObject jSONObject3 = new JSONObject();
            try {
                // A JSONException partway through stops the loop. Keys already copied stay and the
                // rest are dropped, but the event still goes on.
                Iterator<String> keys = buildDeviceInfo.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    jSONObject3.put(next, buildDeviceInfo.get(next));
                }
            } catch (JSONException e) {
                SdkHolder.instance.getLogger().logException(e);
            }
            EventPayloads.putProperties(jSONObject2, jSONObject3);
            JSONObject jSONObject4 = new JSONObject();
            // Failures while adding custom properties keep the event
            try {
                JSONObject jSONObject5 = trackEvent.customData;
                // Custom data is copied only when hasEntries reports some entries; otherwise
                // "custom_properties" holds an empty object.
                if (CheckUtils.hasEntries(jSONObject5)) {
                    CheckUtils.copyInto(jSONObject4, jSONObject5);
                }
                jSONObject2.put("custom_properties", jSONObject4);
            } catch (Exception e2) {
                SdkHolder.instance.getLogger().logException(e2);
            }
            jSONObject = jSONObject2;
        } catch (JSONException e3) {
            SdkHolder.instance.getLogger().logException(e3);
            jSONObject = null;
        }
        if (jSONObject != null) {
            trackEvent.trackEventData = jSONObject;
            // The name is set only after the payload has been built, so a failed event keeps its
            // previous customEventName.
            trackEvent.customEventName = "sesdk_record_log";
            EventPayloads.markFirstTimeDone(trackEvent);
            SdkHolder.instance.getLogger().logDebug("TorleLiaSDK.TrackerEventSDKRecord", trackEvent.trackEventData.toString());
            return trackEvent;
        }
        return null;
    }
}
