/*
 * Registers the screen-test dependencies with Koin: a view model factory that resolves its five
 * constructor arguments by explicit type, and two use cases that each take one dependency inferred
 * from their constructor.
 */
package com.garnolia.screen_test_core.di

import com.android.analytics_collector.InAppAnalytics
import com.garnolia.base.AppUIManager
import com.garnolia.base.InterstitialShowManager
import com.garnolia.base.SystemUIManager
import com.garnolia.screen_test_core.GetScreenTestLastTimeUseCase
import com.garnolia.screen_test_core.SetScreenTestLastTimeUseCase
import com.garnolia.screen_test_core.viewmodel.ScreenTestViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val screenTestCoreModule = module {
  viewModel {
    ScreenTestViewModel(
      get<AppUIManager>(),
      get<SystemUIManager>(),
      get<SetScreenTestLastTimeUseCase>(),
      get<InterstitialShowManager>(),
      get<InAppAnalytics>()
    )
  }

  // Declared with single, so each use case is created once and shared; the view model receives
  // that same SetScreenTestLastTimeUseCase instance.
  single { GetScreenTestLastTimeUseCase(get()) }
  single { SetScreenTestLastTimeUseCase(get()) }
}
