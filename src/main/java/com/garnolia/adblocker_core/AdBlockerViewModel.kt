/*
 * Drives the ad blocker screen: each UI event goes through handleEvent to a private handler that
 * runs in viewModelScope, collects the Resource flows of the use cases, and maps the results into
 * State through setState. Activation and deactivation first store the enabled flag, then apply or
 * clean the DNS settings, and store the opposite flag again if that step reports an error.
 * Fetching data reads the stored flag to choose between the Preview and Statistics screen states.
 * Rating and premium taps only hand off to AppUIManager.
 */
package com.garnolia.adblocker_core

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.adblocker_core.use_case.CleanDNSSettingsUseCase
import com.garnolia.adblocker_core.use_case.GetAdBlockerStatusUseCase
import com.garnolia.adblocker_core.use_case.SetAdBlockerStatusUseCase
import com.garnolia.adblocker_core.use_case.SetupDNSSettingsUseCase
import com.garnolia.base.AppUIManager
import com.garnolia.base.BaseViewModel
import com.garnolia.base.InterstitialShowManager
import com.garnolia.base.Resource
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * context is used only for the permission check to write system settings during activation, and
 * inAppAnalytics only records errors from the status fetch.
 */
class AdBlockerViewModel(
    private val appUIManager: AppUIManager,
    private val getAdBlockerStatusUseCase: GetAdBlockerStatusUseCase,
    private val setAdBlockerStatusUseCase: SetAdBlockerStatusUseCase,
    private val setupDNSSettingsUseCase: SetupDNSSettingsUseCase,
    private val cleanDNSSettingsUseCase: CleanDNSSettingsUseCase,
    private val interstitialShowManager: InterstitialShowManager,
    internal val inAppAnalytics: InAppAnalytics,
    private val context: Context
) : BaseViewModel<AdBlockerContract.Event, AdBlockerContract.State, AdBlockerContract.Effect>() {

    /**
     * The screen starts Idle with an empty browser list until OnFetchData sets a real screen state.
     */
    override fun createInitialState(): AdBlockerContract.State = AdBlockerContract.State(
        screenState = ScreenState.Idle,
        userHasSubscription = false,
        showPermissionDialog = false,
        browserList = emptyList()
    )

    /**
     * This when is an expression, so it must cover every Event, and a new Event subtype without a
     * branch fails to compile.
     */
    override fun handleEvent(event: AdBlockerContract.Event) = when (event) {
        AdBlockerContract.Event.OnClickActivateAdBlocker -> onClickActivateAdBlocker()
        AdBlockerContract.Event.OnClickGetPremium -> onClickGetPremium()
        AdBlockerContract.Event.OnFetchData -> onFetchData()
        AdBlockerContract.Event.OnClickDeactivateAdBlocker -> onClickDeactivateAdBlocker()
        AdBlockerContract.Event.OnClickRateApp -> onClickRateApp()
        AdBlockerContract.Event.OnClickHideDialig -> onClickHideDialog()
    }

    /**
     * Only the dialog flag changes; screenState keeps its current value.
     */
    private fun onClickHideDialog() {
        viewModelScope.launch {
            setState {
                copy(showPermissionDialog = false)
            }
        }
    }

    private fun onClickRateApp() {
        viewModelScope.launch {
            appUIManager.showRateAppDialog()
        }
    }

    private fun onClickDeactivateAdBlocker() {
        viewModelScope.launch {
            // The disabled flag is stored first, then DNS settings are cleaned. On a cleanup error
            // the enabled flag is stored again and Preview is not shown.
            setAdBlockerStatusUseCase.buildRequest(params = false).collect()
            var cleanupFailed = false
            // Only Error resources set cleanupFailed and other resources are ignored; the whole
            // flow is collected before the flag is checked, so an Error anywhere in it counts.
            cleanDNSSettingsUseCase.buildRequest(params = null).collect { resource ->
                when (resource) {
                    is Resource.Error -> {
                        cleanupFailed = true
                        // Cleanup errors are only printed and are not sent to inAppAnalytics.
                        resource.throwable.printStackTrace()
                    }

                    else -> {
                        /* nothing */
                    }
                }
            }
            if (cleanupFailed) {
                setAdBlockerStatusUseCase.buildRequest(params = true).collect()
                return@launch
            }
            setState {
                copy(screenState = ScreenState.Preview)
            }
        }
    }

    private fun onFetchData() {
        viewModelScope.launch {
            // onFetchAdBlockerStatus launches its own coroutine, so this outer coroutine ends as
            // soon as that launch returns.
            onFetchAdBlockerStatus()
        }
    }

    private fun onFetchAdBlockerStatus() {
        viewModelScope.launch {
            // Each emitted resource overwrites screenState, so the last one wins. Success(true)
            // gives Statistics, Success(false) gives Preview, and Empty, Error and Loading all
            // give Statistics. For example, Loading then Success(false) ends on Preview.
            getAdBlockerStatusUseCase.buildRequest(params = null).collect{resource ->
                when (resource) {
                    is Resource.Success -> {
                        if (resource.data) {
                            setState {
                                copy(screenState = ScreenState.Statistics)
                            }
                        }
                        else {
                            setState {
                                copy(screenState = ScreenState.Preview)
                            }
                        }
                    }
                    Resource.Empty -> {
                        setState {
                            copy(screenState = ScreenState.Statistics)
                        }
                    }
                    is Resource.Error -> {
                        // Only this handler reports a throwable to analytics, and the screen still
                        // moves to Statistics afterwards.
                        inAppAnalytics.recordException(resource.throwable)
                        setState {
                            copy(screenState = ScreenState.Statistics)
                        }
                    }
                    Resource.Loading -> {
                        setState {
                            copy(screenState = ScreenState.Statistics)
                        }
                    }
                }
            }
        }
    }

    private fun onClickGetPremium() {
        viewModelScope.launch {
            // Opens the earn-time flow through AppUIManager and leaves the state unchanged.
            appUIManager.showEarnTime()
        }
    }

    private fun onClickActivateAdBlocker() {
        viewModelScope.launch {
            // Without permission to write system settings, only showPermissionDialog is set. No
            // interstitial is shown, and neither the flag nor the DNS settings are stored.
            if (!Settings.System.canWrite(context)) {
                setState {
                    copy(showPermissionDialog = true)
                }
                return@launch
            }

            // The interstitial call finishes before the enabled flag is stored, because these
            // steps run one after another in the same coroutine.
            interstitialShowManager.showInterstitialWithTapCounterCheck()
            setAdBlockerStatusUseCase.buildRequest(params = true).collect()

            // On a setup error the disabled flag is stored again and the screen does not move to
            // Statistics; otherwise the dialog flag is cleared below.
            var setupFailed = false
            setupDNSSettingsUseCase.buildRequest(params = null).collect { resource ->
                when (resource) {
                    is Resource.Error -> {
                        setupFailed = true
                        resource.throwable.printStackTrace()
                    }

                    else -> {
                        /* nothing */
                    }
                }
            }
            if (setupFailed) {
                setAdBlockerStatusUseCase.buildRequest(params = false).collect()
                return@launch
            }
            // Clearing showPermissionDialog here also resets a flag left true by an earlier tap
            // made without permission.
            setState {
                copy(
                    screenState = ScreenState.Statistics,
                    showPermissionDialog = false,
                )
            }
        }
    }
}
