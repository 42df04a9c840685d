/*
 * Robolectric tests of the screen where a travel card is entered by hand. Each test builds the
 * activity, types a client number and a postcode, and then polls Screens.idleUntil until the
 * submit button enables, the screen finishes, or a dialog shows. The first test reaches the screen
 * through the login's manual button, so the intent it is built with carries whatever the login put
 * into it. The second test builds the screen with no intent and expects the not-found message for
 * a postcode that does not match the card.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The login's travel card entered by hand: Continue waits for a whole client number and a postcode, then links the card's holder as the main traveller. */
class AddSwissPassManuallyActivityTest : AppJobTest() {

    @Test
    fun aCardEnteredByHandLinksItsHolder() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.manualButton).performClick()
        // nextStartedActivity removes the intent the click queued on the login, so it is read once
        // and handed straight to the new activity, extras included.
        val card = Robolectric.buildActivity(AddSwissPassManuallyActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        val submit = card.findViewById<View>(R.id.submitButton)
        card.findViewById<EditText>(R.id.clientNumberEditText).setText("9876543210")
        // Ten digits typed come back grouped 3-3-3-1 with dashes, so the field reformats its text
        // as it changes; the assertion compares the shown text, not the raw digits.
        assertEquals("987-654-321-0", card.findViewById<EditText>(R.id.clientNumberEditText).text.toString())
        // With only the client number filled in, Continue must still be disabled.
        assertFalse("Continue before the postcode", submit.isEnabled)
        card.findViewById<EditText>(R.id.postcodeEditText).setText("8400")
        // The button enables after the postcode change has been handled, so the test waits for it
        // rather than checking at once.
        Screens.idleUntil({ submit.isEnabled }, 2_000)
        assertTrue("Continue with the client number and the postcode", submit.isEnabled)
        submit.performClick()
        // Submitting starts a lookup that does not finish at once, hence the longer wait for the
        // screen to close before the repository is read.
        Screens.idleUntil({ card.isFinishing }, 10_000)
        // The card's holder is expected as the stored main traveller, read from the repository
        // that Koin provides.
        val main = Screens.runIdling { KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java).findMainTraveller() }
        assertEquals("Beat", main?.firstname)
    }

    @Test
    fun aCardAtAnotherPostcodeIsNotFound() {
        val card = Robolectric.buildActivity(AddSwissPassManuallyActivity::class.java).setup().get()
        val submit = card.findViewById<View>(R.id.submitButton)
        card.findViewById<EditText>(R.id.clientNumberEditText).setText("9876543210")
        card.findViewById<EditText>(R.id.postcodeEditText).setText("8002")
        Screens.idleUntil({ submit.isEnabled }, 2_000)
        submit.performClick()
        // A lookup that finds no card leaves the screen open and shows a dialog; its text sits in
        // the platform's android.R.id.message view.
        Screens.idleUntil({ ShadowDialog.getLatestDialog()?.isShowing == true }, 10_000)
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(card.getString(R.string.add_swisspass_manually_not_found), message.text.toString())
        assertFalse(card.isFinishing)
    }
}
