/*
 * Builds the "_appStart" payload with event type 1. Unlike most trackers, it puts only the device
 * properties into properties, with no merge of predefined data. On success the JSON is attached,
 * first-time handling is marked and the payload is debug-logged.
 */
package app.tracking2;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.ResourceUtils;
import app.workdb.CheckUtils;
import payload.EventPayloads;
import app.util.CommonUtils;
import app.tracking.SdkHolder;

public final class AppStartTracker extends ResourceUtils {
  @Override
  public final TrackEvent composeProperties(TrackEvent trackEvent) {
    JSONObject jSONObject;
    String customEventName = "_appStart";
    trackEvent.customEventName = customEventName;
    JSONObject jSONObject2 = new JSONObject();
    try {
      jSONObject2.put("_type", "event");
      jSONObject2.put("_ts", trackEvent.trackTime);
      jSONObject2.put("_event_id", trackEvent.uuid);
      jSONObject2.put("_event_type", 1);
      CheckUtils.putCommonFields(jSONObject2, trackEvent);
      jSONObject2.put("_event_name", customEventName);
      EventPayloads.putProperties(jSONObject2, EventPayloads.buildDeviceProperties(trackEvent));
      EventPayloads.putCustomProperties(jSONObject2, trackEvent);
      jSONObject = jSONObject2;
    } catch (JSONException e) {
      String errorMessage = e.toString();
      CommonUtils.logSdkRecord(20001, errorMessage, trackEvent, "TorleLiaSDK.TrackerEventAppStart", "composeProperties()", 0);
      SdkHolder.instance.getLogger().logException(e);
      jSONObject = null;
    }
    if (jSONObject != null) {
      trackEvent.trackEventData = jSONObject;
      EventPayloads.markFirstTimeDone(trackEvent);
      SdkHolder.instance.getLogger().logDebug("TorleLiaSDK.TrackerEventAppStart", trackEvent.trackEventData.toString());
      return trackEvent;
    }
    return null;
  }
}
