/*
 * Runs the reward flow for extra connection time. It shows a prompt, then shows a rewarded ad if
 * loadAd returns true, with the dialog dismissed first. The success message and time addition run
 * whether or not loadAd returned true.
 */
package app.connection

import app.review.DialogDismiss
import app.review.DialogMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect

class ShowAdsPromptCoroutine(private val viewModel: MainViewModel){
    suspend operator fun invoke() {
        viewModel.watchAdsDialogManager.show(
            DialogMessage(
                "To add a 15 minutes VPN connection,\n" +
                        "You just need to watch one short ad.\n" +
                        "It starts now.",
                true
            )
        )

         if(viewModel.waiterInterstitialShowManager.loadAd()) {
             viewModel.watchAdsDialogManager.show(DialogDismiss)
             viewModel.waiterInterstitialShowManager.showAd()
         }

        viewModel.watchAdsDialogManager.show(
            DialogMessage(
                "Congratulations!\nYou earned an additional 15 minutes VPN connection",
                false
            )
        )
        // collect() with no action suspends until the add-time flow completes.
        viewModel.addRemainingTimeUseCase().collect()

        // The success message stays visible for three seconds before it is dismissed.
        delay(3000)
        viewModel.watchAdsDialogManager.show(DialogDismiss)
    }
}
