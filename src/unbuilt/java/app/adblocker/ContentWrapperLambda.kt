/*
 * Holds every argument of one composable call so the same call can be run again later from the
 * composer.
 */
package app.adblocker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.TextStyle
import com.google.android.gms.internal.ads.tj1
import ui.graphics.Painter

// Re-invokes the wrapped composable with the captured arguments
internal class ContentWrapperLambda(
    private val painter: Painter,
    private val title: String,
    private val description: TextStyle,
    private val icon: Function1<*, *>,
    private val isPrimary: Boolean,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored changed value, not the one passed in, gets bit 1 set and goes through
        // updateChangedFlags before the call.
        tj1.c(painter, title, description, icon, isPrimary, composer, updateChangedFlags(this.changed or 1))
    }
}
