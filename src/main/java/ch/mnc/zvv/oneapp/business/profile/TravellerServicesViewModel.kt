/*
 * Holds the service list for one traveller. Creating the view model starts a load in
 * viewModelScope that fills state. The three repositories are injected lazily and resolved on
 * first use.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.UserProfileRepository
import di.lazyInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TravellerServicesViewModel(val traveller: Traveller) : ViewModel() {
    val travellerRepository = lazyInject(TravellerRepository::class.java)
    val offerRepository = lazyInject(UserProfileRepository::class.java)
    val settingsRepository = lazyInject(LeistungRepository::class.java)
    /**
     * This stays null until the first load assigns a list, so observers can tell loading apart
     * from loaded.
     */
    val state = MutableStateFlow<List<Leistung>?>(null)

    init {
        // Because the load runs in viewModelScope, it is cancelled when the view model is cleared.
        viewModelScope.launch { loadState() }
    }

    /** Fills [state] with the traveller's active or upcoming services. */
    private suspend fun loadState() = ServiceListFilterTask(this)
}
