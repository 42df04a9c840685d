/*
 * Drives TimetableActivity and SearchStopActivity under Robolectric against the backend that
 * Screens.useBackend selects, and reads results from the activities' view models and views. Each
 * test builds its activity, then waits with Screens.idleUntil before it asserts. That wait is
 * either for the queued main looper work or for a condition, with a timeout in milliseconds. Stops
 * reach the timetable in two ways: through the BUNDLE_STOP_ORIGIN and BUNDLE_STOP_DESTINATION
 * extras, or as the result of a stop search handed back through the activity shadow.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopCallbacks
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The stop picked in the stop search that the To field opens becomes the timetable's destination; the timetable's From search finds addresses too; a start equal to the destination shows one dialog, after which a right search lists its trips; the chosen time shows under the collapsed search card, and Now beside it searches from the present again. */
class TimetableActivityTest : AppJobTest() {

    @Test
    fun theStopPickedInTheSearchBecomesTheDestination() {
        Screens.useBackend()
        // setup() takes the activity through create, start and resume, so its first load is queued
        // before the wait.
        val timetable = Robolectric.buildActivity(TimetableActivity::class.java).setup().get()
        Screens.idleUntil()
        // Focusing the destination field starts the stop search, and nothing is clicked here; the
        // started intent is picked up next.
        timetable.findViewById<View>(R.id.destinationTextInputEditText).requestFocus()
        // The intent is taken off the shadow's queue and reused twice: it builds the search
        // activity, and it later matches the result to this request.
        val searchIntent = shadowOf(timetable).nextStartedActivity
        val search = Robolectric.buildActivity(SearchStopActivity::class.java, searchIntent).setup().get()
        val oerlikon = Stop(8503006, "Zürich Oerlikon", 47.4115, 8.5441, true, false, true, false, "Zurich Oerlikon", "8503006")
        // Calling the callback with the stop fills the search activity's result code and result
        // intent, which the shadow then exposes.
        SearchStopCallbacks(search, 4).invoke(oerlikon)
        // The search's result is delivered to the timetable as if the search screen had finished.
        shadowOf(timetable).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertEquals(oerlikon, timetable.timetableViewModel.toStop.get())
    }

    @Test
    fun theOriginSearchFindsAnAddress() {
        Screens.useBackend()
        // The search is opened directly with the origin request type, which is why its screen must
        // show "From".
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchStopActivity::class.java).putExtra("request", SearchRequestType.TIMETABLE_ORIGIN_REQUEST)
        val search = Robolectric.buildActivity(SearchStopActivity::class.java, intent).setup().get()
        assertTrue("From" in Screens.texts(search))
        search.viewModel.searchText.set("Bahnhofstr")
        search.viewModel.searchStops()
        // The stop search answers asynchronously, so the test waits up to 10 s for a non-empty
        // list.
        Screens.idleUntil({ search.viewModel.stops.value.orEmpty().isNotEmpty() }, 10_000)
        // Exactly one entry comes back, and its name is a street address rather than a station.
        assertEquals(listOf("Bahnhofstrasse, 8001 Zürich"), search.viewModel.stops.value!!.map { it.name })
    }

    @Test
    fun theChosenTimeShowsUnderTheCollapsedCard() {
        Screens.useBackend()
        val central = Stop(8591067, "Zürich, Central", 47.376868, 8.543893, true, false, true, false, "Zurich Central", "8591067")
        val oerlikon = Stop(8503006, "Zürich Oerlikon", 47.4115, 8.5441, true, false, true, false, "Zurich Oerlikon", "8503006")
        // Both stops arrive as extras, so the activity searches on start without any input.
        val intent = Intent(RuntimeEnvironment.getApplication(), TimetableActivity::class.java).putExtra("BUNDLE_STOP_ORIGIN", central).putExtra("BUNDLE_STOP_DESTINATION", oerlikon)
        val timetable = Robolectric.buildActivity(TimetableActivity::class.java, intent).setup().get()
        Screens.idleUntil({ timetable.timetableViewModel.tripsLiveData.value.orEmpty().isNotEmpty() }, 10_000)
        assertEquals(true, timetable.timetableViewModel.isViaVisible.get())
        val label = timetable.findViewById<TextView>(R.id.emptyText)
        val shown = Rect()
        // A visible rectangle as tall as the label means the collapsed card does not clip it.
        assertTrue(label.getGlobalVisibleRect(shown) && shown.height() == label.height)
        assertEquals(timetable.timetableViewModel.timeText.get(), label.text.toString())
        // A later day chosen, then Now beside the label: the search runs from the present again.
        val before = label.text.toString()
        // 86_400_000 ms is 24 h, so the selected time falls on the next day.
        timetable.timetableViewModel.tripSearch.selectedTime.set(System.currentTimeMillis() + 86_400_000L)
        timetable.loadTimetable()
        Screens.idleUntil({ label.text.toString() != before }, 10_000)
        // The label's text up to its first space is taken as the day part. The next wait ends once
        // the label no longer starts with it.
        val tomorrow = label.text.toString().substringBefore(' ')
        timetable.findViewById<View>(R.id.travelTimeRefresh).performClick()
        Screens.idleUntil({ !label.text.startsWith(tomorrow) }, 10_000)
        // The message shows both texts if the label still starts with the later day.
        assertTrue(tomorrow + " / " + label.text, !label.text.startsWith(tomorrow))
        // The label changes before the search asks; its trips from now come inside the test, or a later test's main looper would run its rest.
        Screens.idleUntil({ timetable.timetableViewModel.isLoading.value == false && timetable.timetableViewModel.tripsLiveData.value.orEmpty().firstOrNull()?.origin?.dateTime?.let { it < System.currentTimeMillis() + 43_200_000L } == true }, 10_000)
    }

    @Test
    fun aStartEqualToTheDestinationShowsOneDialogAndARightSearchFollows() {
        Screens.useBackend()
        // The remote settings are loaded before the activity starts, blocking until they are in.
        runBlocking { MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true) }
        val central = Stop(8591067, "Zürich, Central", 47.376868, 8.543893, true, false, true, false, "Zurich Central", "8591067")
        val intent = Intent(RuntimeEnvironment.getApplication(), TimetableActivity::class.java).putExtra("BUNDLE_STOP_ORIGIN", central).putExtra("BUNDLE_STOP_DESTINATION", central)
        val timetable = Robolectric.buildActivity(TimetableActivity::class.java, intent).setup().get()
        Screens.idleUntil()
        // the list's loading row of later trips asks for them, as its scroll listener does
        Screens.runIdling { timetable.fetchDetails() }
        Screens.idleUntil()
        // Dismissed dialogs stay in the shadow's list, so only those still showing count.
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
        // The list must hold this one message. This proves that the first load and the request for
        // later trips together showed a single dialog.
        assertEquals(listOf("Start and destination must differ."), shown.map { it.findViewById<TextView>(android.R.id.message).text.toString() })

        (shown.single() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Oerlikon comes back as a stop search's result, so start and destination now differ.
        TimetableCallback(timetable, 1).onActivityResult(Stop(8503006, "Zürich Oerlikon", 47.4115, 8.5441, true, false, true, false, "Zurich Oerlikon", "8503006"))
        Screens.idleUntil({ timetable.timetableViewModel.tripsLiveData.value.orEmpty().isNotEmpty() }, 10_000)
        // After the valid search, no dialog is left showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
