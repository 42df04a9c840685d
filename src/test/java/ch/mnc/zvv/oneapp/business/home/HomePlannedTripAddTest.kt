package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.integration.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** Adding a planned trip from Home's card (a class of its own: Koin's compose scope is kept for the JVM's first Home). */
class HomePlannedTripAddTest : AppJobTest() {
    @Test
    fun addingAPlannedTripSearchesItsDestination() {
        Screens.runIdling { MulticardViewModel(org.robolectric.RuntimeEnvironment.getApplication()).loadSettings(true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        Screens.clickNode(home, home.getString(R.string.home_planned_trips_add_accessibility))
        val search = org.robolectric.Shadows.shadowOf(home).nextStartedActivity
        val screen = Robolectric.buildActivity(ch.mnc.zvv.oneapp.business.common.SearchStopActivity::class.java, search).setup().get()
        assertEquals(ch.mnc.zvv.oneapp.business.common.SearchRequestType.QUICK_SELECT_DESTINATION, screen.request)
    }
}
