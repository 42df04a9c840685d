/*
 * Drives Home's Timetable tab by answering the stop searches it starts for results. A tap on
 * "From" starts the origin search. The Oerlikon result it receives makes Home start the
 * destination search by itself, and the Wiedikon result then starts TimetableActivity. Each
 * started intent's "request" extra must carry the matching SearchRequestType. Finally the card's
 * "Destination from here" action must start the quick destination search.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Activity
import android.content.Intent
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.models.Stop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Home's Timetable tab: the from/to card's searches, the from stop then the to stop, open the connections; its action button searches a destination. */
class HomeTimetableTabTest : AppJobTest() {

    @Test
    fun theFromThenToSearchOpensTheConnections() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        Screens.clickNode(home, "Timetable", last = true)
        Screens.clickNode(home, "From")
        val shadow = shadowOf(home)
        // Builds a search result carrying a Stop under the "stop" extra. Its name doubles as the
        // search name and its id's text as the last argument.
        val stop = { id: Int, name: String -> Intent().putExtra("stop", Stop(id, name, 47.4, 8.5, true, false, true, false, name, id.toString())) }
        // nextStartedActivityForResult removes the intent, so each search is read only once.
        val fromSearch = shadow.nextStartedActivityForResult
        assertEquals(SearchRequestType.TIMETABLE_ORIGIN_REQUEST, fromSearch.intent.getSerializableExtra("request"))
        shadow.receiveResult(fromSearch.intent, Activity.RESULT_OK, stop(8503006, "Zürich Oerlikon"))
        // The destination search starts after the origin result is handled, so the test waits with
        // peek, which does not remove the intent.
        Screens.idleUntil({ shadow.peekNextStartedActivityForResult() != null }, 5_000)
        val toSearch = shadow.nextStartedActivityForResult
        assertEquals(SearchRequestType.TIMETABLE_DESTINATION_REQUEST, toSearch.intent.getSerializableExtra("request"))
        shadow.receiveResult(toSearch.intent, Activity.RESULT_OK, stop(8503010, "Zürich Wiedikon"))
        // The peek only waits. The next line then removes the TimetableActivity intent and checks
        // it.
        Screens.idleUntil({ shadow.peekNextStartedActivity()?.component?.className == TimetableActivity::class.java.name }, 5_000)
        assertEquals(TimetableActivity::class.java.name, shadow.nextStartedActivity?.component?.className)
        // The card's action button (launched with Unit) opens the stop search for a quick destination pick
        Screens.clickNode(home, "Destination from here")
        // The action button must start a search for a result with QUICK_SELECT_DESTINATION as its
        // request.
        assertEquals(SearchRequestType.QUICK_SELECT_DESTINATION, shadow.nextStartedActivityForResult.intent.getSerializableExtra("request"))
    }
}
