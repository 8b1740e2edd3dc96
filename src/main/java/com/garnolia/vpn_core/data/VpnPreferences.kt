/*
 * Stores VPN settings in PreferenceRepository under fixed keys: the connected and next server ids,
 * first-launch and permission-prompt flags, rate finish times, and the chosen server's country,
 * ISO and real IP. Most id setters store a null id as Int.MIN_VALUE, and the matching getters
 * return Int.MIN_VALUE when nothing is stored, so callers test for that sentinel instead of null.
 * Some getters read one value, while others return the repository's flow for the key.
 */
package com.garnolia.vpn_core.data

import com.garnolia.local_preferences.PreferenceRepository

class VpnPreferences(private val preferenceRepository: PreferenceRepository) {
    /**
     * A missing key and a stored null id both read back as Int.MIN_VALUE, so callers cannot tell
     * the two apart.
     */
    suspend fun getConnectedServerId() =
        preferenceRepository.readInt("connected_server") ?: Int.MIN_VALUE

    suspend fun setConnectedServerId(serverId: Int?) =
        preferenceRepository.save("connected_server", serverId ?: Int.MIN_VALUE)

    suspend fun getNextServerId() =
        preferenceRepository.readInt("next_server") ?: Int.MIN_VALUE

    suspend fun setNextServerId(serverId: Int?) =
        preferenceRepository.save("next_server", serverId ?: Int.MIN_VALUE)

    /**
     * Returns true when nothing is stored, and only setNotFirstTimeVpnLaunch writes false here.
     */
    suspend fun getIsFirstTimeVpnLaunch() =
        preferenceRepository.readBoolean("first_time_vpn") ?: true

    suspend fun setNotFirstTimeVpnLaunch() =
        preferenceRepository.save("first_time_vpn", false)

    suspend fun getIsShowPermissionRequest() =
        preferenceRepository.readBoolean("show_permission_vpn")
            ?: true

    suspend fun setWasShownPermissionRequest() =
        preferenceRepository.save("show_permission_vpn", false)

    suspend fun set2HoursRateFinishTime(timeInMillis: Long) =
        preferenceRepository.save("2_hours_rate", timeInMillis)

    /**
     * Returns the repository's flow for the key instead of reading one value, unlike the Int and
     * Boolean getters above.
     */
    suspend fun get2HoursRateFinishTime() =
        preferenceRepository.readLongFlow("2_hours_rate")

    suspend fun set24HoursRateFinishTime(timeInMillis: Long) =
        preferenceRepository.save("24_hours_rate", timeInMillis)

    suspend fun get24HoursRateFinishTime() =
        preferenceRepository.readLongFlow("24_hours_rate")

    suspend fun set2HoursSecondServerId(serverId: Int?) =
        preferenceRepository.save(
            "2_hours_rate_server_id",
            serverId ?: Int.MIN_VALUE
        )

    suspend fun get2HoursSecondServerId() =
        preferenceRepository.readInt("2_hours_rate_server_id") ?: Int.MIN_VALUE

    suspend fun setServerCountry(country: String) =
        preferenceRepository.save("server_country", country)

    suspend fun setServerIso(iso: String) = preferenceRepository.save("server_iso", iso)

    suspend fun setServerRealIp(realIp: String) = preferenceRepository.save("server_real_ip", realIp)

    suspend fun getServerCountry() = preferenceRepository.readStringFlow("server_country")

    suspend fun getServerIso() = preferenceRepository.readStringFlow("server_iso")

    suspend fun getServerRealIp() = preferenceRepository.readStringFlow("server_real_ip")

    /**
     * Takes a non-null Int and has no sentinel mapping, so getServerId returns null when nothing
     * is stored, unlike the other server-id getters.
     */
    suspend fun setServerId(serverId : Int) = preferenceRepository.save("server_id", serverId)

    suspend fun getServerIdFlow() = preferenceRepository.readIntFlow("server_id")

    suspend fun getServerId() = preferenceRepository.readInt("server_id")
}
