/*
 * Turns a TrackEvent into an _abtesting_shunt event. buildEvent renames the event and
 * composeProperties builds its JSON body; only when that succeeds is the body stored and the event
 * marked and logged. A JSONException during composition is recorded with code 20001 and logged,
 * and buildEvent then returns null instead of the event.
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

public final class AbTestShuntTracker extends ResourceUtils {

    public static final String TAG = "TorleLiaSDK.TrackerEventAbtestShunt";
    public static final String VAL_EVENT_NAME = "_abtesting_shunt";

    /**
     * Mutates and returns the same event; eventName is set even when null is returned.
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
            jSONObject.put("_type", "event");
            jSONObject.put("_ts", event.trackTime);
            jSONObject.put("_event_id", event.uuid);
            // Event type is 2 here, while the app attribute and click trackers use 3.
            jSONObject.put("_event_type", 2);
            CheckUtils.putCommonFields(jSONObject, event);
            jSONObject.put("_event_name", VAL_EVENT_NAME);
            // Device properties are merged with the caller's eventProperties, with the flag false,
            // before being written.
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
