package com.garnolia.vpn.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.android.analytics_collector.InAppAnalytics
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.lanviro.sender.PostbackSender
import org.koin.compose.koinInject

/**
 * Reads the install referrer once the referrer service answers and hands it to the postback sender.
 * Ends the referrer connection when this composable leaves the composition, so the client is not
 * left bound after the screen goes.
 */
@Composable
fun GooglePlayInstallReffererEffects(
    context: Context,
    postbackSender: PostbackSender = koinInject(),
    analytics: InAppAnalytics = koinInject(),
) {
    DisposableEffect(Unit) {
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Only OK carries details; any other code leaves the referrer unread.
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        postbackSender.performInstallReferrer(client.installReferrer.installReferrer)
                    } catch (e: Exception) {
                        analytics.recordException(e)
                    }
                }
            }

            // A disconnection is ignored and nothing retries the connection.
            override fun onInstallReferrerServiceDisconnected() {}
        })
        onDispose {
            client.endConnection()
        }
    }
}
