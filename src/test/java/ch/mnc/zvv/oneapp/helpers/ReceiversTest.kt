/*
 * Drives each broadcast receiver directly with onReceive and checks the effects it leaves in
 * Robolectric's shadow AlarmManager and NotificationManager, in the repository and in the offset
 * value. The shared waitFor lets the receivers' background work finish before any assertion. The
 * boot test chains three steps: a stored entry gets alarms again, a delivered alarm posts a
 * notification, and that notification's tap intent opens Home. The message test goes the other
 * way: a snackbar shown in an open screen becomes an alarm, which the test fires itself to get the
 * notification.
 */
package ch.mnc.zvv.oneapp.helpers

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.swisspass.SwissPassInfoActivity
import ch.mnc.zvv.oneapp.extensions.timeOffsetMillis
import ch.mnc.zvv.oneapp.models.AboPushNotification
import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The receivers of the travelcard-expiry alarms, of the time change and of the messages shown as notifications, run in the app. */
class ReceiversTest : AppJobTest() {

    /**
     * A getter, so every access asks Robolectric for the current test's application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up in Koin's global container on every access rather than held in a field.
     */
    private val repository get() = KoinJavaComponent.get<AboPushNotificationRepository>(AboPushNotificationRepository::class.java)

    /**
     * Each round runs the main looper's queued tasks, then sleeps 20 ms so work on other threads
     * can go on. After 10 s the loop stops and the final check fails with "timed out", unless the
     * condition came true at the last moment.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun afterABootTheExpiryAlarmsOfATravelcardAreSetAgainAndAnAlarmShowsItsNoticeWhoseTapWarnsOnHome() {
        // Lets the shadow report that exact alarms may be scheduled, so code that checks this can
        // go on to set them.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val now = System.currentTimeMillis()
        // The two times in the entry lie one day (86,400,000 ms) and two days (172,800,000 ms)
        // ahead.
        runBlocking { repository.addAbo(AboPushNotification("Travelcard", "L1", now + 86_400_000, now + 172_800_000)) }
        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // One alarm is expected for each of the entry's two times.
        waitFor { alarms.scheduledAlarms.size == 2 }
        // The earliest trigger equals the one-day time, so the alarm was restored at the stored
        // instant and not shifted.
        assertEquals(now + 86_400_000, alarms.scheduledAlarms.minOf { it.triggerAtMs })

        // The alarm is delivered by hand; the last path segment, L1, is the same as the stored
        // entry's second field.
        AlarmReceiver().onReceive(context, Intent().setData(Uri.parse("alarm://abo.first.soon.expiring/L1")))
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.size == 1 }
        // Its tap starts Home, which shows the warning
        notifications.allNotifications.single().contentIntent.send()
        // Home is built from the very intent that the tap started, so it gets what the
        // notification sent.
        Robolectric.buildActivity(HomeActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        waitFor { Screens.dialogMessage() == "Your travelcard Travelcard expires soon." }
    }

    @Test
    fun aTimeChangeClearsTheServerTimeOffset() {
        // One hour (3,600,000 ms).
        timeOffsetMillis = 3_600_000
        TimeChangedReceiver().onReceive(context, Intent(Intent.ACTION_TIME_CHANGED))
        // The offset must become null, not zero.
        assertNull(timeOffsetMillis)
    }

    @Test
    fun aMessageWhileTheAppIsOpenComesAsANotificationThroughItsAlarm() {
        // The manifest's startup provider starts the process lifecycle, as on a phone
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        // Allows exact alarms, as in the boot test.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        Robolectric.buildActivity(SwissPassInfoActivity::class.java).setup()
        showSnackbar("Your ticket is ready")
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // The message arrives as an alarm rather than as an immediate notification.
        waitFor { alarms.scheduledAlarms.isNotEmpty() }
        // The shadow AlarmManager only records alarms, so the test fires the single PendingIntent
        // itself.
        alarms.scheduledAlarms.single().operation!!.send()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Matches on the content text rather than on a count, so other notifications don't break
        // the check.
        waitFor { notifications.allNotifications.any { shadowOf(it).contentText.toString() == "Your ticket is ready" } }
    }
}
