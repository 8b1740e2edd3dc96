/*
 * Turns a TrackEvent into its _appImp payload. It puts the base fields into a JSON object, adds
 * device properties merged with the event's predefined data, attaches the result to the event and
 * returns it, or returns null when building fails.
 */
package app.tracking2;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracking.SdkHolder;
import app.util.CommonUtils;
import app.workdb.CheckUtils;
import payload.EventPayloads;
import s6.ResourceUtils;

/**
 * Builds the _appImp payload with event type 3. Device properties are merged with the event's
 * extras before they are stored.
 */
public final class AppImpressionEventTracker extends ResourceUtils {
    @Override
    public final TrackEvent process(TrackEvent event) {
        // The name is forced to _appImp whatever the caller set, so it matches _event_name below.
        event.customEventName = "_appImp";
        JSONObject props = new JSONObject();
        try {
            props.put("_type", "event");
            props.put("_ts", event.trackTime);
            props.put("_event_id", event.uuid);
            props.put("_event_type", 3);
            CheckUtils.addCommonFields(props, event);
            props.put("_event_name", "_appImp");

            JSONObject device = EventPayloads.buildDeviceProperties(event);
            JSONObject merged = EventPayloads.mergeFiltered(device, event.predefinedData, false);
            EventPayloads.putProperties(props, merged);

            EventPayloads.putCustomProperties(props, event);
        } catch (JSONException e) {
            CommonUtils.logSdkRecord(20001, e.toString(), event, "TorleLiaSDK.TrackerEventAppImpression", "composeProperties()", 0);
            SdkHolder.instance.getEventCache().logError(e);
            // Nulling props routes the failure through the single check below, so no partly built
            // payload is attached.
            props = null;
        }

        if (props == null) {
            return null;
        }

        event.trackEventData = props;
        // A failed build returns before this point, so only a successful one marks the first-time
        // state as done.
        EventPayloads.markFirstTimeDone(event);
        SdkHolder.instance.getEventCache().logDebug("TorleLiaSDK.TrackerEventAppImpression", event.trackEventData.toString());
        return event;
    }
}
