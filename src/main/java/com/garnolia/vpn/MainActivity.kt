package com.garnolia.vpn

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.garnolia.base.AppOpenShowManager
import com.garnolia.base.InterstitialShowManager
import com.garnolia.base.RewardedShowManager
import com.garnolia.base.WaiterInterstitialShowManager
import com.garnolia.theme.MixVPNTheme
import com.garnolia.vpn.di.impl.ads.AppOpenShowManagerImpl
import com.garnolia.vpn.di.impl.ads.EarnTimeInterstitialShowManager
import com.garnolia.vpn.di.impl.ads.InterstitialShowManagerImpl
import com.garnolia.vpn.di.impl.ads.RewardedShowManagerImpl
import com.garnolia.vpn.ui.MainAppContainer
import org.koin.android.ext.android.getKoin
import org.koin.compose.KoinContext

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad managers need the Activity, so they are built here and registered in Koin by
        // interface before the screens that inject them are composed.
        val koin = getKoin()
        koin.declare<InterstitialShowManager>(InterstitialShowManagerImpl(this, koin.get(), koin.get()), allowOverride = true)
        koin.declare<WaiterInterstitialShowManager>(EarnTimeInterstitialShowManager(this, koin.get(), koin.get()), allowOverride = true)
        koin.declare<RewardedShowManager>(RewardedShowManagerImpl(this, koin.get()), allowOverride = true)
        koin.declare<AppOpenShowManager>(AppOpenShowManagerImpl(this, koin.get()), allowOverride = true)
        setContent {
            // Hands the screens the Koin the Application started now, not one cached by an earlier start.
            KoinContext(koin) {
                MixVPNTheme {
                    MainAppContainer()
                }
            }
        }
    }
}
