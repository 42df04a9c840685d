package ch.mnc.zvv.oneapp.business.timetable

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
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

/** The connection search of TimetableActivity from A to B, its later and earlier connections in time, a day picked for it, a row swiped to save its trip, and the search listed in the search history. */
class TimetableViewModelTest : TimetableJobTest() {

    @Test
    fun searchesConnectionsThenLaterOnesAndKeepsTheSearch() {
        val timetable = search(wiedikon, oerlikon)
        val first = timetable.tripsLiveData.value!!
        assertTrue(first.isNotEmpty())

        Screens.runIdling { timetable.loadTrips(false) }
        val more = timetable.tripsLiveData.value!!
        assertTrue(more.size > first.size)
        assertTrue(more.take(first.size) == first)
        // Earlier connections go before them: the list stays in the order of time
        Screens.runIdling { timetable.loadTrips(true) }
        val all = timetable.tripsLiveData.value!!
        assertTrue(all.size > more.size && all.takeLast(more.size) == more)
        assertEquals(all.map { it.origin.dateTime!! }.sorted(), all.map { it.origin.dateTime!! })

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
        // and two hours on (or back, late in the day) on the hours wheel, the first of the sheet's wheels
        val hours = if (day.get(Calendar.HOUR_OF_DAY) < 12) 2 else -2
        val wheel = (sheet.binding!!.composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false).first { SemanticsActions.ScrollBy in it.config }
        wheel.config[SemanticsActions.ScrollBy].action!!.invoke(0f, hours * wheel.size.height / 3f)
        Screens.idleUntil(millis = 1_000)
        day.add(Calendar.HOUR_OF_DAY, hours)
        sheet.binding!!.button.performClick()
        assertEquals(day.timeInMillis, activity.timetableViewModel.searchTime.get())

        // The connections from the picked time (earlier ones may be listed before them)
        val departures = { activity.timetableViewModel.tripsLiveData.value.orEmpty().mapNotNull { it.origin.dateTime } }
        val onTheDay = { departures().any { it in day.timeInMillis - 60_000..day.timeInMillis + 7_200_000 } }
        Screens.idleUntil(onTheDay, 10_000)
        assertTrue("departures ${departures()} from the picked time ${day.timeInMillis}", onTheDay())
    }

    @Test
    fun aRowFillsTheListAndASwipeToTheRightSavesItsTripAndKeepsTheList() {
        loadSettings()
        val intent = Intent(app, TimetableActivity::class.java).putExtras(bundleOf("BUNDLE_STOP_ORIGIN" to wiedikon, "BUNDLE_STOP_DESTINATION" to oerlikon))
        val activity = Robolectric.buildActivity(TimetableActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.resultList)
        val row = { list.findViewHolderForAdapterPosition(1)?.itemView }
        val trips = { activity.timetableViewModel.tripsLiveData.value.orEmpty() }
        Screens.idleUntil({ trips().isNotEmpty() }, 10_000)
        Screens.idleUntil({ row() != null }, 10_000)
        assertEquals(list.width - list.paddingLeft - list.paddingRight, row()!!.width)

        // The row's trip follows the loading row of earlier connections; a drag to the right uncovers "Save trip"
        val trip = trips().first()
        val y = row()!!.top + row()!!.height / 2f
        val t0 = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, t: Long) = MotionEvent.obtain(t0, t0 + t, action, x, y, 0).also { list.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, list.width * 0.05f, 0)
        for (i in 1..20) { send(MotionEvent.ACTION_MOVE, list.width * (0.05f + 0.85f * i / 20), i * 16L); Screens.idleUntil(null, 16) }
        send(MotionEvent.ACTION_UP, list.width * 0.9f, 21 * 16L)
        Screens.idleUntil({ activity.homeViewModel.isTripSaved(trip) }, 10_000)
        assertTrue(activity.homeViewModel.isTripSaved(trip))
        // the save loads the search again, and its trips stay in the list
        Screens.idleUntil(millis = 3_000)
        assertTrue(activity.timetableViewModel.tripsLiveData.value!!.any { it.ctxRecon == trip.ctxRecon })
    }

    @Test
    fun theSameStopAsOriginAndDestinationIsRefused() {
        val timetable = search(wiedikon, wiedikon)
        assertEquals(R.string.tickets_shop_same_from_to_error, timetable.validationError.value)
        assertEquals(emptyList<TripResponse.Trip>(), timetable.tripsLiveData.value)
    }
}
