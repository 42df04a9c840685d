package ch.mnc.zvv.oneapp.business.timetable

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionHistoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The connection search of TimetableActivity from A to B, its later connections, a day picked for it, and the search listed in the search history. */
class TimetableViewModelTest : TimetableJobTest() {

    @Test
    fun searchesConnectionsThenLaterOnesAndKeepsTheSearch() {
        val timetable = search(wiedikon, oerlikon)
        val first = timetable.tripsLiveData.value!!
        assertTrue(first.isNotEmpty())

        Screens.runIdling { timetable.loadTrips(true) }
        val more = timetable.tripsLiveData.value!!
        assertTrue(more.size > first.size)
        assertTrue(more.take(first.size) == first)

        val history = ConnectionHistoryViewModel(app)
        history.items.observeForever { }
        Screens.idleUntil({ history.items.value.orEmpty().isNotEmpty() }, 10_000)
        assertEquals("8503006", history.items.value!!.first().connection.idDestination)
    }

    @Test
    fun theMeansOfTransportChosenInTheOptionsReachTheSearch() {
        // Bus 31 runs from Zürich HB to Hegibachplatz, and so do the S6 and tram 8; with trams only, the rides are trams 4 and 8
        val hegibachplatz = stop(8591371, "Zürich, Hegibachplatz", 47.361140, 8.560450)
        val trips = search(hb, hegibachplatz, TimetableOptions(optionsTransportMeansTram = true)).tripsLiveData.value!!
        assertEquals(setOf("4", "8"), trips.flatMap { it.legs }.filter { it.type == TripResponse.LegType.JNY }.map { it.name }.toSet())
    }

    @Test
    fun aDayPickedInTheTravelTimeSheetReachesTheSearch() {
        loadSettings()
        val intent = Intent(app, TimetableActivity::class.java).putExtras(bundleOf("BUNDLE_STOP_ORIGIN" to wiedikon, "BUNDLE_STOP_DESTINATION" to oerlikon))
        val activity = Robolectric.buildActivity(TimetableActivity::class.java, intent).setup().get()
        Screens.idleUntil({ activity.timetableViewModel.tripsLiveData.value.orEmpty().isNotEmpty() }, 10_000)

        activity.findViewById<View>(R.id.travelTimeEdit).performClick()
        val picker = { ShadowDialog.getShownDialogs().filterIsInstance<DatePickerDialog>().lastOrNull { it.isShowing } }
        Screens.idleUntil({ picker() != null }, 10_000)
        // Three days on, at the time the sheet showed
        val day = Calendar.getInstance().apply { timeInMillis = activity.timetableViewModel.searchTime.get(); add(Calendar.DAY_OF_MONTH, 3) }
        picker()!!.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        picker()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<TravelTimeEditSheet>().single()
        Screens.idleUntil({ picker() == null }, 5_000)
        assertTrue("Search is enabled after a day was picked", sheet.binding!!.button.isEnabled)
        sheet.binding!!.button.performClick()

        val departure = { activity.timetableViewModel.tripsLiveData.value.orEmpty().firstOrNull()?.origin?.dateTime ?: 0L }
        Screens.idleUntil({ departure() >= day.timeInMillis - 60_000 }, 10_000)
        assertTrue("first departure ${departure()} is on the picked day ${day.timeInMillis}", departure() in day.timeInMillis - 60_000..day.timeInMillis + 7_200_000)
    }

    @Test
    fun theSameStopAsOriginAndDestinationIsRefused() {
        val timetable = search(wiedikon, wiedikon)
        assertEquals(R.string.tickets_shop_same_from_to_error, timetable.validationError.value)
        assertEquals(emptyList<TripResponse.Trip>(), timetable.tripsLiveData.value)
    }
}
