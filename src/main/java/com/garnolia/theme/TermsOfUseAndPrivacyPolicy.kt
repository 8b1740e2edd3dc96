/*
 * Renders a centered row of two small link buttons, terms of use and privacy policy, joined by an
 * ampersand. Each click builds an ACTION_VIEW intent for its web page and starts it from the
 * hosting Activity, so the system chooses which app opens the link. The two RowScope label values
 * above draw the two captions from string resources, in the Poppins font at 10 sp.
 */
package com.garnolia.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

val termsOfUseLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.terms_of_use),
        fontSize = 10.sp,
        fontStyle = FontStyle.Normal,
        fontFamily = poppinsFontFamily,
        lineHeight = 12.sp
    )
}

val privacyPolicyLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.privacy_policy),
        fontSize = 10.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Medium,
        fontFamily = poppinsFontFamily,
        lineHeight = 12.sp
    )
}

@Composable
fun TermsOfUseAndPrivacyPolicy() {
    // Links open only when hosted in an Activity
    val activity = LocalContext.current as? Activity
    // Full width with centered arrangement keeps the three pieces grouped in the middle of
    // whatever width the parent gives.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 4 dp content padding keeps the button tight around its 10 sp caption, so the link
        // sits close to the ampersand. The intent is rebuilt from the fixed address on every
        // click; with no Activity, the ?. call is skipped and the tap does nothing.
        TextButton(
            onClick = {
                val termsUrl = "https://theme-provider.example/terms.html"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl))
                activity?.startActivity(intent)
            },
            colors = ButtonDefaults.textButtonColors(
                contentColor = baliHaiColor
            ),
            contentPadding = PaddingValues(4.dp)
        ) {
            // A hard-coded English caption in Normal weight; unlike termsOfUseLabel, it does not
            // come from a string resource.
            Text(
                text = "Terms of Use",
                fontSize = 10.sp,
                fontStyle = androidx.compose.ui.text.font.FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontFamily = poppinsFontFamily,
                lineHeight = 12.sp
            )
        }
        // The separator is a plain Text, not a button, so it takes the surrounding content color
        // rather than baliHaiColor. It also uses Medium weight while the link labels use Normal.
        Text(
            text = "&",
            fontSize = 10.sp,
            fontStyle = androidx.compose.ui.text.font.FontStyle.Normal,
            fontWeight = FontWeight.Medium,
            fontFamily = poppinsFontFamily,
            lineHeight = 12.sp
        )
        // The action string given here is the value of Intent.ACTION_VIEW, so both buttons send
        // the same kind of intent and behave the same when there is no Activity.
        TextButton(
            onClick = {
                val privacyPolicyUrl = "https://theme-provider.example/privacy.html"
                val intent = Intent("android.intent.action.VIEW", Uri.parse(privacyPolicyUrl))
                activity?.startActivity(intent)
            },
            colors = ButtonDefaults.textButtonColors(
                contentColor = baliHaiColor
            ),
            contentPadding = PaddingValues(4.dp)
        ) {
            // Like the terms caption, this is hard-coded English in Normal weight, while
            // privacyPolicyLabel uses Medium weight and a string resource.
            Text(
                text = "Privacy Policy",
                fontSize = 10.sp,
                fontStyle = androidx.compose.ui.text.font.FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontFamily = poppinsFontFamily,
                lineHeight = 12.sp
            )
        }
    }
}
