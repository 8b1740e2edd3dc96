/*
 * Calls checkAndShowAd; a repository that is not an InterstitialAdManager makes the cast throw.
 */
package app.nav

import app.ads.InterstitialAdManager
import app.viewmodel.InterstitialManager

suspend fun repositoryRefreshCoroutine(repository: InterstitialManager) {
    (repository as InterstitialAdManager).checkAndShowAd()
}
