/*
 * Runs a rewarded-ad sequence in order within one suspend call: it shows an announcing dialog,
 * tries to load and show the ad, then passes the ad loader's result to p5.i0_2.H. It then shows a
 * congratulation dialog and dismisses it.
 */
package app.ui.premium

import app.ads.RewardedAdSource
import app.review.DialogMessage
import dialog.DialogSender
import dialog.DismissDialog
import rewards.AdLoader
import timer.TimerRepository
import xi.l0_2

class AdRewardFlow(
    private val adManager: DialogSender,
    private val timerRepo: TimerRepository,
    private val adLoader: AdLoader
) : suspend (xi.e0_2) -> Unit {

    override suspend fun invoke(scope: xi.e0_2) {
        adManager.send(DialogMessage("To add a 15 minutes VPN connection,\nYou just need to watch one short ad.\nIt starts now.", true))

        l0_2.a(1_000L)

        // timerRepo is cast to RewardedAdSource on both uses, so a repository that does not
        // implement it fails here with ClassCastException. When loadAd returns false, the
        // announcing dialog is not dismissed before the result step.
        if ((timerRepo as RewardedAdSource).loadAd()) {
            adManager.send(DismissDialog)
            (timerRepo as RewardedAdSource).showAd()
        }

        // 无论广告加载/播放是否成功，等待流程完成后统一显示结果
        val result = adLoader.fetchResult()
        p5.i0_2.H(result)

        adManager.send(DialogMessage("Congratulations!\nYou earned an additional 15 minutes VPN connection", false))
        l0_2.a(3_000L)
        adManager.send(DismissDialog)
    }
}
