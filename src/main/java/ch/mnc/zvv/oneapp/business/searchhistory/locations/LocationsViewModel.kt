package ch.mnc.zvv.oneapp.business.searchhistory.locations

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import ch.mnc.zvv.oneapp.business.common.StopItemViewModel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.UsedPlaceRepository
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent

/**
 * The stops used in the last two months, newest first as the repository gives them. Choosing one
 * sets selected, which the fragment hands back to the caller.
 */
class LocationsViewModel(app: Application) : AndroidViewModel(app) {
    val repository by KoinJavaComponent.inject<UsedPlaceRepository>(UsedPlaceRepository::class.java)
    val selected = MutableLiveData<Stop?>(null)

    val stopItems: LiveData<List<StopItemViewModel>> = repository.observeRecentPlaces().map { places ->
        places.mapIndexed { index, place ->
            val stop = place.stop.also {
                it.favoriteAt = place.favoriteAt
                it.lastUsed = place.lastUsed
            }
            StopItemViewModel(app, index, stop) { selected.value = stop }
        }
    }.asLiveData()

    /** The empty text shows while no stop was used. */
    @JvmField
    val showHeader: LiveData<Boolean> = stopItems.map { it.isEmpty() }
}
