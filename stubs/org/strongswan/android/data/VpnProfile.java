// Stand-in for strongSwan's Android library (not served by any registry): a VPN profile as a plain
// bean (id, UUID, name, gateway, credentials, type, app handling), with the Java-style getters and
// setters the app calls. VpnProfileDataSource stores it; the tunnel stand-in only reads it.
package org.strongswan.android.data;

import java.util.UUID;

public class VpnProfile {

    /** Which apps go through the tunnel. Only the value the app uses is declared. */
    public enum SelectedAppsHandling {
        SELECTED_APPS_DISABLE
    }

    private long mId = -1;
    private UUID mUuid;
    private String mName;
    private String mGateway;
    private String mUsername;
    private String mPassword;
    private VpnType mVpnType;
    private SelectedAppsHandling mSelectedAppsHandling = SelectedAppsHandling.SELECTED_APPS_DISABLE;

    /** A new profile gets a random UUID; its id stays -1 until VpnProfileDataSource.insertProfile. */
    public VpnProfile() {
        mUuid = UUID.randomUUID();
    }

    public long getId() { return mId; }
    public void setId(long id) { mId = id; }

    public UUID getUuid() { return mUuid; }
    public void setUuid(UUID uuid) { mUuid = uuid; }

    public String getName() { return mName; }
    public void setName(String name) { mName = name; }

    public String getGateway() { return mGateway; }
    public void setGateway(String gateway) { mGateway = gateway; }

    public String getUsername() { return mUsername; }
    public void setUsername(String username) { mUsername = username; }

    public String getPassword() { return mPassword; }
    public void setPassword(String password) { mPassword = password; }

    public VpnType getVpnType() { return mVpnType; }
    public void setVpnType(VpnType type) { mVpnType = type; }

    public SelectedAppsHandling getSelectedAppsHandling() { return mSelectedAppsHandling; }
    public void setSelectedAppsHandling(SelectedAppsHandling handling) { mSelectedAppsHandling = handling; }

    @Override
    public String toString() {
        return mName;
    }
}
