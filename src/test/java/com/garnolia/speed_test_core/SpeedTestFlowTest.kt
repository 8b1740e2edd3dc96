/*
 * Runs the speed test against StandInServer under Robolectric. The ViewModel is taken from Koin
 * after MainActivity is created, and the tests send it, in order, the events its screen would
 * send, then poll currentState while idling the main looper. Another test collects
 * NetworkSpeedTestRepository's download flow directly. Another broadcasts a connectivity change
 * and checks notification 1401 and its speed_test deep link. The last points the
 * mixvpn.speedtest.url system property at a closed port to reach the error screen.
 */
package com.garnolia.speed_test_core

import com.garnolia.vpn.endApp
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garnolia.base.Resource
import com.garnolia.vpn.MainActivity
import java.net.ServerSocket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.SpeedTestStandIn
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SpeedTestFlowTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        endApp()
    }

    /** MainActivity declares the ad managers the ViewModel takes; the rest comes from the Application's Koin. */
    private fun viewModel(): SpeedTestViewModel {
        Robolectric.buildActivity(MainActivity::class.java).create()
        // The return type SpeedTestViewModel is inferred from the function signature, so Koin is
        // asked for that type.
        return GlobalContext.get().get()
    }

    /** Runs the main looper's due work until [done]; the tests' network runs on jspeedtest's own threads. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // Sleeping lets the network threads make progress between idles, and the 30 s deadline
            // turns a hang into a failure.
            Thread.sleep(20)
        }
    }

    /** The events the test screen sends: Run, the download on entering it, then the upload when its animation ends. */
    @Test
    fun runAgainstLocalServer_showsDownloadThenUpload_andSavesLastTime() {
        StandInServer.start()
        val before = System.currentTimeMillis()
        val model = viewModel()

        model.setEvent(SpeedTestContract.Event.OnClickRunTest)
        model.setEvent(SpeedTestContract.Event.OnStartDownloadTest)
        idleUntil { model.currentState.downloadSpeed > 0f }
        // Upload is still 0 here, so the download is checked on its own before any upload event is
        // sent.
        assertEquals(0f, model.currentState.uploadSpeed)

        model.setEvent(SpeedTestContract.Event.OnFinishDownloadTestAnimation)
        model.setEvent(SpeedTestContract.Event.OnStartUploadTest)
        idleUntil { model.currentState.uploadSpeed > 0f }
        // SpeedTestStandIn counted exactly 10,000,000 bytes arriving for the upload.
        assertEquals(10_000_000L, SpeedTestStandIn.uploadedBytes)

        model.setEvent(SpeedTestContract.Event.OnFinishUploadTestAnimation)
        // The result screen is awaited only after the upload animation event. After that, the
        // saved time is read through GetSpeedTestLastTimeUseCase.
        idleUntil { model.currentState.screenState == SpeedTestScreenState.ResultScreen }
        val saved = runBlocking { GlobalContext.get().get<GetSpeedTestLastTimeUseCase>().buildRequest(null).first() }
        assertTrue(saved is Resource.Success && saved.data >= before)
    }

    @Test
    fun downloadEndsWithItsResult() {
        StandInServer.start()
        // Called for the activity and Koin setup it performs before the repository is resolved.
        viewModel()
        val results = runBlocking {
            // toList waits for the flow to complete, and withTimeout fails the test after 20 s if
            // it never does.
            withTimeout(20_000) { GlobalContext.get().get<NetworkSpeedTestRepository>().startDownloadTest().toList() }
        }
        val last = results.last()
        // The test takes a progress of Float.MAX_VALUE on the last emission as the finished
        // result, with a speed above 0.
        assertTrue(last is Resource.Success && last.data.progress == Float.MAX_VALUE && last.data.speed > 0f)
    }

    @Test
    fun connectionChangedBroadcast_postsNotificationOpeningSpeedTest() {
        context.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        // Idling the main looper delivers the broadcast, so the notification is posted before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(1401)
        assertEquals(context.getString(com.garnolia.vpn.R.string.your_connection_has_changed), shadowOf(notification).contentTitle.toString())
        // The tap intent carries the speed_test deep link, so the notification opens the speed
        // test.
        assertEquals("mixvpn://app/speed_test", shadowOf(notification.contentIntent).savedIntent.dataString)
    }

    @Test
    fun serverUnreachable_givesErrorScreen() {
        // Binding port 0 gets a free port, and use closes the socket, so nothing is left listening
        // on that port.
        val closedPort = ServerSocket(0).use { it.localPort }
        val previous = System.getProperty("mixvpn.speedtest.url")
        // Set before viewModel(), so the address is in place when the run starts.
        System.setProperty("mixvpn.speedtest.url", "http://127.0.0.1:$closedPort")
        try {
            val model = viewModel()
            model.setEvent(SpeedTestContract.Event.OnClickRunTest)
            model.setEvent(SpeedTestContract.Event.OnStartDownloadTest)
            idleUntil { model.currentState.screenState == SpeedTestScreenState.ErrorScreen }
        } finally {
            // Restores the previous value or clears the property, so later tests in the same JVM
            // do not see the closed port.
            if (previous == null) System.clearProperty("mixvpn.speedtest.url") else System.setProperty("mixvpn.speedtest.url", previous)
        }
    }
}
