package ch.mnc.zvv.oneapp.business.searchhistory.locations

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.StopSearchViewModel3
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.UsedPlaceRepository
import di.getFromKoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The search history's locations tab: the stops used lately, newest first, and choosing one; a stop chosen in the stop search is one of them. */
class LocationsViewModelTest : AppJobTest() {

    @Test
    fun listsTheUsedStopsNewestFirstAndHandsBackTheChosenOne() {
        val places = getFromKoin<UsedPlaceRepository>()
        runBlocking {
            places.recordStop(Stop(8503006, "Zürich Oerlikon", 47.411529, 8.544115, true, false, true, false, "zurich oerlikon"), false)
            Thread.sleep(10)
            places.recordStop(Stop(8503000, "Zürich HB", 47.378177, 8.540192, true, false, true, false, "zurich hb"), false)
        }

        val history = LocationsViewModel(RuntimeEnvironment.getApplication())
        history.stopItems.observeForever { }
        history.showHeader.observeForever { }
        Screens.idleUntil({ history.stopItems.value.orEmpty().size >= 2 }, 10_000)
        assertEquals(listOf("Zürich HB", "Zürich Oerlikon"), history.stopItems.value!!.take(2).map { it.stop.name })
        assertEquals(false, history.showHeader.value)

        val oerlikon = history.stopItems.value!![1]
        oerlikon.onSearchDone(oerlikon.stop)
        assertEquals(8503006, history.selected.value!!.didok)
    }

    @Test
    fun aStopChosenInTheStopSearchIsListed() {
        val app = RuntimeEnvironment.getApplication()
        val search = StopSearchViewModel3(app, SearchRequestType.TIMETABLE_ORIGIN_REQUEST, null)
        // what the stop search runs on a chosen stop before it hands it back
        search.setStopFavorite(Stop(8503011, "Zürich Wiedikon", 47.371, 8.523, true, false, true, false, "zurich wiedikon"), false)

        val history = LocationsViewModel(app)
        history.stopItems.observeForever { }
        Screens.idleUntil({ history.stopItems.value.orEmpty().any { it.stop.name == "Zürich Wiedikon" } }, 10_000)
        assertEquals(listOf("Zürich Wiedikon"), history.stopItems.value.orEmpty().map { it.stop.name })
    }
}
