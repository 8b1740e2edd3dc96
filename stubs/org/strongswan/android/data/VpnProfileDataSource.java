// Stand-in for strongSwan's Android library (not served by any registry): keeps VPN profiles for
// real in the app's SharedPreferences, one JSON entry per profile keyed by its name, with numeric ids
// handed out on insert. open() and close() are kept for the callers and hold nothing open.
package org.strongswan.android.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class VpnProfileDataSource {

    private static final String PREFS = "org.strongswan.android.standin.profiles";
    private static final String KEY_NEXT_ID = "next_id";
    private static final String PROFILE_PREFIX = "profile:";

    private final SharedPreferences mPrefs;

    public VpnProfileDataSource(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Nothing to open: the preferences are read on each call. Returns this for chaining. */
    public VpnProfileDataSource open() {
        return this;
    }

    /** Nothing to close; stored profiles stay. */
    public void close() {
    }

    /**
     * Stores the profile under its name (replacing any profile of that name), gives it the next id
     * and a UUID if it has none, and returns it; null if it could not be written.
     */
    public synchronized VpnProfile insertProfile(VpnProfile profile) {
        if (profile.getUuid() == null) {
            profile.setUuid(UUID.randomUUID());
        }
        long id = mPrefs.getLong(KEY_NEXT_ID, 1L);
        profile.setId(id);
        SharedPreferences.Editor editor = mPrefs.edit().putLong(KEY_NEXT_ID, id + 1);
        String json = toJson(profile);
        if (json == null) {
            return null;
        }
        editor.putString(key(profile.getName()), json);
        return editor.commit() ? profile : null;
    }

    /**
     * Rewrites the stored profile with the same UUID (moving it if its name changed). Returns false
     * when no stored profile has that UUID.
     */
    public synchronized boolean updateVpnProfile(VpnProfile profile) {
        String oldKey = findKey(profile.getUuid());
        String json = toJson(profile);
        if (oldKey == null || json == null) {
            return false;
        }
        return mPrefs.edit().remove(oldKey).putString(key(profile.getName()), json).commit();
    }

    /** The stored profile with this name, or null. */
    public synchronized VpnProfile getVpnProfileByName(String name) {
        return fromJson(mPrefs.getString(key(name), null));
    }

    /** The stored profile with this UUID, or null. */
    public synchronized VpnProfile getVpnProfile(UUID uuid) {
        String k = findKey(uuid);
        return k == null ? null : fromJson(mPrefs.getString(k, null));
    }

    private static String key(String name) {
        return PROFILE_PREFIX + name;
    }

    private String findKey(UUID uuid) {
        if (uuid == null) {
            return null;
        }
        for (Map.Entry<String, ?> e : mPrefs.getAll().entrySet()) {
            if (e.getKey().startsWith(PROFILE_PREFIX) && e.getValue() instanceof String) {
                VpnProfile p = fromJson((String) e.getValue());
                if (p != null && uuid.equals(p.getUuid())) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    private static String toJson(VpnProfile p) {
        try {
            JSONObject o = new JSONObject();
            o.put("id", p.getId());
            o.put("uuid", p.getUuid() == null ? null : p.getUuid().toString());
            o.put("name", p.getName());
            o.put("gateway", p.getGateway());
            o.put("username", p.getUsername());
            o.put("password", p.getPassword());
            o.put("vpnType", p.getVpnType() == null ? null : p.getVpnType().name());
            o.put("selectedAppsHandling",
                    p.getSelectedAppsHandling() == null ? null : p.getSelectedAppsHandling().name());
            return o.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private static VpnProfile fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            VpnProfile p = new VpnProfile();
            p.setId(o.optLong("id", -1));
            String uuid = str(o, "uuid");
            p.setUuid(uuid == null ? null : UUID.fromString(uuid));
            p.setName(str(o, "name"));
            p.setGateway(str(o, "gateway"));
            p.setUsername(str(o, "username"));
            p.setPassword(str(o, "password"));
            String type = str(o, "vpnType");
            p.setVpnType(type == null ? null : VpnType.valueOf(type));
            String handling = str(o, "selectedAppsHandling");
            p.setSelectedAppsHandling(
                    handling == null ? null : VpnProfile.SelectedAppsHandling.valueOf(handling));
            return p;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String str(JSONObject o, String name) throws JSONException {
        return o.isNull(name) ? null : o.getString(name);
    }
}
