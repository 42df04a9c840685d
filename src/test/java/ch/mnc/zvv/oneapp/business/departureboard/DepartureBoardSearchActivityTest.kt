/*
 * Drives DepartureBoardSearchActivity under Robolectric, opened on a stop passed as the "stop"
 * extra, and checks what its screens show. Each test first loads the remote settings with
 * MulticardViewModel.loadSettings(true), blocking, and then builds the activity. It then waits
 * with Screens.idleUntil for the board's rows, which are recognised by texts starting with "from "
 * for departures or "to " for arrivals. The chip test reads the DepartureBoardFragment's viewModel
 * directly, so that it can compare what is shown with the items the board holds. The map test
 * takes the intent the board starts and builds MapActivity from it by hand.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.business.timetable.TravelTimeEditSheet
import ch.mnc.zvv.oneapp.business.map.LineDetailsFragment
import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The departure board opened on a stop (as a stop's QR code opens it) shows that stop's departures at once; a line's chip shows that line's departures only, and un-chosen the whole board again; a departure opens its line on the map, drawn there; Arrival in the travel-time sheet shows the stop's arrivals. */
class DepartureBoardSearchActivityTest : AppJobTest() {

    @Test
    fun showsTheDeparturesOfTheStopItWasOpenedOn() {
        val app = RuntimeEnvironment.getApplication()
        // The settings are loaded before the activity exists, since the board's timetable source
        // is named by the remote settings.
        runBlocking { MulticardViewModel(app).loadSettings(true) }
        val hb = Stop(8503000, "Zürich HB", 47.378177, 8.540192, true, false, true, false, "zurich hb", hafasId = "8503000")
        val intent = Intent(app, DepartureBoardSearchActivity::class.java).putExtra("stop", hb)
        val activity = Robolectric.buildActivity(DepartureBoardSearchActivity::class.java, intent).setup().get()
        // A departure row's text starts with "from ", so the wait ends as soon as the first
        // departure is on screen, or after the 10_000 limit.
        Screens.idleUntil({ Screens.texts(activity).any { it.startsWith("from ") } }, 10_000)
        val texts = Screens.texts(activity)
        // The message lists every text on screen, so a failure shows what the board did display
        // instead.
        assertTrue(texts.toString(), "Zürich HB" in texts && texts.any { it.startsWith("from ") })
    }

