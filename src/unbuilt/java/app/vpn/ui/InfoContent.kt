/*
 * Renders one of three fixed pieces of info-screen content, chosen by an integer variant. The
 * private constructor means only the companion's MESSAGE, TERMS and IMAGE instances can exist.
 */
package app.vpn.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.garnolia.vpn.R

private class InfoContent private constructor(private val variant: Int) {

    @Composable
    fun render() {
        // Variant 0 gives a bold heading and 1 gives the explanatory body text. Any other value,
        // including IMAGE's 2, falls through to the image.
        when (variant) {
            0 -> {
                Text(
                    text = stringResource(R.string.you_need_to_know_about_this),
                    fontWeight = FontWeight.Bold
                )
            }
            1 -> {
                Text(
                    text = stringResource(
                        R.string.the_mixvpn_application_will_now_create_a_vpn_that_allows_us_to_establish_a_secure_connection_block_ads_trackers_and_malicious_websites_in_your_browsers_by_intercepting_dns_requests_we_will_not_collect_user_data_or_any_other_information_on_your_device
                    )
                )
            }
            else -> {
                // contentDescription = null marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(R.drawable.frame147),
                    contentDescription = null
                )
            }
        }
    }

    /**
     * Lets callers write InfoContent.MESSAGE() instead of calling render() directly.
     */
    @Composable
    operator fun invoke() = render()

    companion object {
        val MESSAGE = InfoContent(0)
        val TERMS = InfoContent(1)
        val IMAGE = InfoContent(2)
    }
}
