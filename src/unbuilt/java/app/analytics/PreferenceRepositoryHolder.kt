/*
 * A SettingsSource that holds a PreferenceRepository and a Context and declares no members of its
 * own.
 */
package app.analytics

import android.content.Context
import app.prefs.PreferenceRepository
import app.settings.SettingsSource

class PreferenceRepositoryHolder(val preferenceRepository: PreferenceRepository, val context: Context) : SettingsSource {
}
