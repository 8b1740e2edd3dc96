/*
 * Builds the "_appReg" payload for a TrackEvent, using event type 3, shared fields, merged device
 * and predefined properties, and custom properties. It stores the payload on the event, marks
 * first-time handling done and debug-logs it.
 */
package app.tracking2;

import org.json.JSONObject;

import app.resources.ResourceUtils;
import app.workdb.CheckUtils;
import payload.EventPayloads;
import app.util.CommonUtils;
import app.tracking.SdkHolder;

public final class AppRegisterTracker extends ResourceUtils {
  @Override
  public final TrackEvent composeProperties(TrackEvent trackEvent) {
    trackEvent.customEventName = "_appReg";
    JSONObject jSONObject = new JSONObject();
    try {
      jSONObject.put("_type", "event");
      jSONObject.put("_ts", trackEvent.trackTime);
      jSONObject.put("_event_id", trackEvent.uuid);
      jSONObject.put("_event_type", 3);
      CheckUtils.putCommonFields(jSONObject, trackEvent);
      jSONObject.put("_event_name", "_appReg");
      EventPayloads.putProperties(jSONObject, EventPayloads.mergeFiltered(EventPayloads.buildDeviceProperties(trackEvent), trackEvent.predefinedData, false));
      EventPayloads.putCustomProperties(jSONObject, trackEvent);
    } catch (Exception e) {
      String errorMessage = e.toString();
      CommonUtils.logSdkRecord(20001, errorMessage, trackEvent, "TorleLiaSDK.TrackerEventAppRegister", "composeProperties()", 0);
      SdkHolder.instance.getLogger().logException(e);
    }
    trackEvent.trackEventData = jSONObject;
    EventPayloads.markFirstTimeDone(trackEvent);
    SdkHolder.instance.getLogger().logDebug("TorleLiaSDK.TrackerEventAppRegister", trackEvent.trackEventData.toString());
    return trackEvent;
  }
}
