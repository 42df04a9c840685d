package ch.mnc.zvv.oneapp.business.map

import android.app.Application
import org.koin.java.KoinJavaComponent
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.api.hafas.MapDataInfoRepository
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopOrCoordLocation
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.home.views.common.MapUiCallback
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.models.MapOptions
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.ZonesHolder
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ch.mnc.zvv.oneapp.business.map.models.StopItem as ClusterStopItem

class MapViewModel2(app: Application) : BaseViewModel(app) {

    val stopRepository = KoinJavaComponent.inject(ZonesHolder::class.java)
    val mapDataInfoRepository = KoinJavaComponent.inject(MapDataInfoRepository::class.java)

    // Layers
    val mapOptions = MapOptions()
    val layersChanged = MutableLiveData<Any?>()
    val nearbyStopsLive = MutableLiveData<Any?>()
    val mobilityLive = MutableLiveData<Any?>()
    val bikesLive = MutableLiveData<Any?>()
    /**
     * Starts as an empty set, never null.
     */
    val selectedIdsLive = MutableLiveData<MutableSet<String>>(mutableSetOf<String>())

    val loadingLive = MutableLiveData<Any?>()
    val errorLive = MutableLiveData<Any?>()

    // Current mode of the map
    val modeLive = MutableLiveData(MapItemType.DEFAULT)

    // Derived from the mode
    val modeTitleLive = Transformations.map(modeLive, MapUiCallback(16))
    val modeIconLive = Transformations.map(modeLive, MapUiCallback(17))
    val modeSubtitleLive = Transformations.map(modeLive, MapUiCallback(18))
    val modeHintLive = Transformations.map(modeLive, MapUiCallback(19))

    /**
     * NO_VALUE (0) marks that no stop is bound yet.
     */
    val selectedStopBinding = ObservableField<Any?>(NO_VALUE)
    val selectedStopLive = MutableLiveData<Stop?>(null)

    val departuresLive = MutableLiveData<LatLng?>()

    val stopLive = MutableLiveData<ClusterStopItem?>()
    /**
     * Recomputed whenever the stop, the layers or the mode changes. hasStopLive and
     * hasDeparturesLive are derived from this.
     */
    val selectedStopMerged =
        CombinedLiveData(
            arrayOf(stopLive, layersChanged, modeLive),
            StopLabelMapper(this, 0)
        )

    val departuresLoadingLive = MutableLiveData<Boolean>()
    val departuresErrorLive = MutableLiveData<Boolean>()
    val stopsResultLive = MutableLiveData<List<Any>>()

    val routesLive = MutableLiveData<List<Any>>()
    val tariffLive = MutableLiveData<List<Any>>()

    val hasStopLive: LiveData<Boolean> =
        Transformations.map(selectedStopMerged, StopLabelMapper(this, 1))
    val hasDeparturesLive: LiveData<Boolean> =
        Transformations.map(selectedStopMerged, StopLabelMapper(this, 2))

    val infoLive = MutableLiveData<Any?>()

    val sheetOpenLive = MutableLiveData(false)

    private var departuresJob: Job? = null

    fun clearResults() {
        // The in-flight departures job is cancelled first, and the loading and error flags are
        // reset to false.
        departuresJob?.cancel()
        departuresLoadingLive.value = false
        departuresErrorLive.value = false
        stopsResultLive.value = emptyList()
        routesLive.value = emptyList()
        tariffLive.value = emptyList()
    }

    // load layers only if they are not yet loaded
    fun loadLayers() {
        // Runs only while layers are enabled and loadingLive has never been set. Once any value is
        // posted there, later calls do nothing.
        if (mapOptions.hasLayers && loadingLive.value == null) {
            viewModelScope.launch { LineNetworkOverlayLoader(this@MapViewModel2) }
        }
    }

    /**
     * Returns null when closestAddressOrPOI finds nothing for lng.
     */
    suspend fun findClosestStop(lng: LatLng, fromLocationSearchQuery: Boolean): ClusterStopItem? {
        val stopOrAddressOrPOI =
            getHafasRepository().closestAddressOrPOI(lng.latitude, lng.longitude)
        return stopOrAddressOrPOI?.let {
            return ClusterStopItem(
                stopFromStopOrCoordLocation(it, fromLocationSearchQuery),
                true
            )
        }
    }

    /**
     * A null or unlisted mode gives false.
     */
    fun hasSearchableMode(): Boolean {
        return listOf(
            MapItemType.DEFAULT,
            MapItemType.DEPARTURE,
            MapItemType.ADDRESSPOINT,
            MapItemType.MOBILITY_STATION,
            MapItemType.BIKES_STATIONS
        )
            .contains(modeLive.value)
    }

    fun refreshMapData() {
        viewModelScope.launch(getMainContext()) { FetchPositionDetails(this@MapViewModel2) }
    }

    fun loadDeparturesForSelectedStop() {
        val didok = (selectedStopMerged.value as Stop?)?.didok
        // A missing or negative didok clears results instead of loading.
        if (didok == null || didok < 0) {
            clearResults()
            return
        }
        // The job is kept so that clearResults() can cancel it.
        departuresJob = viewModelScope.launch(getMainContext()) { LoadStopsForDidok(this@MapViewModel2, didok) }
    }

    fun resolveTappedLocation(lng: LatLng) {
        // Taps are ignored outside the default, address-point and departure modes.
        if (!listOf(MapItemType.DEFAULT, MapItemType.ADDRESSPOINT, MapItemType.DEPARTURE).contains(modeLive.value)) return
        viewModelScope.launch(getMainContext()) { LoadByPosition(this@MapViewModel2, lng) }
    }

    companion object {

        const val NO_VALUE = 0
    }
}
