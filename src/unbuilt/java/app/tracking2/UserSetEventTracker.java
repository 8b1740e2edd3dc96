/*
 * Builds a userset record rather than an event: it has _type userset, the timestamp, common fields
 * and the limit states from EventPayloads, but no event id, name or device properties. Any
 * exception is logged and returns null. markFirstTimeDone is not called.
 */
package app.tracking2;

import org.json.JSONObject;

import app.tracking.SdkHolder;
import app.workdb.CheckUtils;
import payload.EventPayloads;
import s6.ResourceUtils;

public final class UserSetEventTracker extends ResourceUtils {
    @Override
    public final TrackEvent process(TrackEvent event) {
        JSONObject props = new JSONObject();
        try {
            props.put("_type", "userset");
            props.put("_ts", event.trackTime);
            // In org.json, putting a null value removes the key, so _userset_type is absent from
            // the output.
            props.put("_userset_type", null);
            CheckUtils.addCommonFields(props, event);

            EventPayloads.putLimitStates(props);
        } catch (Exception e) {
            SdkHolder.instance.getEventCache().logError(e);
            props = null;
        }

        if (props == null) {
            return null;
        }

        event.trackEventData = props;
        SdkHolder.instance.getEventCache().logDebug("TorleLiaSDK.TrackerEventUserSetEvent", event.trackEventData.toString());
        return event;
    }
}
