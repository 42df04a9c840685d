package ch.mnc.zvv.oneapp.helpers

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import ch.mnc.zvv.oneapp.business.App
import ch.mnc.zvv.oneapp.extensions.timeOffsetMillis
import ch.mnc.zvv.oneapp.models.AboPushNotification
import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** The receivers of the travelcard-expiry alarms and of the time change, run in the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ReceiversTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val repository get() = KoinJavaComponent.get<AboPushNotificationRepository>(AboPushNotificationRepository::class.java)

    @After
    fun stopTheApp() {
        stopKoin()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun aTimeChangeClearsTheServerTimeOffset() {
        timeOffsetMillis = 3_600_000
        TimeChangedReceiver().onReceive(context, Intent(Intent.ACTION_TIME_CHANGED))
        assertNull(timeOffsetMillis)
    }
}
