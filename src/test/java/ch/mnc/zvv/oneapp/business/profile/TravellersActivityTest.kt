/*
 * Saves a main traveller and a co-traveller through the Koin-provided TravellerRepository before
 * TravellersActivity is built, then reads the two lists of the view model that
 * ProfileDependencyProvider gives for that activity. Both saves finish inside runBlocking first,
 * so the screen's load can find them.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric

class TravellersActivityTest : AppJobTest() {

    @Test
    fun listsTheCardHolderApartFromTheCoTravellers() {
        Screens.useBackend()
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking {
            repository.saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", isMain = true))
            repository.saveTraveller(Traveller(firstname = "Ben", lastname = "Muster"))
        }
        val activity = Robolectric.buildActivity(TravellersActivity::class.java).setup().get()
        // The cast throws ClassCastException, failing the test, if the provider yields any other
        // view model.
        val viewModel = ProfileDependencyProvider(activity, 3)() as TravellersViewModel
        // The main looper idles for up to 10 seconds until the co-traveller list is filled, and
        // only then are both lists and the flag read.
        Screens.idleUntil({ viewModel.otherTravellers.isNotEmpty() }, 10_000)

        assertEquals(listOf("Anna Muster"), viewModel.mainTravellers.map { it.traveller.fullname })
        assertEquals(listOf("Ben Muster"), viewModel.otherTravellers.map { it.traveller.fullname })
        assertTrue(viewModel.hasOtherTravellers.value!!)
    }
}
