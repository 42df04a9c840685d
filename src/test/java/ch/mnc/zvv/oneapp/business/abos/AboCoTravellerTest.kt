/*
 * Checks that a co-traveller saved in the traveller repository appears in the travelcard options'
 * travellers sheet beside the main traveller, and that choosing only him carries him to the
 * purchase summary. The repository is seeded before the options open, so the sheet's view model
 * loads two rows. The selection is then set on that view model directly and submitted through the
 * sheet's action. The test waits for the options view model to hold both the traveller and a
 * selected offer, then reads the traveller extra from the intent that the confirm button starts.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.tickets.TicketsDialog
import ch.mnc.zvv.oneapp.business.tickets.TicketsDialogActions
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import app.databinding.AbosBinding
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf

class AboCoTravellerTest : AboTravelcardTest() {

    @Test
    fun aCoTravellerCanBeChosenInTheTravellersSheetAndIsTheTravelcardsTraveller() {
        runBlocking { KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java).saveTraveller(Traveller(firstname = "Beat", lastname = "Beispiel", birthdate = 495324000000, customerNumber = "987-654-321-0", technicalId = "T-2000")) }
        val screen = options()
        // The traveller's row opens the sheet; without a half-fare-plus card as the only payment method, every traveller can be chosen.
        AboOptionsClickListener(screen, 2).onClick(null)
        fun sheet() = screen.supportFragmentManager.fragments.filterIsInstance<TicketsDialog>().firstOrNull()
        // Two rows means the saved co-traveller has joined the main traveller; sheet() looks the
        // fragment up again on every poll because it may not be attached yet.
        Screens.idleUntil({ sheet()?.viewModel?.resultTravellers?.value?.size == 2 }, 5_000)
        val rows = sheet()!!.viewModel.resultTravellers.value!!
        assertEquals(listOf("Anna" to true, "Beat" to true), rows.map { it.traveller.firstname to it.defaultSelected })
        // Beat alone is chosen and submitted: the summary is his travelcard's.
        sheet()!!.viewModel.selectedTravellersLiveData.value = mutableListOf(rows[1].traveller)
        TicketsDialogActions(sheet()!!, 1).invoke()
        Screens.idleUntil({ screen.viewModel.travellerLiveData.value?.firstname == "Beat" && screen.viewModel.novaOrder.selectedNovaOffer != null }, 5_000)
        (screen.binding as AbosBinding).confirmButton.performClick()
        assertEquals("Beat", shadowOf(screen).nextStartedActivity?.getParcelableExtra<Traveller>("traveller")?.firstname)
    }
}
