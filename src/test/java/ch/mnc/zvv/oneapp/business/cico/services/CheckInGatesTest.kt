/*
 * Checks how the app's check-in gates, its journey-end reminder and its notification prompts
 * behave, using the services Koin already holds. Each test either calls a service directly or
 * builds the activity. It then reads the resulting state, the notifications posted through the
 * NotificationManager shadow, or the intents and permission requests the activity made.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.databinding.CicoRequirementsBinding
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.business.cico.OnboardingCicoActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.fcm.NotificationType
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.beout.BeOutTransition
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.zalririx.sdk.api.domains.Instant

/** The app's check-in gates, its BeOut reminder and its settings, with the app's own Koin singletons. */
class CheckInGatesTest : AppJobTest() {

    /**
     * Resolves from the global Koin context by reified type, so the tests get the instances the
     * app itself uses.
     */
    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    /**
     * A getter, so each use takes the shadow of the application's current NotificationManager.
     */
    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

    @Test
    fun withoutAConfirmedPhoneNumberCheckInAccessIsDenied() {
        val checker = koin<CicoAccessChecker>()
        // Set false first so the assert proves refreshZalririxAccess denied access, not a leftover
        // value.
        checker.zalririxAccessDenied = false
        runBlocking { checker.refreshZalririxAccess() }
        assertTrue(checker.zalririxAccessDenied)
        assertEquals("Your phone number must be confirmed again.", checker.phoneNumberTokenFlow.value)
    }

    @Test
    fun aSubjectThatThePhoneNumberIsNotConfirmedForIsQuarantined() {
        assertTrue(runBlocking { koin<CicoService>().checkQuarantine("cico-0000000000000000", "+41791234567", false) })
    }

    @Test
    fun aScheduledBeOutInTheBackgroundPostsTheJourneyEndReminder() {
        // The listener is called directly with a scheduled transition whose countdown ends now and
        // whose callback does nothing. single() also fails the test if no notification, or more
        // than one, was posted.
        koin<BeOutListener>().handleTransition(BeOutTransition.Scheduled(BeOutState.Planned(Instant.now()) { }))
        val notification = notifications.allNotifications.single()
        assertEquals("cico", notification.channelId)
        assertEquals("Your journey will end soon.", shadowOf(notification).contentText.toString())
        // savedIntent is the intent the notification's PendingIntent wraps, so tapping it must
        // open HomeActivity with the JOURNEY_END_SOON type.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        assertEquals(NotificationType.JOURNEY_END_SOON, intent.getSerializableExtra("NOTIFICATION TYPE"))
    }

    /**
     * Idles so the latest dialog shows, presses its positive button, then idles again so the
     * click's work runs before the caller checks it. The cast fails if that dialog is not an
     * androidx AlertDialog.
     */
    private fun confirmDialog() {
        Screens.idleUntil()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleUntil()
    }

    @Test
    fun theNotificationsButtonAsksAndroidToAllowThemAndGoesOnceAllowed() {
        val activity = Robolectric.buildActivity(OnboardingCicoActivity::class.java).setup().get()
        val button = (activity.binding as CicoRequirementsBinding).secondaryButton
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertEquals("Allow notifications to be reminded to check out.", Screens.dialogMessage())
        confirmDialog()
        // The last permission request supplies the request code and permissions that are fed back
        // below.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The grant is made in the shadow first so a later permission check agrees. The 0 is
        // PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun smartStopTurnedOnWhileNotificationsAreBlockedOpensTheirSettings() {
        // Notifications are blocked before the activity starts, so turning smart stop on finds
        // them blocked.
        notifications.setNotificationsEnabled(false)
        val activity = Robolectric.buildActivity(CicoSettingsActivity::class.java).setup().get()
        activity.onSmartStopChanged(true)
        assertEquals("Smart stop needs notifications. Allow them in the settings.", Screens.dialogMessage())
        confirmDialog()
        val settings = shadowOf(activity).nextStartedActivity
        // These are the platform's Settings.ACTION_APP_NOTIFICATION_SETTINGS and
        // EXTRA_APP_PACKAGE, aimed at this app's package.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(activity.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }
}
