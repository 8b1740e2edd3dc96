/*
 * Checks under Robolectric what happens as VPN time runs out. Time is added by collecting
 * AddRemainingTimeUseCase's request from the Koin graph, then StopwatchService is started and the
 * main looper is run on so its timers fire. The tests then look in two places: the shadow
 * NotificationManager for the title of notification 1234, and the shadow Application's started
 * services for CharonVpnService with DISCONNECT_ACTION. A third test runs NotificationWorker
 * through WorkManager and expects the same notice. Each test ends with endApp, so Koin and
 * WorkManager are built again for the next one.
 */
package com.garnolia.common

import com.garnolia.vpn.endApp
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garnolia.common.use_case.AddRemainingTimeUseCase
import com.garnolia.vpn.NotificationWorker
import com.garnolia.vpn.R
import com.garnolia.vpn.service.StopwatchService
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.strongswan.android.logic.CharonVpnService
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExpiryTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each read shadows the NotificationManager again rather than keeping one
     * captured when the test object was built.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @After
    fun tearDown() {
        endApp()
    }

    /**
     * Null when no notification with that id is posted, which is what the past-finish test
     * expects.
     */
    private fun title(id: Int) = notifications.getNotification(id)?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    private fun startStopwatch() {
        // startCommand(0, 1) passes no flags and start id 1, so onCreate and onStartCommand run
        // directly on the test thread.
        Robolectric.buildService(StopwatchService::class.java).create().startCommand(0, 1)
    }

    @Test
    fun lastSecondsPostTheExpiryNoticeThenDisconnect() {
        // Three seconds of time are added here. After the next idle the notice is already up, but
        // the disconnect has not been started yet.
        runBlocking { GlobalContext.get().get<AddRemainingTimeUseCase>().buildRequest(3_000L).collect() }
        startStopwatch()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.your_connection_is_in_dangers), title(1234))
        assertNull(shadowOf(app).nextStartedService)

        // Four seconds is past the three added at the start, so the finish has been reached and
        // the disconnect start should now be queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val disconnect = shadowOf(app).nextStartedService
        assertEquals(CharonVpnService::class.java.name, disconnect.component?.className)
        assertEquals(CharonVpnService.DISCONNECT_ACTION, disconnect.action)
    }

    @Test
    fun finishTimeInThePastDisconnectsAtOnce() {
        // No time was added, so starting the stopwatch is expected to queue the disconnect
        // straight away.
        startStopwatch()
        assertEquals(CharonVpnService.DISCONNECT_ACTION, shadowOf(app).nextStartedService.action)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(title(1234))
    }

    @Test
    fun workerPostsTheExpiryNotice() {
        val request = OneTimeWorkRequest.from(NotificationWorker::class.java)
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        var waits = 0
        // WorkManager runs the worker off the main thread, so the loop idles the looper and sleeps
        // until the work reaches a finished state. With 1,000 rounds of 20 ms each, it gives up
        // after about 20 s plus idle time.
        while (workManager.getWorkInfoById(request.id).get()?.state?.isFinished != true) {
            check(waits++ < 1_000) { "worker did not run" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(app.getString(R.string.your_connection_is_in_dangers), title(1234))
    }
}
