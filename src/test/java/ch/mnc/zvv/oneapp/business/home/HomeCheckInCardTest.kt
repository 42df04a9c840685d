package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.helpers.IntPreference
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Home's check-in card, made while logged out: once the user has logged in over Home, the card names the main traveller.
 * Its own class: Home's Koin scope is one for the test process, and a second Home in a class finds it closed.
 */
class HomeCheckInCardTest : AppJobTest() {

    @Test
    fun loggedInOverHomeTheCheckInCardNamesTheMainTravellerWhenHomeComesBack() {
        var quickTab by IntPreference("pref home ticket quick tab", 0)
        quickTab = 1
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(RuntimeEnvironment.getApplication(), activeTab = 2)).setup()
        Screens.idleUntil({ "Sign in to check in" in Screens.texts(home.get()) }, 10_000)
        // the user logs in over Home (the login saves the main traveller), then Home comes back
        saveMainTraveller()
        home.pause().resume()
        Screens.idleUntil({ "Anna Muster (Full fare)" in Screens.texts(home.get()) }, 10_000)
        assertTrue(Screens.texts(home.get()).toString(), "Anna Muster (Full fare)" in Screens.texts(home.get()))
    }
}
