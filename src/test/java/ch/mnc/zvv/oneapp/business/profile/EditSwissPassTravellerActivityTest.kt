/*
 * Checks TravellersActivity's routing between two editors. Two travellers are stored through the
 * Koin repository before the list is built: a main traveller with a technical id, and a plain
 * second one. The test then waits until both lists show rows. The first row of outboundList opens
 * EditSwissPassTravellerActivity with the holder, and the first row of returnList opens
 * EditTravellerActivity.
 */
package ch.mnc.zvv.oneapp.business.profile

import app.databinding.TravellerListBinding
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class EditSwissPassTravellerActivityTest : AppJobTest() {

    @Test
    fun theCardHolderOpensInItsOwnEditorAndACoTravellerInTheCommonOne() {
        Screens.useBackend()
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        // Both travellers are saved and awaited before the activity exists, so its first load
        // already finds them.
        runBlocking {
            repository.saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", technicalId = "holder-1", isMain = true))
            repository.saveTraveller(Traveller(firstname = "Ben", lastname = "Muster"))
        }
        val list = Robolectric.buildActivity(TravellersActivity::class.java).setup().get()
        val binding = list.binding as TravellerListBinding
        // Rows appear only after the load finishes; clicking before that would find no child and
        // throw.
        Screens.idleUntil({ binding.outboundList.childCount > 0 && binding.returnList.childCount > 0 }, 10_000)

        binding.outboundList.getChildAt(0).performClick()
        // nextStartedActivity removes the intent from the queue, so the intent read after the
        // second click belongs to that click alone.
        val holder = shadowOf(list).nextStartedActivity
        assertEquals(EditSwissPassTravellerActivity::class.java.name, holder.component?.className)
        val editor = Robolectric.buildActivity(EditSwissPassTravellerActivity::class.java, holder).setup().get()
        // The editor shows the holder's fullname, made of first and last name, taken from the
        // started intent.
        assertEquals("Anna Muster", editor.traveller.fullname)

        binding.returnList.getChildAt(0).performClick()
        val coTraveller = shadowOf(list).nextStartedActivity
        assertEquals(EditTravellerActivity::class.java.name, coTraveller.component?.className)
    }
}
