/*
 * Runs a network speed test screen as a state machine: handleEvent routes each UI event to a
 * private handler, which launches a coroutine in viewModelScope and updates State through
 * setState. A run sets testMode to DownloadTest, and OnStartDownloadTest collects the download use
 * case. OnFinishDownloadTestAnimation moves testMode to UploadTest, and OnStartUploadTest collects
 * the upload use case. Finishing the upload animation shows an interstitial, stores the current
 * time and switches to ResultScreen. Result setup derives percent, ping and jitter and starts
 * timerJob, which keeps the time label current until a restart cancels it.
 */
package com.garnolia.speed_test_core

import androidx.lifecycle.viewModelScope
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.base.AppUIManager
import com.garnolia.base.BaseViewModel
import com.garnolia.base.InterstitialShowManager
import com.garnolia.base.Resource
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SpeedTestViewModel(
    private val downloadTestUseCase: DownloadTestUseCase,
    private val uploadTestUseCase: UploadTestUseCase,
    private val getSpeedTestLastTimeUseCase: GetSpeedTestLastTimeUseCase,
    private val setSpeedTestLastTimeUseCase: SetSpeedTestLastTimeUseCase,
    private val appUIManager: AppUIManager,
    private val interstitialShowManager: InterstitialShowManager,
    private val inAppAnalytics: InAppAnalytics
) : BaseViewModel<SpeedTestContract.Event, SpeedTestContract.State, SpeedTestContract.Effect>() {

    /**
     * Holds the label-refresh coroutine from onSetupResultScreen so that onClickStartTestAgain can
     * cancel it.
     */
    private var timerJob: Job? = null

    /**
     * Starts on the test screen in Idle mode with zero speeds and an empty time label.
     */
    override fun createInitialState(): SpeedTestContract.State {
        return SpeedTestContract.State(
            screenState = SpeedTestScreenState.TestScreen,
            downloadSpeed = 0f,
            isDownloadFast = false,
            uploadSpeed = 0f,
            isUploadFast = false,
            testMode = TestMode.Idle,
            lastResultTime = "",
            percent = 0,
            ping = 0f,
            jitter = 0f
        )
    }

    override fun handleEvent(event: SpeedTestContract.Event) {
        when (event) {
            SpeedTestContract.Event.OnClickGetPremium -> {
                onClickGetPremium()
            }

            SpeedTestContract.Event.OnClickRunTest -> {
                onClickRunTest()
            }

            SpeedTestContract.Event.OnStartDownloadTest -> {
                onStartDownloadTest()
            }

            SpeedTestContract.Event.OnStartUploadTest -> {
                onStartUploadTest()
            }

            SpeedTestContract.Event.OnFinishDownloadTestAnimation -> {
                onFinishDownloadTestAnimation()
            }

            SpeedTestContract.Event.OnFinishUploadTestAnimation -> {
                onFinishUploadTestAnimation()
            }

            SpeedTestContract.Event.OnClickRateApp -> {
                onClickRateApp()
            }

            SpeedTestContract.Event.OnClickStartTestAgain -> {
                onClickStartTestAgain()
            }

            SpeedTestContract.Event.OnSetupResultScreen -> {
                onSetupResultScreen()
            }
        }
    }

    private fun onSetupResultScreen() {
        viewModelScope.launch {
            // Buckets by the truncated download speed, and the upper bound of nextInt is
            // exclusive; for example 35.7 becomes 35, falls in 21..50 and gives a percent from 51
            // to 79.
            val percent = when (currentState.downloadSpeed.toInt()) {
                in 0..5 -> {
                    Random.nextInt(5, 15)
                }

                in 6..20 -> {
                    Random.nextInt(15, 50)
                }

                in 21..50 -> {
                    Random.nextInt(51, 80)
                }

                in 51..100 -> {
                    Random.nextInt(81, 95)
                }

                else -> {
                    Random.nextInt(96, 99)
                }
            }
            // nextFloat is in [0, 1), so ping and jitter are always at least 1 and below 2.
            val ping = Random.nextFloat() + 1
            val jitter = Random.nextFloat() + 1
            setState { copy(percent = percent, ping = ping, jitter = jitter) }
        }

        timerJob = viewModelScope.launch {
            getSpeedTestLastTimeUseCase.buildRequest(null).collect {
                when (it) {
                    is Resource.Success -> {
                        val lastTime = it.data
                        // The loop never exits by itself; it stops only when timerJob or
                        // viewModelScope is cancelled, which takes effect at delay. While it runs,
                        // collect handles no further emissions.
                        while (true) {
                            // Picks the largest unit still under its limit and refreshes at that
                            // unit's pace; for example 125000 ms is 125 s, not under 60, so the
                            // label reads "2 MINUTE AGO" and the next check is 60 s later.
                            val milis = System.currentTimeMillis() - lastTime
                            val seconds = TimeUnit.MILLISECONDS.toSeconds(milis)
                            if (seconds < 60) {
                                setState { copy(lastResultTime = "$seconds SECONDS AGO") }
                                delay(1000)
                            } else {
                                val minutes = TimeUnit.MILLISECONDS.toMinutes(milis)
                                if (minutes < 60) {
                                    setState { copy(lastResultTime = "$minutes MINUTE AGO") }
                                    delay(60000)
                                } else {
                                    val hours = TimeUnit.MILLISECONDS.toHours(milis)
                                    if (hours < 24) {
                                        setState { copy(lastResultTime = "$hours HOUR AGO") }
                                        delay(1000 * 60 * 60)
                                    } else {
                                        val days = TimeUnit.MILLISECONDS.toDays(milis)
                                        setState { copy(lastResultTime = "$days DAYS AGO") }
                                        // Days use the same hourly refresh as hours.
                                        delay(1000 * 60 * 60)
                                    }
                                }
                            }
                        }
                    }

                    is Resource.Error -> {
                        // On error, lastResultTime keeps its previous value, which is empty on
                        // first use.
                        inAppAnalytics.recordException(it.throwable)
                    }

                    else -> {
                        //do nothing
                    }
                }
            }
        }
    }

    /**
     * Goes straight to DownloadTest and skips Idle. percent, ping, jitter and lastResultTime are
     * left as they are until the next result setup.
     */
    private fun onClickStartTestAgain() {
        viewModelScope.launch {
            timerJob?.cancel()
            setState {
                copy(
                    screenState = SpeedTestScreenState.TestScreen,
                    downloadSpeed = 0f,
                    isDownloadFast = false,
                    uploadSpeed = 0f,
                    isUploadFast = false,
                    testMode = TestMode.DownloadTest
                )
            }
        }
    }

    private fun onClickRateApp() {
        viewModelScope.launch {
            appUIManager.showRateAppDialog()
        }
    }

    /**
     * The steps run in order inside one coroutine: the interstitial call, then a collect that
     * suspends until the set-time flow completes, and only then the switch to ResultScreen.
     */
    private fun onFinishUploadTestAnimation() {
        viewModelScope.launch {
            interstitialShowManager.showInterstitialWithTapCounterCheck()
            val currentTime = System.currentTimeMillis()
            setSpeedTestLastTimeUseCase.buildRequest(currentTime).collect()
            setState { copy(screenState = SpeedTestScreenState.ResultScreen) }
        }
    }

    private fun onFinishDownloadTestAnimation() {
        viewModelScope.launch {
            setState { copy(testMode = TestMode.UploadTest) }
        }
    }

    private fun onStartUploadTest() {
        // Upload counts as fast above 5, while download counts as fast above 10. An error sends
        // the screen to ErrorScreen.
        val uploadTestJob = viewModelScope.launch {
            uploadTestUseCase.buildRequest(null).collect {
                when (it) {
                    is Resource.Success -> {
                        setState { copy(uploadSpeed = it.data.speed, isUploadFast = it.data.speed > 5) }
                    }

                    is Resource.Error -> {
                        setState { copy(screenState = SpeedTestScreenState.ErrorScreen) }
                        inAppAnalytics.recordException(it.throwable)
                    }

                    else -> {}
                }
            }
        }
        // This acts as a watchdog. After 7 s, a collection that is still running is cancelled. If
        // no speed has been reported yet, the upload finish runs directly so the screen still
        // reaches the result. A job that ended earlier is left alone.
        viewModelScope.launch {
            delay(7000)
            if (uploadTestJob.isActive) {
                uploadTestJob.cancel()
                if (currentState.uploadSpeed == 0f) {
                    onFinishUploadTestAnimation()
                }
            }
        }
    }

    private fun onStartDownloadTest() {
        val downloadTestJob = viewModelScope.launch {
            downloadTestUseCase.buildRequest(null).collect {
                when (it) {
                    is Resource.Success -> {
                        setState { copy(downloadSpeed = it.data.speed, isDownloadFast = it.data.speed > 10) }
                    }

                    is Resource.Error -> {
                        inAppAnalytics.recordException(it.throwable)
                        setState { copy(screenState = SpeedTestScreenState.ErrorScreen) }
                    }

                    else -> {}
                }
            }
        }
        // This is the same watchdog for download. With no reported speed after 7 s, it moves the
        // test on to UploadTest.
        viewModelScope.launch {
            delay(7000)
            if (downloadTestJob.isActive) {
                downloadTestJob.cancel()
                if (currentState.downloadSpeed == 0f) {
                    onFinishDownloadTestAnimation()
                }
            }
        }
    }

    private fun onClickGetPremium() {
        viewModelScope.launch {
            appUIManager.showEarnTime()
        }
    }

    /**
     * Only changes the mode; measurement begins when OnStartDownloadTest arrives.
     */
    private fun onClickRunTest() {
        viewModelScope.launch {
            setState { copy(testMode = TestMode.DownloadTest) }
        }
    }
}
