/*
 * Builds the _appAttr event. buildEvent sets the name, and composeProperties assembles a JSON
 * object from the type, timestamp, id, event type 3, common fields, merged device and event
 * properties, and custom properties. buildEvent then stores the object, marks first time done and
 * logs it. A failure to build the JSON is recorded with code 20001 and logged, and the result is
 * null.
 */
package app.tracker.events;

import org.json.JSONException;
import org.json.JSONObject;

import s6.ResourceUtils;

import app.tracking.SdkHolder;
import app.tracking2.TrackEvent;
import app.util.CommonUtils;
import app.workdb.CheckUtils;
import payload.EventPayloads;

public final class AppAttrTracker extends ResourceUtils {

    public static final String TAG = "SE.TrackerEventAppAttr";

    public static final String VAL_EVENT_NAME = "_appAttr";

    /**
     * Returns null when composition fails, leaving eventName set but json unchanged.
     */
    @Override // s6.ResourceUtils
    public TrackEvent buildEvent(TrackEvent event) {
        event.eventName = VAL_EVENT_NAME;
        JSONObject jsonObjectComposeProperties = composeProperties(event);
        if (jsonObjectComposeProperties == null) {
            return null;
        }
        event.json = jsonObjectComposeProperties;
        EventPayloads.markFirstTimeDone(event);
        SdkHolder.instance.getLogger().debug(TAG, event.json.toString());
        return event;
    }

    private static JSONObject composeProperties(TrackEvent event) {
        JSONObject jSONObject = new JSONObject();
        try {
            // Keys are written in a fixed order; the first JSONException stops the rest and
            // discards the object.
            jSONObject.put("_type", "event");
            jSONObject.put("_ts", event.trackTime);
            jSONObject.put("_event_id", event.uuid);
            jSONObject.put("_event_type", 3);
            CheckUtils.putCommonFields(jSONObject, event);
            jSONObject.put("_event_name", VAL_EVENT_NAME);
            JSONObject jsonObjectMergeFiltered = EventPayloads.mergeFiltered(EventPayloads.buildDeviceProperties(event), event.eventProperties, false);
            EventPayloads.putProperties(jSONObject, jsonObjectMergeFiltered);
            EventPayloads.putCustomProperties(jSONObject, event);
            return jSONObject;
        } catch (JSONException e) {
            CommonUtils.logSdkRecord(20001, e.toString(), event, TAG, "composeProperties()", 0);
            SdkHolder.instance.getLogger().error(e);
            return null;
        }
    }
}
