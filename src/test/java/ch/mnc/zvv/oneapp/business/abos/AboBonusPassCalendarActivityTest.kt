package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.integration.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** The test account's flex pass, as the drawer hands it to its calendar: a day picked there is activated. */
class AboBonusPassCalendarActivityTest : AboTravelcardTest() {

    @Test
    fun aDayPickedInTheFlexPassCalendarIsActivated() {
        val pass = BonusPassFlex(travelcards().first { it.isBonusFlex })
        val intent = Intent(Robolectric.buildActivity(Activity::class.java).get(), AboBonusPassCalendarActivity::class.java).putExtra("abo bonuspassflex", pass)
        val calendar = Robolectric.buildActivity(AboBonusPassCalendarActivity::class.java, intent).setup().get()
        Screens.idleUntil(millis = 500)
        val tomorrow = java.time.LocalDate.now().plusDays(1)
        // A day of the month that has passed has the same number, but only a day to come takes a tap.
        val cell = { generateSequence(listOf<View>(calendar.window.decorView)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<TextView>().first { it.id == R.id.calendarDayText && it.text.toString() == tomorrow.dayOfMonth.toString() && (it.parent as View).isClickable } }
        assertEquals("a day not yet activated is marked", null, cell().background)
        (cell().parent as View).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val activated = { calendar.viewModel.bonusPassFlexLive.value?.activations.orEmpty() }
        Screens.idleUntil({ activated().isNotEmpty() }, 5_000)
        assertEquals("the pass after the tap: ${calendar.viewModel.bonusPassFlexLive.value?.abo}", 9, calendar.viewModel.bonusPassFlexLive.value?.remainingDays)
        // The calendar redraws its days: the activated one is marked at once
        Screens.idleUntil(millis = 300)
        assertTrue("the activated day is not marked", cell().background != null)
    }
}
