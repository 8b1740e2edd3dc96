/*
 * Builds the _appClick event with the same JSON layout as the app attribute tracker, including
 * event type 3, then stores the body on the event and logs it. Unlike that tracker, a
 * JSONException only goes to the SDK logger, with no SDK record written, before null is returned.
 */
package app.tracker.events;

import org.json.JSONException;
import org.json.JSONObject;

import s6.ResourceUtils;

import app.tracking.SdkHolder;
import app.tracking2.TrackEvent;
import app.workdb.CheckUtils;
import payload.EventPayloads;

public final class AppClickTracker extends ResourceUtils {

    public static final String TAG = "TorleLiaSDK.TrackerEventAppClick";

    public static final String VAL_EVENT_NAME = "_appClick";

    /**
     * On a null return the event keeps its new name, but its json is not replaced.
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
            jSONObject.put("_event_type", 3);
            CheckUtils.putCommonFields(jSONObject, event);
            jSONObject.put("_event_name", VAL_EVENT_NAME);
            // The merged object combines device properties with eventProperties and is then passed
            // to putProperties along with the root object.
            JSONObject jsonObjectMergeFiltered = EventPayloads.mergeFiltered(EventPayloads.buildDeviceProperties(event), event.eventProperties, false);
            EventPayloads.putProperties(jSONObject, jsonObjectMergeFiltered);
            EventPayloads.putCustomProperties(jSONObject, event);
            return jSONObject;
        } catch (JSONException e) {
            SdkHolder.instance.getLogger().error(e);
            return null;
        }
    }
}
