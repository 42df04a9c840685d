package ch.mnc.zvv.oneapp.business.abos

import android.content.Intent
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
}
