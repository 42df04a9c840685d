package ch.sbb.swisspass

import android.view.View
import android.widget.TextView
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.profile.ProfileActivity
import ch.mnc.zvv.oneapp.integration.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The login from the profile screen, as the app runs it: the account login, then the mobile card's terms. */
class ProfileLoginTest : SpcJobTest() {

    @Test
    fun theProfileLogsInAndActivatesTheMobileCardOnceTheTermsAreAccepted() {
        // The profile comes back from another screen first, as on a phone: it starts again.
        val profile = logIn(Robolectric.buildActivity(ProfileActivity::class.java).setup().pause().stop().restart().resume().get()) { terms ->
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
    }
}
