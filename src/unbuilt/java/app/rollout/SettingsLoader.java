/*
 * One class with three roles, chosen by what value holds. It wraps a list of assignments into a
 * RolloutsState, encodes objects as JSON with a JsonDataEncoderBuilder's encoders, or handles a
 * settings response for a SettingService. Each method casts value to the type its role needs, so a
 * call meant for another role throws ClassCastException.
 */
package app.rollout;

import android.text.TextUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.color.ByteCursor;
import app.tracking.SdkHolder;
import payload.PrefsStore;
import torlelia.reporting.SettingService;

public final class SettingsLoader implements callback.ResponseListener {
    // Holds the rollout assignments, the JSON encoder configuration or the setting service, depending on use.
    public Object value;

    public SettingsLoader() {
    }

    public SettingsLoader(Object value) {
        this.value = value;
    }

    public RolloutsState build() {
        // A null list yields the suffix " rolloutAssignments", which goes into the exception
        // message below; any list, even an empty one, leaves the suffix empty and is wrapped as
        // is.
        String str = (List) this.value == null ? " rolloutAssignments" : "";
        if (str.isEmpty()) {
            return new RolloutsState((List) this.value);
        }
        StringBuilder obj = new StringBuilder();
        obj.append("Missing required properties:");
        obj.append(str);
        throw new IllegalStateException(obj.toString());
    }

    /**
     * Collects the encoded JSON in memory. An IOException raised while encoding is dropped, so the
     * returned text may be partial or empty.
     */
    public String toJson(Object data) {
        StringWriter stringWriter = new StringWriter();
        try {
            encodeTo(data, stringWriter);
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    public void encodeTo(Object obj, Writer writer) throws IOException {
        // The context takes the builder's object encoders, value encoders, fallback encoder and
        // null handling, so the output follows the builder's registrations.
        jsonencoders.JsonDataEncoderBuilder config = (jsonencoders.JsonDataEncoderBuilder) this.value;
        jsonencoders.JsonValueObjectEncoderContext context = new jsonencoders.JsonValueObjectEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        context.add(obj);
        context.maybeUnNest();
        // Flushing last makes sure buffered JSON reaches writer before the method returns.
        context.jsonWriter.flush();
    }

    /**
     * Every path ends by scheduling the next settings poll: a null response, an empty body, a body
     * without a "data" object, a JSON error, or any other exception.
     */
    @Override
    public void onSettingsResponse(ByteCursor cursor) {
        try {
            http.HttpResponse response = (http.HttpResponse) cursor.data;
            if (response == null) {
                SettingService.scheduleSettingPoll((SettingService) this.value);
                return;
            }
            String body = response.body();
            if (TextUtils.isEmpty(body)) {
                SettingService.scheduleSettingPoll((SettingService) this.value);
                return;
            }
            SdkHolder.instance.logger().log("TorleLiaSDK.GetSettingService", "get setting response------:" + body);
            try {
                // optJSONObject returns null when "data" is missing or is not an object. A body of
                // {"data":{"a":1}} stores {"a":1}, while {"code":0} only reschedules.
                JSONObject data = new JSONObject(body).optJSONObject("data");
                if (data == null) {
                    SettingService.scheduleSettingPoll((SettingService) this.value);
                    return;
                }
                // The stored text must be in place before applyRemoteSettings runs.
                PrefsStore.putString("setting_data", data.toString());
                VpnScreens.applyRemoteSettings();
                SettingService.scheduleSettingPoll((SettingService) this.value);
            } catch (JSONException e) {
                SdkHolder.instance.logger().logException(e);
                SettingService.scheduleSettingPoll((SettingService) this.value);
            }
        } catch (Exception e) {
            SdkHolder.instance.logger().logException(e);
            SettingService.scheduleSettingPoll((SettingService) this.value);
        }
    }

    @Override
    public void onSettingsFailure(ByteCursor cursor) {
        SettingService.scheduleSettingPoll((SettingService) this.value);
    }
}
