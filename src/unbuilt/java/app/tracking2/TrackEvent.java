/*
 * One analytics event as it passes through the trackers. The full constructor stamps wall-clock
 * and elapsed time, a random UUID and a per-type log count. A tracker's composeProperties later
 * fills trackEventData. Equality and hashing use only the event type, trackTime and uuid.
 */
package app.tracking2;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.Arrays;
import java.util.UUID;

import org.json.JSONObject;

import app.resources.ResourceUtils;
import app.workdb.CheckUtils;

public final class TrackEvent implements Serializable {
    public long duration;
    public long elapsedRealtime;
    public String customEventName;
    public JSONObject trackEventData;
    public JSONObject customData;
    public long trackTime;
    public EventType trackEventType;
    public String uuid;
    public JSONObject predefinedData;
    public int logCount;

    /**
     * Leaves every field at its default value, so uuid and trackEventType stay null until they are
     * assigned.
     */
    public TrackEvent() {
    }

    /**
     * The log count below is 0 for a TRACK_EVENT_TYPE_CUSTOM_EVENT named "sdkRCRequestCost" and
     * for a TRACK_EVENT_TYPE_SDK_RECORD with a non-empty name. A custom event named "purchase"
     * instead takes the next value from ResourceUtils.eventCounter.nextLogCount for its type.
     */
    public TrackEvent(EventType eventType, String customEventName, JSONObject predefinedData, JSONObject customData) {
        this.trackEventType = eventType;
        this.customEventName = customEventName;
        this.trackEventData = null;
        this.customData = customData;
        // trackTime is wall-clock milliseconds, while elapsedRealtime comes from SystemClock. Both
        // are captured once, when the event is created.
        trackTime = System.currentTimeMillis();
        elapsedRealtime = SystemClock.elapsedRealtime();
        uuid = UUID.randomUUID().toString();
        this.predefinedData = predefinedData;

        // Request-cost custom events and SDK record events are not counted
        logCount = !(CheckUtils.isNotEmpty(customEventName) &&
                eventType == EventType.TRACK_EVENT_TYPE_CUSTOM_EVENT &&
                customEventName.equals("sdkRCRequestCost")
        ) && !(CheckUtils.isNotEmpty(customEventName) &&
                eventType == EventType.TRACK_EVENT_TYPE_SDK_RECORD
        ) ? ResourceUtils.eventCounter.nextLogCount(eventType) : 0;
    }

    /**
     * Two events are equal only when type, trackTime and uuid all match. The exact class check
     * rejects null and every other type.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackEvent.class != obj.getClass()) {
            return false;
        }
        TrackEvent trackEvent = (TrackEvent) obj;
        return this.trackTime == trackEvent.trackTime &&
                this.trackEventType == trackEvent.trackEventType &&
                this.uuid.equals(trackEvent.uuid);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal events always produce the
        // same hash.
        return Arrays.hashCode(new Object[]{this.trackEventType, Long.valueOf(this.trackTime), this.uuid});
    }

    @Override
    public final String toString() {
        // Builds a debug string in which userSetType, deleteCount, from, sessionId,
        // userSetProperties and checkId have no backing field and are always written as null or 0.
        StringBuilder r = new StringBuilder("{");
        r.append("trackEventType:");
        r.append(trackEventType);
        r.append(", ");
        r.append("customEventName:'");
        r.append(customEventName);
        r.append("', ");
        r.append("trackTime:");
        r.append(trackTime);
        r.append(", ");
        r.append("elapsedRealtime:");
        r.append(elapsedRealtime);
        r.append(", ");
        r.append("duration:");
        r.append(duration);
        r.append(", ");
        r.append("uuid:'");
        r.append(uuid);
        r.append("', ");
        r.append("userSetType:'");
        r.append((Object) null);
        r.append("', ");
        r.append("deleteCount:");
        r.append(0);
        r.append(", ");
        r.append("logCount:");
        r.append(logCount);
        r.append(", ");
        r.append("from:");
        r.append(0);
        r.append(", ");
        r.append("sessionId:'");
        r.append((Object) null);
        r.append("', ");
        r.append("trackEventData:");
        r.append(trackEventData);
        r.append(", ");
        r.append("customData:");
        r.append(customData);
        r.append(", ");
        r.append("predefinedData:");
        r.append(predefinedData);
        r.append(", ");
        r.append("userSetProperties:");
        r.append((Object) null);
        r.append(", ");
        r.append("checkId:'");
        r.append((Object) null);
        r.append("'");
        r.append("}");
        return r.toString();
    }
}
