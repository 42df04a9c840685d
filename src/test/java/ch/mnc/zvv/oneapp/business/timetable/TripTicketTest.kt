package ch.mnc.zvv.oneapp.business.timetable

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderTest
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketSummaryActivity
import ch.mnc.zvv.oneapp.helpers.getPreferences
import ch.mnc.zvv.oneapp.integration.R
import ch.sbb.swisspass.SpcStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** A logged-in user buys the ticket of a connection: its options (no empty message), the summary once the terms are accepted, the finger, then the payment, and at the tenth ticket the review request (a class of its own: the login stays in the process's database). */
class TripTicketTest : TimetableJobTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun startTheLoginServer() {
            SpcStub.port
        }
    }

    /** The next screen of [type] started (the login's screens are started before). */
    private fun started(type: Class<*>): Intent {
        var next: Intent? = null
        val shadow = shadowOf(app)
        Screens.idleUntil({ generateSequence { shadow.nextStartedActivity }.firstOrNull { it.component?.className == type.name }?.also { next = it } != null }, 10_000)
        return next ?: throw AssertionError("${type.simpleName} was not started")
    }

    @Test
    fun aLoggedInUserBuysTheTripsTicketAndAtTheTenthTicketHomeAsksForAReview() {
        logIn()
        val (activity, _) = openTheFirstTrip()
        activity.findViewById<View>(R.id.fab).performClick()

        // The loaded user is the ticket's traveller, and Next hands their offer to the summary
        val options = Robolectric.buildActivity(TimetableTicketOptionsActivity::class.java, started(TimetableTicketOptionsActivity::class.java)).setup().get()
        Screens.idleUntil({ options.viewModel.travellerItems.isNotEmpty() }, 10_000)
        assertEquals(listOf("Single ticket"), options.viewModel.getTravellerOffers().map { it.offer.productName })
        assertEquals("the options' message (a dialog shows unless null)", null, options.viewModel.messageLive.value)
        options.findViewById<View>(R.id.button).performClick()
        val summary = started(TimetableTicketSummaryActivity::class.java)

        val screen = Robolectric.buildActivity(TimetableTicketSummaryActivity::class.java, summary).setup().get()
        // Buy waits for the terms
        assertTrue("Buy was enabled before the terms", !screen.findViewById<View>(R.id.confirmButton).isEnabled)
        screen.findViewById<View>(R.id.termsSwitch).performClick()
        assertTrue("Buy stayed disabled after the terms", screen.findViewById<View>(R.id.confirmButton).isEnabled)
        // With biometrics on, the order waits for the finger; the sensor's lockout only shows its text
        screen.viewModel.biometric = true
        val message = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text.toString() }
        val prompted = { screen.findViewById<View>(R.id.confirmButton).performClick(); Screens.idleUntil({ ShadowBiometricPrompt.getCurrentPrompt() != null }, 5_000) }
        prompted()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts")
        Screens.idleUntil({ "Too many attempts" in message() }, 10_000)
        assertTrue(message(), "Too many attempts" in message())
        prompted()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Screens.idleUntil({ "payment method" in message() }, 10_000)
        assertTrue(message(), "payment method" in message())

        // Paid by the test's own call (the billing gate): the lifetime's tenth ticket has Home ask the store for a review
        ShadowDialog.getLatestDialog()?.dismiss()
        TicketOrderTest.saveACard()
        getPreferences().edit().putInt("prefs tickets count", 9).commit()
        prompted()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        val sheet = Robolectric.buildActivity(TransactionSheetActivity::class.java, started(TransactionSheetActivity::class.java)).setup().get()
        TicketOrderTest.setPaid()
        TicketOrderTest.payByVisa(sheet)
        Screens.idleUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); TicketOrderTest.firstPurchaseButton()?.isShown == true }, 20_000)
        TicketOrderTest.firstPurchaseButton()!!.performClick()
        val home = started(HomeActivity::class.java)
        assertTrue("Home was not asked for the review", home.getBooleanExtra("SHOW APP REVIEW", false))
        // Home's drawer now holds the travel card page, whose logo animates endlessly: frames come as time passes, as on a phone
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        val review = ShadowLog.getLogsForTag("PlayCore").map { it.msg }
        assertTrue(review.toString(), review.any { "requestInAppReview" in it })
    }
}
