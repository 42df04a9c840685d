package ch.sbb.swisspass

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileActivity
import ch.mnc.zvv.oneapp.integration.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The login from the profile screen, as the app runs it: the account login, then the mobile card's terms; then the logout. */
class ProfileLoginTest : SpcJobTest() {

    @Test
    fun theProfileLogsInAndActivatesTheMobileCardOnceTheTermsAreAcceptedThenLogsOut() {
        // The profile comes back from another screen first, as on a phone: it starts again, and the other one ends after.
        val started = Robolectric.buildActivity(ProfileActivity::class.java).setup().pause()
        val help = Robolectric.buildActivity(InteractionCenterActivity::class.java).setup()
        started.stop()
        help.pause()
        started.restart().resume()
        help.stop().destroy()
        val profile = logIn(started.get()) { terms ->
            assertEquals(SwissPassMobileAGBActivity::class.java.name, terms.component?.className)
        }
        Screens.idleUntil({ SwissPassMobileClient.instance.isSwissPassMobileAvailable() }, 20_000)
        assertTrue(SwissPassMobileClient.instance.isSwissPassMobileAvailable())
        assertEquals("Anna", SwissPassLoginClient.getInstance().user?.firstName)
        // A first login tells the card's receiver to take down a card that an earlier user left on the phone.
        assertTrue("no deactivate broadcast", shadowOf(profile.application).broadcastIntents.any { it.action == SwisspassMobileBroadcastReceiver.DEACTIVATE_ACTION })
        // Logged in, the profile offers the logout and no longer the login,
        Screens.idleUntil({ profile.findViewById<View>(R.id.logoutButton).isShown }, 5_000)
        assertEquals(View.GONE, profile.findViewById<View>(R.id.loginButton).visibility)
        // and greets the main traveller by name.
        assertEquals("Anna Muster", profile.findViewById<TextView>(R.id.connectedUserGreeting).text.toString())
        // The logout, once confirmed, brings the login back and leaves no progress on the screen.
        profile.findViewById<View>(R.id.logoutButton).performClick()
        Screens.idleUntil(millis = 1_000)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleUntil({ profile.findViewById<View>(R.id.loginButton).isShown }, 5_000)
        assertFalse(profile.progressDialog?.isShowing == true)
    }
}
