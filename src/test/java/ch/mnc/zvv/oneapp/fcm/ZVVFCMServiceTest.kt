/*
 * Sends data pushes to the messaging service and checks the notification each kind produces. For
 * each push, a new service is created and sent one message built from key and value pairs. The
 * test then reads the app's notifications through the notification manager's shadow. The "name"
 * key selects a commuter route or kickback push, the "himid" key selects a traffic push, and a
 * push with only a title and body gives a plain one. Each notification's pending intent is
 * unwrapped to the activity a tap would start.
 */
package ch.mnc.zvv.oneapp.fcm

import android.app.Notification
import android.app.NotificationManager
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.bonus.ZVVBonusDetailsActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewActivity
import ch.mnc.zvv.oneapp.fcm.entities.Push
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The messaging service sorts a data push into the notification of its kind. */
class ZVVFCMServiceTest : AppJobTest() {

    /**
     * A new service instance is created for every push, so no instance state carries from one push
     * to the next.
     */
    private fun push(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(ZVVFCMService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").setData(mapOf(*data)).build())
    }

    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

    /**
     * The Intent a tap would start, read from the pending intent without starting it.
     */
    private fun Notification.opens() = shadowOf(contentIntent).savedIntent

    @Test
    fun aCommuterRoutePushOpensHomeWithThePush() {
        // A subscription id is present too, yet the name makes it a commuter route push that opens
        // Home.
        push("name" to "commuter route", "title" to "Your route", "body" to "S12 is late", "origin" to "Zürich HB",
            "originId" to "8503000", "subscriptionid" to "ignored for a commuter route")
        val notification = notifications.allNotifications.single()
        assertEquals("message", notification.channelId)
        assertEquals("S12 is late", shadowOf(notification).contentText.toString())
        assertEquals("Your route", shadowOf(notification).contentTitle.toString())
        val intent = notification.opens()
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        val push = intent.getParcelableExtra<Push>("Push")
        // The origin id arrives as the string "8503000" and must come out as the number 8503000.
        assertTrue(push.toString(), push is Push.CommuterRoutePush && push.originId == 8503000)
    }

    @Test
    fun aKickbackPushShowsTheBonusNotificationAndANewerOneReplacesIt() {
        push("name" to "kickback", "kickback_event" to "Added", "body" to "You earned 5 points")
        push("name" to "kickback", "kickback_event" to "Removed", "body" to "Bonus withdrawn")
        // Two kickback pushes leave a single notification, and it carries the second push's text.
        val notification = notifications.allNotifications.single()
        assertEquals("kickback", notification.channelId)
        assertEquals("Bonus withdrawn", shadowOf(notification).contentText.toString())
        assertEquals(ZVVBonusDetailsActivity::class.java.name, notification.opens().component?.className)
    }

    @Test
    fun aPushWithATitleAndBodyOnlyShowsThemAsAPlainNotificationThatOpensHome() {
        // With neither a name nor a himid, the push falls to the plain notification.
        push("title" to "New timetable", "body" to "From Sunday the S6 runs every 15 minutes")
        val notification = notifications.allNotifications.single()
        assertEquals("From Sunday the S6 runs every 15 minutes", shadowOf(notification).contentText.toString())
        assertEquals("New timetable", shadowOf(notification).contentTitle.toString())
        assertEquals(HomeActivity::class.java.name, notification.opens().component?.className)
    }

    @Test
    fun aTrafficPushOpensItsMessageAndOneTheServerDoesNotKnowOpensTheOverview() {
        // Null while there is no notification or more than one.
        fun opened() = notifications.allNotifications.singleOrNull()?.opens()?.component?.className
        // Loads the settings before the traffic pushes are sent.
        Screens.runIdling { MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true) }
        push("himid" to "H1", "title" to "Bellevue", "body" to "Trams stop elsewhere")
        // The traffic push is resolved asynchronously, so the test waits for its notification.
        Screens.idleUntil({ opened() != null }, 10_000)
        assertEquals(TrafficMessageDetailActivity::class.java.name, opened())
        push("himid" to "H99", "title" to "Unknown", "body" to "?")
        // The unknown id H99 still gets a notification, one that opens the overview and replaces
        // the H1 notification, so only one is left.
        Screens.idleUntil({ opened() == TrafficMessageOverviewActivity::class.java.name }, 10_000)
        assertEquals("?", shadowOf(notifications.allNotifications.single()).contentText.toString())
    }
}
