/*
 * Covers two parts of Home. The first test opens HomeActivity after the settings load and waits
 * for the message-of-the-day popup, then closes it and checks that its uid was recorded as seen.
 * The second test saves a trip fetched through TripRepository and opens it with
 * UiEntryPointsCommon.openMapViewAction from a plain activity. It builds the started
 * HomePlannedTripDetailActivity, then deletes the trip and resumes the detail, which must then
 * finish.
 */
package ch.mnc.zvv.oneapp.business.home

import android.view.View
import android.widget.TextView
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.views.main.TripRouteData
import ch.mnc.zvv.oneapp.business.home.views.main.UiEntryPointsCommon
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.HomePlannedTripDetailActivity
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import ch.mnc.zvv.oneapp.repository.TripRepository
import org.koin.java.KoinJavaComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Home's message of the day from the settings, and a planned trip's detail, opened from its card on home. */
class HomeActivityTest : AppJobTest() {

    /**
     * Runs the settings load to completion while idling, because the message of the day comes from
     * those settings.
     */
    private fun loadSettings() = Screens.runIdling { MulticardViewModel(org.robolectric.RuntimeEnvironment.getApplication()).loadSettings(true) }

    @Test
    fun theMessageOfTheDayShowsOnceAndClosingItMarksItSeen() {
        loadSettings()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // An exception while reading drawerMotd counts as not showing, so the wait keeps polling
        // until the popup exists and is showing.
        Screens.idleUntil({ runCatching { home.drawerMotd.isShowing }.getOrDefault(false) }, 20_000)
        val popup = home.drawerMotd.contentView
        assertEquals("Night network", popup.findViewById<TextView>(R.id.headerText).text.toString())
        popup.findViewById<View>(R.id.closeDrawer).performClick()
        // The close button must hide the popup at once, without idling.
        assertFalse(home.drawerMotd.isShowing)
        // Closing records the shown message's uid, and exactly one uid, 1, must be recorded.
        assertEquals(listOf(1), home.viewModel3.displayedMotdUids)
    }

    @Test
    fun aPlannedTripOnHomeOpensItsDetailUntilItIsRemoved() {
        loadSettings()
        val repository = KoinJavaComponent.get<SavedTripRepository>(SavedTripRepository::class.java)
        // The trip id is built from the current time, so each run asks for a trip near now. The
        // first trip of the answer is the one saved.
        val trip = Screens.runIdling { KoinJavaComponent.get<TripRepository>(TripRepository::class.java).getTrip("T\$T4:${System.currentTimeMillis() / 420_000 + 2}\$0\$1|").trips.first() }
        val saved = SavedTrip(trip)
        Screens.runIdling { repository.insertTrip(saved) }
        // A tap on the trip's card on home (TripCard) opens it through home's dispatch.
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        UiEntryPointsCommon.openMapViewAction(home, TripRouteData(saved))
        val intent = org.robolectric.Shadows.shadowOf(home).nextStartedActivity
        assertEquals(HomePlannedTripDetailActivity::class.java.name, intent?.component?.className)
        // The controller is kept so the detail can be paused and resumed after the trip is
        // deleted.
        val detail = Robolectric.buildActivity(HomePlannedTripDetailActivity::class.java, intent).setup()
        Screens.idleUntil({ "Zürich, Central ➔ Zürich, Bellevue" in Screens.texts(detail.get()) }, 10_000)
        assertTrue(Screens.texts(detail.get()).toString(), "Zürich, Central ➔ Zürich, Bellevue" in Screens.texts(detail.get()))
        Screens.runIdling { repository.deleteTrip(saved) }
        // Pausing and resuming makes the detail look at the saved trip again. With the trip gone,
        // the detail must finish itself.
        detail.pause().resume()
        Screens.idleUntil({ detail.get().isFinishing }, 10_000)
        assertTrue(detail.get().isFinishing)
    }
}
