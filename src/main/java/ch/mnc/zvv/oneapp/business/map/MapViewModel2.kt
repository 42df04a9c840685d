package ch.mnc.zvv.oneapp.business.map

import android.app.Application
import org.koin.java.KoinJavaComponent
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.asFlow
import androidx.activity.result.ActivityResult
import android.app.Activity
import android.os.Build
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.api.hafas.LocationType
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.model.CameraPosition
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

    val zonesRepository = KoinJavaComponent.inject<ZonesHolder>(ZonesHolder::class.java)
    val mapDataInfoRepository = KoinJavaComponent.inject<MapDataInfoRepository>(MapDataInfoRepository::class.java)
    // The short-distance and local-network tables that a stop's departures are looked up in
    val didokRepository by KoinJavaComponent.inject<ch.mnc.zvv.oneapp.repository.KurzstreckeRepository>(ch.mnc.zvv.oneapp.repository.KurzstreckeRepository::class.java)
    val lokaNetzRepository by KoinJavaComponent.inject<ch.mnc.zvv.oneapp.repository.LokalnetzRepository>(ch.mnc.zvv.oneapp.repository.LokalnetzRepository::class.java)

    // Layers
    val mapOptions = MapOptions()
    val layersChanged = MutableLiveData<Any?>()
    val nearbyStopsLive = MutableLiveData<Any?>()
    val mobilityLive = MutableLiveData<Any?>()
    val bikesLive = MutableLiveData<Any?>()
    /**
     * Starts as an empty set, never null.
     */
    val selectedIdsLive = MutableLiveData<MutableSet<Stop>>(mutableSetOf<Stop>())

    val loadingLive = MutableLiveData<Any?>()
    val errorLive = MutableLiveData<Any?>()

    // Current mode of the map
    val modeLive = MutableLiveData(MapItemType.DEFAULT)
    /** The kind of map item that is selected (modeLive), as the map's inset listener reads it. */
    val selectedItemType: MutableLiveData<MapItemType> get() = modeLive

    // Derived from the mode
    val modeTitleLive = modeLive.map<MapItemType, Any?>(MapUiCallback(16))
    val modeIconLive = modeLive.map<MapItemType, Any?>(MapUiCallback(17))
    val modeSubtitleLive = modeLive.map<MapItemType, Any?>(MapUiCallback(18))
    val modeHintLive = modeLive.map<MapItemType, Any?>(MapUiCallback(19))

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
        CombinedLiveData<Stop?>(
            arrayOf(stopLive, layersChanged, modeLive),
            StopLabelMapper(this, 0) as (List<Any?>) -> Stop?
        )

    val departuresLoadingLive = MutableLiveData<Boolean>()
    val departuresErrorLive = MutableLiveData<Boolean>()
    val stopsResultLive = MutableLiveData<List<Stop>>()

    val routesLive = MutableLiveData<List<Stop>>()
    val tariffLive = MutableLiveData<List<ch.mnc.zvv.oneapp.models.Lokalnetz>>()

    val hasStopLive: LiveData<Boolean> =
        selectedStopMerged.map { StopLabelMapper(this, 1)(it) as Boolean }
    val hasDeparturesLive: LiveData<Boolean> =
        selectedStopMerged.map { StopLabelMapper(this, 2)(it) as Boolean }

    val infoLive = MutableLiveData<Any?>()
    /** The live vehicle tapped on the map. */
    val selectedVehicle = MutableLiveData<ch.mnc.zvv.oneapp.models.RTVehicle?>()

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
        tripLive.value = null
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
            hafasRepository.closestAddressOrPOI(lng.latitude, lng.longitude)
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
        viewModelScope.launch(getMainContext()) { fetchPositionDetails() }
    }

    fun loadDeparturesForSelectedStop() {
        val didok = (selectedStopMerged.value as Stop?)?.didok
        // A missing or negative didok clears results instead of loading.
        if (didok == null || didok < 0) {
            clearResults()
            return
        }
        // The job is kept so that clearResults() can cancel it.
        departuresJob?.cancel()
        departuresJob = viewModelScope.launch(getMainContext()) { loadStopsForDidok(didok) }
    }

    fun resolveTappedLocation(lng: LatLng) {
        // Taps are ignored outside the default, address-point and departure modes.
        if (!listOf(MapItemType.DEFAULT, MapItemType.ADDRESSPOINT, MapItemType.DEPARTURE).contains(modeLive.value)) return
        viewModelScope.launch(getMainContext()) { loadByPosition(lng) }
    }

    // What the network map screen shows besides the layers
    val loading = MutableLiveData(false)
    /** The stops that the clustered stop layer shows. */
    val stops = MutableLiveData<List<Stop>?>()
    /** A stop found by name or picked in the search; the screen selects it on the map. */
    val searchedStop = MutableLiveData<Stop?>()
    val selectedTrip = MutableLiveData<TripResponse.Trip?>()
    /** The trip that the map's trip pager shows, which the buy button buys. */
    val tripLive = MutableLiveData<TripResponse.Trip?>()
    val departureElement = MutableLiveData<DepartureElement?>()
    val departureStop = MutableLiveData<Stop?>()
    /** The journey of the departure whose line is shown. */
    val selectedLine = MutableLiveData<JourneyDetailResponse?>()
    val cameraPosition = MutableLiveData<CameraPosition?>()
    /** The ends of a search from the map; both null while no search runs. */
    val searchOrigin = MutableLiveData<Stop?>()
    val searchDestination = MutableLiveData<Stop?>()
    /** The search the screen is asked to open, set by the from and to buttons. */
    val searchRequest = MutableLiveData<SearchRequestType?>()

    fun isSearchEmpty(): Boolean =
        searchOrigin.value == null && searchDestination.value == null && selectedTrip.value == null

    fun resetSearch() {
        searchOrigin.value = null
        searchDestination.value = null
    }

    /** The stop picked in the stop search that the from and to buttons opened. */
    fun onTripResult(result: Any?) {
        val stop = pickedStop(result) ?: return
        val request = (result as? Pair<*, *>)?.first ?: searchRequest.value
        if (request == SearchRequestType.MAP_ORIGIN_REQUEST) searchOrigin.value = stop
        else searchDestination.value = stop
        searchRequest.value = null
        if (searchOrigin.value != null && searchDestination.value != null) modeLive.value = MapItemType.ITINERARY
    }

    /** The stop picked in the location search is selected on the map. */
    fun onDepartureResult(result: Any?) {
        pickedStop(result)?.let { searchedStop.value = it }
    }

    // The contracts give back the plain result or the (request, stop) pair of the stop search
    @Suppress("DEPRECATION")
    private fun pickedStop(result: Any?): Stop? = when (result) {
        is Stop -> result
        is Pair<*, *> -> result.second as? Stop
        is ActivityResult -> result.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let {
            if (Build.VERSION.SDK_INT < 33) it.getParcelableExtra<Stop>("stop") else it.getParcelableExtra("stop", Stop::class.java)
        }
        else -> null
    }

    fun onLayersClicked() {
        sheetOpenLive.value = true
    }

    fun onFromClicked() {
        searchRequest.value = SearchRequestType.MAP_ORIGIN_REQUEST
    }

    fun onToClicked() {
        searchRequest.value = SearchRequestType.MAP_DESTINATION_REQUEST
    }

    fun onSwapClicked() {
        val origin = searchOrigin.value
        searchOrigin.value = searchDestination.value
        searchDestination.value = origin
    }

    fun onFilterClicked() {
        sheetOpenLive.value = !(sheetOpenLive.value ?: false)
    }

    fun onCameraMove(position: CameraPosition) {
        cameraPosition.value = position
    }

    /** Loads the layers that are switched on; the screen shows the loading view meanwhile. */
    suspend fun loadMapData() {
        loading.value = true
        try {
            loadLayers()
        } finally {
            loading.value = false
        }
    }

    /** Reloads the layers each time the layer choice changes. */
    suspend fun observeMapUpdates() {
        layersChanged.asFlow().collect { loadLayers() }
    }

    fun onMapLoaded() {
        loading.value = false
    }

    /** The stops of the departure stop's board, or the stop itself, for the stop layer. */
    suspend fun loadDepartureStops() {
        val stop = departureStop.value ?: return
        stops.postValue(stopRepository.getStopsByDidoks(listOf(stop.didok)).ifEmpty { listOf(stop) })
    }

    suspend fun loadLineDetails(element: DepartureElement) {
        loading.postValue(true)
        try {
            selectedLine.postValue(hafasRepository.getJourneyDetail(element.journeyDetail.ref))
        } catch (e: Exception) {
            errorLive.postValue(Service.getError(e))
        } finally {
            loading.postValue(false)
        }
    }

    /** Looks the name up as a stop; the first stop found is selected on the map. */
    suspend fun searchStop(stopName: String) {
        try {
            hafasRepository.getLocations(stopName, 1, locationType = LocationType.SP)
                .elements?.firstOrNull()?.stopLocation?.let { searchedStop.postValue(stopFromStopLocation(it)) }
        } catch (e: Exception) {
            errorLive.postValue(Service.getError(e))
        } finally {
            loading.postValue(false)
        }
    }

    companion object {

        const val NO_VALUE = 0
    }
}
