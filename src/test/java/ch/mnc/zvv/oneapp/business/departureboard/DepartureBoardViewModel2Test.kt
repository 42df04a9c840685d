/*
 * Tests DepartureBoardViewModel2 on its own, without a screen. Each test loads the settings,
 * builds a board for the stop hb from the current time and runs loadDepartures inside
 * Screens.runIdling, then reads the board's observable fields. The first test then pages on with
 * reloadFromLastDeparture. The second waits for the derived items and their status texts. The
 * third builds a board that should come back empty and waits for the stop's alerts.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.timetable.TimetableJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** The departure board of a stop, from the timetable proxy that the remote settings name. */
class DepartureBoardViewModel2Test : TimetableJobTest() {

    @Test
    fun loadsTheBoardOfAStopInTimeOrderAndAppendsTheNextPage() {
        loadSettings()
        val board = DepartureBoardViewModel2(app, false, false, hb, null, System.currentTimeMillis(), null)

        Screens.runIdling { board.loadDepartures(Date(), false) }
        // departures holds the whole list loaded so far. The first load must not leave it empty.
        val first = board.departures.get()!!
        assertTrue(first.isNotEmpty())
        // The board must already be in rtOrDateTime order, because the list compared with it is
        // that same list sorted.
        assertEquals(first.sortedBy { it.rtOrDateTime }, first)
        // Once the load has finished, isRefreshing must be back to false.
        assertEquals(false, board.isRefreshing.get())

        // The next page starts after the last departure already held, and its departures are added
        // to the list.
        Screens.runIdling { board.reloadFromLastDeparture() }
        val more = board.departures.get()!!
        // A longer list shows the page was appended rather than put in place of the first page.
        assertTrue(more.size > first.size)
        // Order must hold across the seam between the two pages as well.
        assertEquals(more.sortedBy { it.rtOrDateTime }, more)
    }

    @Test
    fun aDeparturesSpokenLabelTellsTheMinutesLeft() {
        loadSettings()
        val board = DepartureBoardViewModel2(app, false, false, hb, null, System.currentTimeMillis(), null)

        Screens.runIdling { board.loadDepartures(Date(), false) }
        // Status texts fill in after the load, so the test waits for the first item that has one.
        Screens.idleUntil({ board.items.value.orEmpty().any { it.statusText.isNotEmpty() } }, 5_000)
        val next = board.items.value!!.first { it.statusText.isNotEmpty() }
        // The spoken label must end with the same status text that the row shows, for example the
        // minutes left.
        assertTrue(next.accessibilityState.get(), next.accessibilityState.get().endsWith(next.statusText))
    }

    @Test
    fun anEmptyBoardShowsTheSituationsAtTheStop() {
        loadSettings()
        // No boat (16) calls at HB, so the board comes back empty and the stop's situations are asked for
        val board = DepartureBoardViewModel2(app, false, false, hb, null, System.currentTimeMillis(), 16)

        Screens.runIdling { board.loadDepartures(Date(), false) }
        // The alerts arrive in a second request after the empty board, so the test waits for them
        // to be set.
        Screens.idleUntil({ board.alerts.value != null }, 5_000)
        // One of the stop's situations must carry this header.
        assertTrue(board.alerts.value.toString(), board.alerts.value!!.any { it.header == "Lift out of service" })
    }
}