    /**
     * A fixed 360x720dp xhdpi screen gives the chip row and the list a known width, so the layout
     * check below measures the same layout on every run.
     */
    @Test @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun aLineChipFiltersTheBoard() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { MulticardViewModel(app).loadSettings(true) }
        val bellevue = Stop(8591046, "Zürich, Bellevue", 47.366916, 8.545091, true, false, true, false, "zurich, bellevue", hafasId = "8591046")
        val activity = Robolectric.buildActivity(DepartureBoardSearchActivity::class.java, Intent(app, DepartureBoardSearchActivity::class.java).putExtra("stop", bellevue)).setup().get()
        val chips = activity.findViewById<ViewGroup>(R.id.filterLayout)
        // More than one chip means the board has loaded departures of at least two lines, which
        // the second half of the test needs.
        Screens.idleUntil({ chips.childCount > 1 }, 10_000)
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains "8", ignoring case. single()
        // therefore fails the test if no chip, or more than one chip (for example one for a line
        // "18"), matches.
        val eight = ArrayList<View>().also { chips.findViewsWithText(it, "8", View.FIND_VIEWS_WITH_TEXT) }.single()
        eight.performClick()
        // Exactly one DepartureBoardFragment is expected. Its viewModel's items are what the list
        // shows.
        val board = activity.supportFragmentManager.fragments.filterIsInstance<DepartureBoardFragment>().single().viewModel
        Screens.idleUntil()
        // Rows without a departure are dropped by mapNotNull, so only the departures themselves
        // must all be line "8".
        assertEquals(setOf("8"), board.items.value.orEmpty().mapNotNull { it.departure?.transportName }.toSet())
        // The other lines' chips are veiled, the chosen one is not; the departures stand below the chips
        val veils = (0 until chips.childCount).associate { i -> (chips.getChildAt(i) as ViewGroup).let { (it.getChildAt(0) as TextView).text.toString() to it.getChildAt(1).visibility } }
        // Each chip is a ViewGroup whose first child holds the line's label and whose second child
        // is the veil. associate keys the map by label, so two chips with the same label would
        // keep only the last one.
        assertEquals(View.GONE, veils.getValue("8"))
        assertTrue(veils.toString(), veils.filterKeys { it != "8" }.values.all { it == View.VISIBLE })
        // The list's top edge must not lie above the bottom of the chip row, so no departure is
        // hidden under the chips.
        assertTrue(activity.findViewById<View>(R.id.recyclerView).top >= activity.findViewById<View>(R.id.filterScrollView).bottom)
        // A chip of a line that doesn't leave first, chosen and un-chosen: the whole board shows again from its first
        // departure, each row with its own departure
        eight.performClick()
        Screens.idleUntil()
        // The line picked must not own the board's first departure. If that departure is an 8 the
        // test takes "4", otherwise "8", so both lines must have chips at Bellevue.
        val line = if (board.items.value!!.first().departure!!.transportName == "8") "4" else "8"
        val chip = ArrayList<View>().also { chips.findViewsWithText(it, line, View.FIND_VIEWS_WITH_TEXT) }.single()
        // Choosing the chip and then un-choosing it must restore the whole board, and the next
        // checks show that it restarts from its first departure.
        chip.performClick()
        Screens.idleUntil()
        chip.performClick()
        Screens.idleUntil()
        // Only the departure rows are compared, in screen order.
        val shown = Screens.texts(activity).filter { it.startsWith("from ") }
        // Each visible row must show the tripText of the item at its position, counted from the
        // board's first item.
        assertEquals(board.items.value.orEmpty().map { it.tripText }.take(shown.size), shown)
        // A scroll offset of 0 means the list shows its top and was not left scrolled to where the
        // filtered rows had been.
        assertEquals(0, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).computeVerticalScrollOffset())
    }

    @Test
    fun aDepartureShowsItsLineOnTheMap() {
        val app = RuntimeEnvironment.getApplication()
        // MapsStandIn.install() comes before any map is made, so that MapsStandIn.maps, read
        // below, holds the maps the activity creates.
        standins.MapsStandIn.install()
        // The value read here is not used. Reading it forces the ViadiStub object to initialise
        // before the map opens.
        ch.ubique.viadi.sdk.ViadiStub.port
        runBlocking { MulticardViewModel(app).loadSettings(true) }
        val hb = Stop(8503000, "Zürich HB", 47.378177, 8.540192, true, false, true, false, "zurich hb", hafasId = "8503000")
        val board = Robolectric.buildActivity(DepartureBoardSearchActivity::class.java, Intent(app, DepartureBoardSearchActivity::class.java).putExtra("stop", hb)).setup().get()
        Screens.idleUntil({ Screens.texts(board).any { it.startsWith("from ") } }, 10_000)
        val times = ArrayList<android.view.View>()
        // Gathers every view whose text contains "from ", which are the departure rows' time
        // texts.
        board.window.decorView.findViewsWithText(times, "from ", android.view.View.FIND_VIEWS_WITH_TEXT)
        var row: android.view.View? = times.first()
        // The text itself is not clickable, so the loop climbs the parents to the first clickable
        // view, the row. If it reaches the top without one, row is null and the !! below fails.
        while (row != null && !row.isClickable) row = row.parent as? android.view.View
        row!!.performClick()
        // nextStartedActivity hands back the intent the row started, and removes it, so it can be
        // read only once.
        val intent = shadowOf(board).nextStartedActivity
        assertEquals(MapActivity::class.java.name, intent?.component?.className)

        // Robolectric does not launch the started activity itself, so MapActivity is built from
        // the captured intent.
        val map = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        // The line's details are ready once a LineDetailsFragment is attached and the board's stop
        // name appears among its texts.
        Screens.idleUntil({ map.supportFragmentManager.fragments.any { it is LineDetailsFragment } && "Zürich HB" in Screens.texts(map) }, 10_000)
        assertTrue(Screens.texts(map).toString(), map.supportFragmentManager.fragments.any { it is LineDetailsFragment } && "Zürich HB" in Screens.texts(map))
        // and the line drawn on the map, in its colour, with a marker at each of its stops
        val drawn = standins.MapsStandIn.maps.last()
        // The line is drawn after the details show, so this waits for the last map created to get
        // a polyline.
        Screens.idleUntil({ drawn.polylines.isNotEmpty() }, 10_000)
        val line = map.mapViewModel.selectedLine.value!!
        // The first polyline's colour must equal the line background of the line's first product.
        assertEquals(line.products!!.first().transportLineBackground, drawn.polylines.firstOrNull()?.color)
        // Positions are compared exactly, so each stop needs a marker at its own lat and lon. A
        // stop without coordinates fails through !!.
        assertTrue(line.stops.all { stop -> drawn.markers.any { it.position == com.google.android.gms.maps.model.LatLng(stop.lat!!, stop.lon!!) } })
    }

    @Test
    fun arrivalInTheTravelTimeSheetShowsTheArrivals() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { MulticardViewModel(app).loadSettings(true) }
        val hb = Stop(8503000, "Zürich HB", 47.378177, 8.540192, true, false, true, false, "zurich hb", hafasId = "8503000")
        val board = Robolectric.buildActivity(DepartureBoardSearchActivity::class.java, Intent(app, DepartureBoardSearchActivity::class.java).putExtra("stop", hb)).setup().get()
        Screens.idleUntil({ Screens.texts(board).any { it.startsWith("from ") } }, 10_000)
        // A tap on the title opens the travel-time sheet, which is added under the tag "travel
        // time".
        board.findViewById<android.view.View>(ch.mnc.zvv.oneapp.integration.R.id.titleView).performClick()
        // The sheet's view must exist before its binding can be used below.
        Screens.idleUntil({ board.supportFragmentManager.findFragmentByTag("travel time")?.view != null }, 5_000)
        val sheet = board.supportFragmentManager.findFragmentByTag("travel time") as TravelTimeEditSheet
        // radioFirst is chosen and then confirmed with button. The checks below require that this
        // turns the board into arrivals.
        sheet.binding!!.radioFirst.performClick()
        sheet.binding!!.button.performClick()
        Screens.idleUntil({ Screens.texts(board).any { it.startsWith("to ") } }, 10_000)
        val texts = Screens.texts(board)
        // The board must show an "Arrival" label and arrival rows ("to "), and no departure row
        // ("from ") may be left over.
        assertTrue(texts.toString(), texts.any { "Arrival" in it } && texts.any { it.startsWith("to ") } && texts.none { it.startsWith("from ") })
    }
}
