/*
 * Holds the travellers screen's card lists, its section and progress flags, and the last loaded
 * traveller list, which is written back to the repository when the view model is cleared.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.launch

class TravellersViewModel(application: Application) : BaseViewModel(application) {

    // Main traveller
    @JvmField
    val mainTravellers = MyObservableArrayList<TravellerCardModel>()

    // Other travellers
    @JvmField
    val otherTravellers = MyObservableArrayList<TravellerCardModel>()
    // Shows/hides the other travellers section
    @JvmField
    val hasOtherTravellers = MutableLiveData(false)
    // Shows/hides progress
    @JvmField
    val loading = MutableLiveData(true)

    var travellers3: List<Traveller>? = null

    override fun onCleared () {
        super.onCleared()
        // Captured before launching, so the coroutine uses the list as it was at clearing.
        val travellers = travellers3
        val repository = travellerRepository
        appScope.launch(context = mainContext) {
            // orEmpty makes a null list, as before any load, save nothing.
            for (traveller in travellers.orEmpty()) {
                repository.editTraveller(traveller)
            }
        }
    }
}
