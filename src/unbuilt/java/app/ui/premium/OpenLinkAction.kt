/*
 * Click action that opens one of two fixed web pages through an ACTION_VIEW intent: mode 0 opens
 * the terms page, any other mode the privacy page.
 */
package app.ui.premium

import android.app.Activity
import android.content.Intent
import android.net.Uri

class OpenLinkAction(
    val activity: Activity?,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // With a null activity, the ?. call skips startActivity, so the click has no
                // effect.
                activity?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://company.example/terms.html")
                    )
                )
            }

            else -> {
                activity?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://company.example/privacy.html")
                    )
                )
            }
        }
    }
}
