package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionHistoryViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The connection search of TimetableActivity from A to B, its later connections, and the search listed in the search history. */
class TimetableViewModelTest : AppJobTest() {

    @Test
    fun searchesConnectionsThenLaterOnesAndKeepsTheSearch() {
        val app = RuntimeEnvironment.getApplication()
        val timetable = TimetableViewModel(app)
        timetable.fromStop.set(Stop(8503011, "Zürich Wiedikon", 47.371383, 8.523680, true, false, true, false, "zurich wiedikon", hafasId = "8503011"))
        timetable.toStop.set(Stop(8503006, "Zürich Oerlikon", 47.411529, 8.544115, true, false, true, false, "zurich oerlikon", hafasId = "8503006"))

        runBlocking { MulticardViewModel(app).loadSettings(true) }
        Screens.runIdling { timetable.loadTrips(null) }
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
}
