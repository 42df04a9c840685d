package ch.mnc.zvv.oneapp.business.abos

import android.view.View
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.RefundReasonCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The test account's travelcard, as the drawer's details refund it: a reason other than the exchange goes on to the last validity day of the refund. */
class AboRefundReasonActivityTest : AboTravelcardTest() {

    @Test
    fun anotherReasonGoesOnToTheLastValidityDayOfTheRefund() {
        val screen = reasonScreen()
        screen.findViewById<View>(R.id.reasonOther).performClick()
        val last = Robolectric.buildActivity(AboRefundLastValidityActivity::class.java, started(screen, AboRefundLastValidityActivity::class.java)).setup().get()
        Screens.idleUntil(millis = 500)
        val offer = last.viewModel.refundOffer
        assertEquals(RefundReasonCode.REFUND_AFTER_VALIDITY_START, offer.refundReasonCode)
        assertTrue("the last day ${offer.validUntil} shown: ${Screens.texts(last)}", offer.validUntil!! in Screens.texts(last))
        // The day under it is the same day, in the app's zone (not the day before on a phone clock in another zone).
        val day = java.time.LocalDate.parse(offer.validUntil, java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        assertTrue(Screens.texts(last).toString(), java.time.format.DateTimeFormatter.ofPattern("MMMM d, yyyy").format(day) in Screens.texts(last))

        // Its field opens the date picker, which sets the last validity day.
        last.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.emailInputLayout).editText!!.performClick()
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        val chosen = java.time.LocalDate.now().plusDays(30)
        picker.datePicker.updateDate(chosen.year, chosen.monthValue - 1, chosen.dayOfMonth)
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick()
        Screens.idleUntil(millis = 500)
        val picked = java.time.Instant.ofEpochMilli(last.viewModel.lastValidity.value!!).atZone(java.time.ZoneId.of("Europe/Zurich")).toLocalDate()
        assertEquals(Screens.texts(last).toString(), chosen, picked)
        // Valid until shows the chosen day's offer once it has come, not the offer before it.
        assertEquals(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy").format(chosen), last.viewModel.offer.validUntil)
        assertEquals(last.viewModel.offer.validUntil, last.findViewById<android.widget.TextView>(R.id.validUntilTitleTv).text.toString())
    }
}
