package ch.mnc.zvv.oneapp.business.abos

import android.content.Intent
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standins.BackendStandIn
import standins.paymentServerUrl
import standins.startStandIn
import standins.stopStandIn

class CompanionAboListActivityTest : AppJobTest() {

    @Test
    fun theCompanionsTravelcardsAreListedAndThePickedOneOpensItsDetails() {
        // As the drawer's companion row opens it (AboNavigationCallback 1): the companion's travelcards from the backend.
        val companion = Traveller(firstname = "Max", lastname = "Muster", technicalId = "T-2000")
        val intent = Intent(RuntimeEnvironment.getApplication(), CompanionAboListActivity::class.java).putExtra("BUNDLE_TRAVELLER", companion)
        val list = Robolectric.buildActivity(CompanionAboListActivity::class.java, intent).setup().get()
        Screens.idleUntil({ "Travelcard all zones" in Screens.texts(list) }, 10_000)
        assertTrue(Screens.texts(list).toString(), "Travelcard zones 110, 120" in Screens.texts(list))

        Screens.clickNode(list, "Travelcard all zones")
        val details = shadowOf(list).nextStartedActivity
        assertEquals(DrawerProductDetailActivity::class.java.name, details?.component?.className)
        assertEquals("Travelcard all zones", details.getParcelableExtra<DrawerProduct>("BUNDLE_PRODUCT")?.name)
        assertTrue(list.isFinishing)
    }

    @Test
    fun aCoTravellerLinkedByHisTravelCardIsAmongTheDrawersCompanions() {
        // As linking his card from his edit screen saves him: with his customer number and technical id.
        runBlocking { KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java).saveTraveller(Traveller(firstname = "Beat", lastname = "Beispiel", customerNumber = "987-654-321-0", technicalId = "T-2000")) }
        val drawer = KoinJavaComponent.get<AboOverviewViewModel>(AboOverviewViewModel::class.java)
        runBlocking { drawer.loadTravellers() }
        assertEquals(listOf("Beat Beispiel"), drawer.travellers2.map { it.fullname })
    }

    @Test
    fun theDrawersTravelcardsLoadAgainOnceAFetchHasFailed() {
        // The drawer's travelcards fetched while the backend is unreachable, then again once it answers.
        logIn()
        val drawer = KoinJavaComponent.get<AboOverviewViewModel>(AboOverviewViewModel::class.java)
        val port = java.net.URL(BackendStandIn.baseUrl).port
        stopStandIn(port)
        try {
            KoinJavaComponent.get<LeistungRepository>(LeistungRepository::class.java).invalidate()
            Screens.runIdling { drawer.loadAbos() }
            // the drawer's own first load may be the one in flight: its failure shows as loading
            Screens.idleUntil({ drawer.isLoading.get() }, 10_000)
        } finally {
            startStandIn("stubs/backend/BackendServer.java", "BackendServer", "stubs/backend/timetable.txt", paymentServerUrl, port = port)
        }
        // a load asked for while the failed one still ends is dropped, so ask until one runs
        Screens.idleUntil({ Screens.runIdling { drawer.loadAbos() }; !drawer.isLoading.get() }, 10_000)
        assertFalse("the drawer still loads", drawer.isLoading.get())
        assertTrue(drawer.abos.toString(), drawer.abos.isNotEmpty())
    }
}
