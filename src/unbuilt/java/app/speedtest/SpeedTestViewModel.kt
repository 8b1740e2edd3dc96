/*
 * Drives the speed-test screen: handleEvent casts each incoming event to SpeedState and, for each
 * known value, launches a coroutine in the view-model scope that runs the matching phase handler.
 * The download and upload tests collect their use-case flows through SpeedTestEffectCollector,
 * which feeds results back through reduceState. Each test is paired with a second coroutine:
 * download hands its job to DelayedStartCoroutine, while upload uses an inline 7-second timer that
 * cancels the job and reruns startup when no upload speed was recorded. The progress case keeps
 * its second job in timerJob.
 */
package app.speedtest

import app.analytics.InAppAnalytics
import app.analytics.UIManager
import app.util.CollectionUtils
import app.viewmodel.BaseViewModel
import app.viewmodel.Event
import app.viewmodel.InterstitialManager
import app.workdb.CheckUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class SpeedTestViewModel : BaseViewModel<SpeedTestState> {
    private val downloadTestUseCase: HistoryUseCase
    private val getSpeedTestLastTimeUseCase: NetworkInfoUseCase
    val inAppAnalytics: InAppAnalytics
    internal val interstitialShowManager: InterstitialManager
    /**
     * Set each time a progress event arrives; nothing else in this class reads it.
     */
    private var timerJob: Job? = null
    internal val setSpeedTestLastTimeUseCase: SetSpeedTestLastTimeUseCase
    private val uploadTestUseCase: DataViewModel
    private val appUIManager: UIManager

    constructor(
        downloadTestUseCase: HistoryUseCase,
        uploadTestUseCase: DataViewModel,
        getSpeedTestLastTimeUseCase: NetworkInfoUseCase,
        setSpeedTestLastTimeUseCase: SetSpeedTestLastTimeUseCase,
        appUIManager: UIManager,
        interstitialShowManager: InterstitialManager,
        inAppAnalytics: InAppAnalytics
    ) : super() {
        this.downloadTestUseCase = downloadTestUseCase
        this.uploadTestUseCase = uploadTestUseCase
        this.getSpeedTestLastTimeUseCase = getSpeedTestLastTimeUseCase
        this.setSpeedTestLastTimeUseCase = setSpeedTestLastTimeUseCase
        this.appUIManager = appUIManager
        this.interstitialShowManager = interstitialShowManager
        this.inAppAnalytics = inAppAnalytics
    }

    /**
     * Both speeds start at 0.0, which the upload timer later reads as nothing having been
     * measured.
     */
    override fun createInitialState(): SpeedTestState =
        SpeedTestState(ScreenState.doneIdle, 0.0f, false, 0.0f, false, TestMode.failure, "", 0, 0.0f, 0.0f)

    override fun handleEvent(event: Event) {
        // A non-SpeedState event throws ClassCastException; a SpeedState matching none of the
        // cases below launches nothing.
        val stateReducer = event as SpeedState

        // Every job launched below runs in this one scope.
        val scope = CollectionUtils.viewModelScope(this)

        when (stateReducer) {
            ReadPreferenceContinuation3.startup ->
                CheckUtils.launchJob(scope) { StartupCollector(this@SpeedTestViewModel) }

            ReadPreferenceContinuation3.enableFirstFlag ->
                CheckUtils.launchJob(scope) { EnableFirstFlagAction(this@SpeedTestViewModel) }

            ReadPreferenceContinuation3.progress -> {
                CheckUtils.launchJob(scope) { ProgressCoroutine(this@SpeedTestViewModel) }

                // The second of two coroutines started for the same progress event; only this
                // one's handle is kept.
                timerJob = CheckUtils.launchJob(scope) { HistoryCollectionCoroutine(this@SpeedTestViewModel) }
            }

            ReadPreferenceContinuation3.enableSecondFlag ->
                CheckUtils.launchJob(scope) { EnableSecondFlagAction(this@SpeedTestViewModel) }

            ReadPreferenceContinuation3.downloadTest -> {
                // The handle is kept so the paired coroutine below can act on the running
                // download.
                val downloadJob = CheckUtils.launchJob(scope) {
                    downloadTestUseCase.loadHistory().collect(SpeedTestEffectCollector(this@SpeedTestViewModel, 0))
                }

                // Gets the download job handle, as the upload case does with its inline timer.
                CheckUtils.launchJob(scope) { DelayedStartCoroutine(downloadJob, this@SpeedTestViewModel) }
            }

            ReadPreferenceContinuation3.uploadTest -> {
                val uploadJob = CheckUtils.launchJob(scope) {
                    uploadTestUseCase.loadData().collect(SpeedTestEffectCollector(this@SpeedTestViewModel, 1))
                }

                // Stops the upload test after 7 seconds; if nothing was measured, starts over.
                CheckUtils.launchJob(scope) {
                    delay(7000)
                    // An upload that has already finished on its own is left alone, so a test that
                    // completes within 7 seconds never restarts.
                    if (uploadJob.isActive) {
                        uploadJob.cancel()
                        // Example: if no Success arrived within the 7 seconds, uploadSpeed is
                        // still 0.0 and the startup flow runs again; any nonzero measured speed
                        // leaves the state as it is.
                        if ((getState() as SpeedTestState).uploadSpeed == 0.0f)
                            CheckUtils.launchJob(scope) { StartupCollector(this@SpeedTestViewModel) }
                    }
                }
            }

            // The finish, cancel and reset cases each launch a single handler coroutine and keep
            // no job handle.
            ReadPreferenceContinuation3.finish ->
                CheckUtils.launchJob(scope) { FinishCoroutine(this@SpeedTestViewModel) }

            ReadPreferenceContinuation3.cancel ->
                CheckUtils.launchJob(scope) { CancelCoroutine(this@SpeedTestViewModel) }

            ReadPreferenceContinuation3.reset ->
                CheckUtils.launchJob(scope) { ResetCoroutine(this@SpeedTestViewModel) }
        }
    }
}
