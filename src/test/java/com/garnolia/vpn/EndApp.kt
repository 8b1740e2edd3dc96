package com.garnolia.vpn

import androidx.work.impl.WorkManagerImpl
import org.koin.core.context.stopKoin

/**
 * Ends what the Application of a test started: Koin, and WorkManager, which the next test's new
 * Application initialises again (Robolectric keeps WorkManager's instance between tests).
 */
fun endApp() {
    stopKoin()
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
}
