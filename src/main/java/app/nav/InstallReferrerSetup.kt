package app.nav

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.analytics.InAppAnalytics
import app.referrer.ReferrerViewModel
import com.android.installreferrer.api.InstallReferrerClient
import org.koin.compose.koinInject

/**
 * Ends the referrer connection when this composable leaves the composition, so the client is not
 * left bound after the screen goes.
 */
@Composable
fun startInstallReferrer(
    current: Context,
    referrerViewModel: ReferrerViewModel = koinInject(),
    analytics: InAppAnalytics = koinInject(),
) {
    val client = InstallReferrerClient.newBuilder(current).build()
    client.startConnection(InstallReferrerListener(client, referrerViewModel, analytics))

    DisposableEffect(Unit) {
        onDispose {
            client.endConnection()
        }
    }
}
