/*
 * Builds the JSON payload for the app-end event and attaches it to a TrackEvent.
 * composeProperties2 writes the fixed header keys, then common fields, device properties and
 * custom properties. prepare and process both call it, store the result in trackEventData and log
 * it at debug level; process also calls EventPayloads.markFirstTimeDone. A JSONException during
 * composition makes both methods return null instead of the event.
 */
package app.tracking2;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracking.SdkHolder;
import app.util.CommonUtils;
import app.workdb.CheckUtils;
import payload.EventPayloads;
import s6.ResourceUtils;

public final class AppEndEventTracker extends ResourceUtils {
    /**
     * Returns null, never a partial object, if any put throws; the failure is recorded both
     * through logSdkRecord with code 20001 and in the event cache's error log.
     */
    public static JSONObject composeProperties2(TrackEvent event) {
        JSONObject props = new JSONObject();
        try {
            props.put("_type", "event");
            props.put("_ts", event.trackTime);
            props.put("_event_id", event.uuid);
            props.put("_event_type", 1);
            CheckUtils.addCommonFields(props, event);
            props.put("_event_name", "_appEnd");

            JSONObject device = EventPayloads.buildDeviceProperties(event);
            EventPayloads.putProperties(props, device);

            EventPayloads.putCustomProperties(props, event);
            return props;
        } catch (JSONException e) {
            CommonUtils.logSdkRecord(20001, e.toString(), event, "TorleLiaSDK.TrackerEventAppEnd", "composeProperties()", 0);
            SdkHolder.instance.getEventCache().logError(e);
            return null;
        }
    }

    /**
     * Same steps as process but without markFirstTimeDone, so calling prepare leaves that state
     * unchanged.
     */
    @Override
    public final TrackEvent prepare(TrackEvent event) {
        event.customEventName = "_appEnd";
        JSONObject props = composeProperties2(event);
        if (props == null) {
            return null;
        }
        event.trackEventData = props;
        SdkHolder.instance.getEventCache().logDebug("TorleLiaSDK.TrackerEventAppEnd", event.trackEventData.toString());
        return event;
    }

    @Override
    public final TrackEvent process(TrackEvent event) {
        event.customEventName = "_appEnd";
        JSONObject props = composeProperties2(event);
        if (props == null) {
            return null;
        }
        event.trackEventData = props;
        // Reached only when a payload was built, so a failed composition never marks the
        // first-time state done.
        EventPayloads.markFirstTimeDone(event);
        SdkHolder.instance.getEventCache().logDebug("TorleLiaSDK.TrackerEventAppEnd", event.trackEventData.toString());
        return event;
    }
}
