/*
 * Starts Koin once per process when the Application is created, with Android logging, the
 * application context, Koin's WorkManager factory and six feature modules. Every get(), koinInject
 * and koinViewModel in the app resolves against this container.
 */
package com.garnolia.vpn

import android.app.Application
import com.garnolia.adblocker_core.di.adBlockerCoreModule
import com.garnolia.local_preferences.preferencesModule
import com.garnolia.screen_test_core.di.screenTestCoreModule
import com.garnolia.speed_test_core.speedTestCoreModule
import com.garnolia.vpn.di.appModule
import com.garnolia.vpn_core.vpnCoreModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin

class MixVpnApp : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidLogger()
            androidContext(this@MixVpnApp)
            // WorkManager is started here with Koin's worker factory, so the worker { } definitions
            // are used.
            workManagerFactory()
            // Singles are created lazily at first use, so this list order does not have to follow
            // the order in which definitions depend on each other.
            modules(appModule, speedTestCoreModule, screenTestCoreModule, preferencesModule, adBlockerCoreModule, vpnCoreModule)
        }
    }
}
