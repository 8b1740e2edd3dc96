/*
 * Runs the reward flow for watching an ad: it logs "ads_request", calls checkAndShowAd, shows the
 * 15-minute reward message, runs addRemainingTimeUseCase and hands its result to p5.i0_2.B.
 */
package dashboard

import app.review.DialogDismissal
import app.review.DialogMessage
import xi.l0_2

suspend fun requestAds(viewModel: DashboardViewModel) {
    viewModel.inAppAnalytics.logEvent("ads_request")
    viewModel.interstitialShowManager.checkAndShowAd()
    viewModel.watchAdsDialogManager.send(DialogMessage("Congratulations!\nYou earned an additional 15 minutes VPN connection", false))
    val resultFlow = viewModel.addRemainingTimeUseCase.execute()
    p5.i0_2.B(resultFlow)
    // The message dialog is dismissed only after l0_2.a(3000L) returns.
    l0_2.a(3000L)
    viewModel.watchAdsDialogManager.send(DialogDismissal)
}
