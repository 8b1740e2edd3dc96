/*
 * Shows a Google Mobile Ads banner in Compose by wrapping one remembered AdView in AndroidView.
 * The effect configures and loads it once per AdView instance and destroys it when the composable
 * leaves, and paid-event revenue goes to the injected PostbackSender.
 */
package com.garnolia.vpn.ui

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.garnolia.vpn.BuildConfig
import com.lanviro.sender.PostbackSender
import org.koin.androidx.compose.get

@Composable
fun AdMobBanner(
    sender: PostbackSender = get()
) {

    val context = LocalContext.current

    // remember keeps the same AdView across recompositions, so the effect keyed on it does not
    // reload the ad each time.
    val adview = remember {
        AdView(context).apply {

            layoutParams = ViewGroup.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT,
            )
        }
    }

    // valueMicros is the ad revenue in millionths of the currency unit.
    adview.setOnPaidEventListener { adValue ->
        sender.sendAdValue(adValue.valueMicros)
    }

    DisposableEffect(adview) {
        // Size and unit id are set before loadAd, as the ads SDK needs both before a request.
        adview.setAdSize(AdSize.BANNER)
        // Debug builds use the first unit id, and all other builds use the second.
        adview.adUnitId = if (BuildConfig.DEBUG_MODE) {
            "ca-app-pub-3940256099942544/6300978111"
        } else {
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        }

        val adRequest: AdRequest = AdRequest.Builder().build()
        adview.loadAd(adRequest)

        onDispose {
            adview.destroy()
        }
    }

    AndroidView(
        factory = {
            adview
        },
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(60.dp)
    )

}
