/*
 * Each test fills UsedPlaceRepository, either directly or through the stop search, and then reads
 * the result from LocationsViewModel or from the activity that hosts it. The view model's LiveData
 * get forever-observers so they compute without a lifecycle owner. The tests then idle the main
 * looper until the expected items appear. The last two tests act on SearchHistoryActivity's tab 1,
 * whose fragment is locationsFragment.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.locations

import android.view.View
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.HafasStopSearchViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.SearchHistoryActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.UsedPlaceRepository
import di.getFromKoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The search history's locations tab: the stops used lately, newest first, and choosing one; a stop chosen in the stop search is one of them; a stop's star makes it a favourite; the screen re-created (a rotation) shows one list, that of its tab. */
class LocationsViewModelTest : AppJobTest() {

    @Test
    fun listsTheUsedStopsNewestFirstAndHandsBackTheChosenOne() {
        val places = getFromKoin<UsedPlaceRepository>()
        runBlocking {
            places.recordStop(Stop(8503006, "Zürich Oerlikon", 47.411529, 8.544115, true, false, true, false, "zurich oerlikon"), false)
            // The second stop is recorded at least 10 ms later, so Zürich HB is the newer one and
            // must come first.
            Thread.sleep(10)
            places.recordStop(Stop(8503000, "Zürich HB", 47.378177, 8.540192, true, false, true, false, "zurich hb"), false)
        }

        val history = LocationsViewModel(RuntimeEnvironment.getApplication())
        // An active observer is needed for LiveData that compute only while observed; without one,
        // value can stay null.
        history.stopItems.observeForever { }
        history.showHeader.observeForever { }
        // The test waits for at least two items and compares only the first two, so further items
        // cannot fail it.
        Screens.idleUntil({ history.stopItems.value.orEmpty().size >= 2 }, 10_000)
        assertEquals(listOf("Zürich HB", "Zürich Oerlikon"), history.stopItems.value!!.take(2).map { it.stop.name })
        // With stops listed, the header is expected to be hidden.
        assertEquals(false, history.showHeader.value)

        // Index 1 is Oerlikon, the older stop, given the order asserted above.
        val oerlikon = history.stopItems.value!![1]
        oerlikon.onSearchDone(oerlikon.stop)
        // Choosing the item makes the view model's selected stop the one tapped, here identified
        // by its didok.
        assertEquals(8503006, history.selected.value!!.didok)
    }

    @Test
    fun aStopChosenInTheStopSearchIsListed() {
        val app = RuntimeEnvironment.getApplication()
        val search = HafasStopSearchViewModel(app, SearchRequestType.TIMETABLE_ORIGIN_REQUEST, null)
        // what the stop search runs on a chosen stop before it hands it back
        search.setStopFavorite(Stop(8503011, "Zürich Wiedikon", 47.371, 8.523, true, false, true, false, "zurich wiedikon"), false)

        val history = LocationsViewModel(app)
        history.stopItems.observeForever { }
        Screens.idleUntil({ history.stopItems.value.orEmpty().any { it.stop.name == "Zürich Wiedikon" } }, 10_000)
        // Comparing to a one-name list also checks that nothing else is listed.
        assertEquals(listOf("Zürich Wiedikon"), history.stopItems.value.orEmpty().map { it.stop.name })
    }

    @Test
    fun theStarOfAStopInTheHistoryMakesItAFavourite() {
        runBlocking { getFromKoin<UsedPlaceRepository>().recordStop(Stop(8503006, "Zürich Oerlikon", 47.411529, 8.544115, true, false, true, false, "zurich oerlikon"), false) }
        val history = Robolectric.buildActivity(SearchHistoryActivity::class.java).setup().get()
        history.showTab(1)
        // The lookup is a lambda so that each call finds the view again, since the fragment's view
        // may not exist yet.
        val star = { history.locationsFragment.view?.findViewById<View>(R.id.favoriteIcon) }
        Screens.idleUntil({ star() != null }, 10_000)
        star()!!.performClick()
        // Oerlikon is the only stop recorded in this test, so it is the first item.
        val oerlikon = { history.locationsFragment.viewModel.stopItems.value.orEmpty().firstOrNull()?.stop }
        Screens.idleUntil({ oerlikon()?.favoriteAt != null }, 10_000)
        assertNotNull("favourite of " + oerlikon()?.name, oerlikon()?.favoriteAt)
    }

    @Test
    fun theScreenReCreatedShowsOneListThatOfItsTab() {
        val controller = Robolectric.buildActivity(SearchHistoryActivity::class.java).setup()
        // recreate destroys and rebuilds the activity, the same path a rotation takes.
        controller.recreate()
        val history = controller.get()
        history.showTab(1)
        // The fragment transactions queued by showTab are run now, so the visibility check below
        // sees them.
        history.supportFragmentManager.executePendingTransactions()
        // A re-created screen that added its fragments again would leave a second fragment
        // unhidden, and this list would then hold two.
        assertEquals(listOf(history.locationsFragment), history.supportFragmentManager.fragments.filter { !it.isHidden })
    }
}
