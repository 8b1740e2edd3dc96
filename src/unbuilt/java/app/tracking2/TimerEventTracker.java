/*
 * Builds the payload for a timer event. It keeps the caller-set customEventName as _event_name and
 * uses _event_type 4, where the app-end and app-install trackers use 1. Unlike those trackers, it
 * merges the event's predefinedData into the device properties through mergeFiltered before adding
 * them. Any exception, not only JSONException, is logged and makes the method return null.
 */
package app.tracking2;

import org.json.JSONObject;

import app.tracking.SdkHolder;
import app.workdb.CheckUtils;
import payload.EventPayloads;
import s6.ResourceUtils;

public final class TimerEventTracker extends ResourceUtils {
    @Override
    public final TrackEvent process(TrackEvent event) {
        String name = event.customEventName;
        event.customEventName = name;

        JSONObject props = new JSONObject();
        try {
            props.put("_type", "event");
            props.put("_ts", event.trackTime);
            props.put("_event_id", event.uuid);
            props.put("_event_type", 4);
            CheckUtils.addCommonFields(props, event);
            props.put("_event_name", event.customEventName);

            JSONObject device = EventPayloads.buildDeviceProperties(event);
            JSONObject merged = EventPayloads.mergeFiltered(device, event.predefinedData, false);
            EventPayloads.putProperties(props, merged);

            EventPayloads.putCustomProperties(props, event);
        } catch (Exception e) {
            SdkHolder.instance.getEventCache().logError(e);
            props = null;
        }

        if (props == null) {
            return null;
        }

        event.trackEventData = props;
        // Reached only when a payload was built.
        EventPayloads.markFirstTimeDone(event);
        SdkHolder.instance.getEventCache().logDebug("TorleLiaSDK.TrackerEventTimerEvent", event.trackEventData.toString());
        return event;
    }
}
