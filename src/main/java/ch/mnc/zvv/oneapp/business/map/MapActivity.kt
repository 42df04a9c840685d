/*
 * Runs the full-screen transit map: once the view model's data and the Google map are ready, it
 * fills a cluster manager with stop markers, lays tariff-zone and network overlays, and swaps the
 * bottom sheet's fragment between the search panel, a departure board, line details and trip
 * lists. The view model's LiveData drives most of it: modeLive picks the screen state, stopLive
 * the selected stop, and the observers registered in onCreate and setupMap react to each change.
 * loadMapAsync must assign googleMap before googleMap or clusterManager is used, and mapAssigned
 * tells observers whether that has happened. handleBack steps back through the modes, and
 * onSaveInstanceState stores the selected stop, trip and departure under the same keys that
 * onCreate reads from the starting intent.
 */
package ch.mnc.zvv.oneapp.business.map

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.business.FragmentShared
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardFragment
import ch.mnc.zvv.oneapp.business.map.models.MapBounds
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.map.models.StopItem
import ch.mnc.zvv.oneapp.business.map.realtime.RealtimeVehicleLayer
import ch.mnc.zvv.oneapp.business.timetable.AbstractTimetableMapActivity as BaseMapActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripPagerFragment as TripListFragment
import ch.mnc.zvv.oneapp.business.timetable.ZoneLayerManager as ZonesLayerController
import ch.mnc.zvv.oneapp.business.timetable.ZoneDisplayLevel as ZonesLayerState
import ch.mnc.zvv.oneapp.business.map.MapFromToButtonsFragment as SearchPanelFragment
import ch.mnc.zvv.oneapp.business.timetable.TimetableMaps.configureMap as applyMapStyle
import ch.mnc.zvv.oneapp.extensions.backgroundContext
import ch.mnc.zvv.oneapp.extensions.logErrorHandler
import ch.mnc.zvv.oneapp.extensions.getInflater as inflaterOf
import ch.mnc.zvv.oneapp.extensions.nowCalendar
import ch.mnc.zvv.oneapp.extensions.observeNotNull
import ch.mnc.zvv.oneapp.extensions.uiContext
import ch.mnc.zvv.oneapp.helpers.DepartureStop
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.OverlayMap
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse

import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.material.appbar.AppBarLayout
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

import databinding.MapActivityBinding
import dialogs.showAlertDialog

import java.lang.ref.WeakReference

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The activity is its own cluster listener: setupClusterManager registers it for taps on single
 * stop markers and on clusters.
 */
class MapActivity : BaseMapActivity(),
    ClusterManager.OnClusterItemClickListener<StopItem>,
    ClusterManager.OnClusterClickListener<StopItem> {

    /**
     * viewModel4 is the one MapViewModel2 instance; mapViewModel and viewModel are getters that
     * return it, so all three names reach the same state.
     */
    val viewModel4: MapViewModel2 by viewModel()
    val mapViewModel get() = viewModel4
    val viewModel: MapViewModel2 get() = viewModel4
    /**
     * Used only to search trips between the origin and destination chosen on the map (modeLive
     * observer) and to deliver them through tripsLiveData.
     */
    private val timetableViewModel: TimetableViewModel by viewModel()

    /**
     * The three trackers are created on first use and share the activity's lifecycleScope;
     * loadMapAsync gives each one the map only as a WeakReference.
     */
    val realtimeTracker: RealtimeVehicleLayer by lazy { RealtimeVehicleLayer(lifecycleScope) }
    val overlayTracker: MobilityStationsLayer by lazy { MobilityStationsLayer(lifecycleScope) }
    val stopTracker: PublibikeMapItems by lazy { PublibikeMapItems(lifecycleScope) }
    /**
     * Reuses the sheet already registered under "MapOptionsSheet", as after a recreation, so no
     * second one is shown; otherwise it takes the result of invoking MapActionRunner(this, 3),
     * cast to MapLayersSheet.
     */
    val layersSheet by lazy { supportFragmentManager.findFragmentByTag("MapOptionsSheet") as MapLayersSheet? ?: MapActionRunner(this, 3)() as MapLayersSheet }

    /**
     * Stop-search results go to onTripResult; the searchRequest observer launches it with the
     * request and a null second value.
     */
    val tripLauncher = registerForActivityResult(MapSearchContract()) { result ->
        mapViewModel.onTripResult(result)
    }

    /**
     * Same contract as tripLauncher, but its results go to onDepartureResult.
     */
    val departureLauncher = registerForActivityResult(MapSearchContract()) { result ->
        mapViewModel.onDepartureResult(result)
    }

    /**
     * Every StopItem added through addStopItem is kept here even while stops are hidden, so
     * resetMap can put them back into the cluster manager when stopsPref is on.
     */
    val stopItems = ArrayList<StopItem>()
    internal val hafasRepository = n0.c_2.J(HafasRepository::class.java)

    /**
     * Whatever the result code of the started activity, the map loads again when it returns.
     */
    val locationLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        loadMap()
    }
    /**
     * The fused location client is created on first access.
     */
    val locationHolder by lazy { LocationServices.getFusedLocationProviderClient(this) }

    /**
     * Single-permit semaphore: at most one coroutine holds it at a time.
     */
    internal val uiHelper = kotlinx.coroutines.sync.Semaphore(1)

    /**
     * The network tile overlay currently on the map; updateOverlays removes it before adding its
     * replacement, so only one is shown.
     */
    var tileOverlay: TileOverlay? = null
    var departureBoardFragment: DepartureBoardFragment? = null
    /**
     * Holds the zones layer controller; when tariff zones are switched off, updateOverlays removes
     * its polygon layer and sets this to null.
     */
    var timetableFragment: ZonesLayerController? = null
    var alertDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * Set by selectStopOnMap; deselectStop clears it only for non-stop items, so after deselecting
     * a real stop it still points at that stop, which handleBack relies on in DEPARTURE_DETAIL.
     */
    var selectedStopItem: StopItem? = null

    /** The departure whose line is shown, tapped on the departure board or in the map's own departures. */
    var lineDeparture: DepartureElement? = null

    /**
     * Copied from the map's search when ITINERARY mode starts; showTrips needs both set because it
     * unwraps them with !!.
     */
    var originStop: Stop? = null
    var destinationStop: Stop? = null

    /**
     * Created once in setupClusterManager; addStopItem, deselectStop and resetMap throw
     * UninitializedPropertyAccessException if they run before that.
     */
    lateinit var clusterManager: ClusterManager<StopItem>

    /**
     * Set in setupMap to whether the map opened at zoom 16 or more, where stop names show.
     */
    var mapInitialized = false

    // Set once loadMapAsync has assigned googleMap
    var mapAssigned = false

    /**
     * Captured in setupMap after the initial camera move; resetMap moves the camera back here.
     */
    lateinit var previousCameraPosition: CameraPosition

    /**
     * The onCreate job that loads the view model's data and then the map; the departureElement
     * observer joins it before showing line details.
     */
    lateinit var loadMapJob: Job

    /**
     * Each call launches a new loadMapAsync.
     */
    override fun onLocationReady() {
        loadMap()
    }

    override fun onPermissionsGranted() { }

    /**
     * Launched in lifecycleScope, so the load is cancelled with the activity; loadMapAsync
     * suspends until the map fragment delivers its map.
     */
    override fun loadMap() {
        lifecycleScope.launch { loadMapAsync(this@MapActivity) }
    }

    /**
     * The item is always recorded in stopItems, but it joins the map only when stops are enabled;
     * cluster() re-renders in both cases.
     */
    fun addStopItem(stopItem: StopItem) {
        stopItems.add(stopItem)
        if (mapViewModel.mapOptions.stopsPref) {
            clusterManager.addItem(stopItem)
        }
        clusterManager.cluster()
    }

    /**
     * Calls that come before the map is assigned are dropped; setupMap applies the current filter
     * from infoLive once the map is set, so no filter is lost.
     */
    fun applyZonesFilter(mapZonesFilter: MapZonesFilter) {
        if (!mapAssigned) return

        lifecycleScope.launch(uiContext()) {
            loadZones(mapZonesFilter)
        }
    }

    /**
     * Each missing binding or view makes this a no-op.
     */
    fun adjustStickyBar() {
        val mapBinding = binding as MapActivityBinding?
        if (mapBinding != null) {
            val fragmentContainer = mapBinding.fragmentContainer
            if (fragmentContainer != null) {
                val rootLayout = mapBinding.rootLayout
                if (rootLayout != null) {
                    // Re-layout the sheet content once the new fragment is attached
                    ViewCompat.postOnAnimation(rootLayout) { fragmentContainer.requestLayout() }
                }
            }
        }
    }

    /**
     * onCreate calls this once the sticky bar has been laid out.
     */
    fun loadDepartureStops() {
        lifecycleScope.launch(uiContext()) {
            mapViewModel.loadDepartureStops()
        }
    }

    /**
     * EventBus delivers this on the main thread, and the departureElement observer calls it
     * directly. It switches to DEPARTURE_DETAIL, empties the cluster manager, pauses live
     * vehicles, records lineDeparture and loads the line in the background; the selectedLine
     * observer then draws the route.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun displayLineDetails(event: DepartureStop) {
        val mapBinding = binding as MapActivityBinding?
        if (mapBinding != null) {
            mapViewModel.modeLive.value = MapMode.DEPARTURE_DETAIL

            // After these removals, clearItems leaves no stop in the cluster manager, while
            // stopItems keeps them all so handleBack's resetMap can restore them.
            val stopItemsToRemove = stopItems.filter { stopItem -> stopItem != selectedStopItem }
            clusterManager.removeItems(stopItemsToRemove)
            clusterManager.cluster()

            clusterManager.clearItems()
            // handleBack sets this back to true before it rebuilds the map.
            realtimeTracker.active = false

            val departureElement = event.departureElement
            lineDeparture = departureElement

            lifecycleScope.launch(backgroundContext()) {
                mapViewModel.loadLineDetails(departureElement)
            }
        }
    }

    /**
     * Wipes the map and then rebuilds it in order: stops from stopItems (if enabled), the camera
     * saved in setupMap, overlays and the zones filter. Clearing first means the layers added
     * afterwards are not wiped.
     */
    fun resetMap() {
        overlayTracker.clearMarkers(true)
        stopTracker.clearMarkers(true)
        realtimeTracker.clearVehicles(false)

        // GoogleMap.clear removes every marker, shape and overlay, including the network tile
        // overlay that updateOverlays adds again below.
        googleMap.clear()
        clusterManager.clearItems()

        if (mapViewModel.mapOptions.stopsPref) {
            clusterManager.addItems(stopItems)
        }

        clusterManager.cluster()
        // previousCameraPosition is set in setupMap; before that, this lateinit read throws.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(previousCameraPosition))

        updateOverlays()

        // The zones filter in effect, if any, is laid again on the cleared map.
        val mapZonesFilter = mapViewModel.infoLive.value as MapZonesFilter?
        if (mapZonesFilter != null) {
            applyZonesFilter(mapZonesFilter)
        }
    }

    /**
     * Temporary address and POI items are removed outright; a real stop only gets its unselected
     * icon back at z-index 0 and stays in selectedStopItem.
     */
    fun deselectStop() {
        @Suppress("UNCHECKED_CAST")
        val defaultClusterRenderer = clusterManager.renderer as DefaultClusterRenderer<StopItem>
        val stopItem = selectedStopItem ?: return

        // Temporary items (addresses, POIs) are dropped instead of only being unselected
        if (stopItem.stop.type != CoordLocationType.STOP) {
            stopItems.remove(stopItem)
            clusterManager.removeItem(stopItem)
            clusterManager.cluster()
            selectedStopItem = null
            return
        }

        stopItem.selected = false
        // The marker is null while the item is drawn inside a cluster rather than as its own
        // marker, and then only the selected flag changes.
        val marker = defaultClusterRenderer.getMarker(stopItem)
        if (marker != null) {
            val createClusterIcon = createClusterIcon(stopItem)
            val makeIcon = createClusterIcon.makeIcon()
            val markerOptions = BitmapDescriptorFactory.fromBitmap(makeIcon)
            marker.setIcon(markerOptions)
            // Z-index 0 puts it back level with the other markers; selectStopOnMap raises a
            // selected one to 1.
            marker.setZIndex(0.0f)
        }
    }

    /**
     * No stop is selected, and the sheet shows the search panel.
     */
    fun showDefaultState() {
        mapViewModel.modeLive.value = MapMode.DEFAULT
        mapViewModel.stopLive.value = null
        showAddressFragment()
    }

    /**
     * The previous selection is dropped before the mode changes. runOnCommit hands the fragment
     * this activity and the binding only after the replace has taken effect.
     */
    fun showFragment(mode: MapMode, fragment: FragmentShared, tag: String) {
        deselectStop()
        mapViewModel.modeLive.value = mode
        val mapBinding = binding as MapActivityBinding?
        if (mapBinding != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(mapBinding.fragmentContainer.id, fragment, tag)
            transaction.setReorderingAllowed(true)
            transaction.runOnCommit { fragment.onShownInMap(this, mapBinding) }
            transaction.commit()
        }
    }

    /**
     * Requires originStop and destinationStop; the !! throws if either is null. The trip pager
     * replaces the sheet's fragment under tag "v1".
     */
    fun showTrips(trips: List<TripResponse.Trip>) {
        val mapBinding = binding as MapActivityBinding?
        if (mapBinding != null) {
            val transaction = supportFragmentManager.beginTransaction()
            val i = mapBinding.fragmentContainer.id
            val origin = originStop!!
            val destination = destinationStop!!
            val fragment = TripListFragment()
            // The trips are copied into an ArrayList, a list type that a Bundle can hold.
            fragment.arguments = androidx.core.os.bundleOf(
                "trips" to ArrayList(trips),
                "origin" to origin,
                "destination" to destination
            )
            transaction.replace(i, fragment, "v1")
            transaction.setReorderingAllowed(true)
            transaction.commit()
            adjustStickyBar()
        }
    }

    /**
     * Called when the trip pager selects [trip]: on the main thread that the map needs, the map is cleared and the
     * trip's legs are loaded and shown (ClusterReloadCoroutine).
     */
    suspend fun reloadClusters(trip: TripResponse.Trip) = withContext(Dispatchers.Main) {
        // tripLive is set before the reload, so the selectedTrip observer sees the same trip and
        // does not rebuild the pager, and the buy button appears.
        mapViewModel.tripLive.value = trip
        ClusterReloadCoroutine(this@MapActivity, trip).reload()
    }

    /**
     * Only changes layers when no search is active: tariff zones are either laid for all zones or
     * removed together with their controller, and the network tile overlay is redrawn from
     * loadingLive.
     */
    fun updateOverlays() {
        if (mapViewModel.isSearchEmpty()) {
            if (mapViewModel.mapOptions.tariffZonesPref) {
                applyZonesFilter(MapZonesFilter.All)
            } else {
                val controller = timetableFragment
                if (controller != null) {
                    controller.polygonLayer.removeLayerFromMap()
                    // The controller is left at Nothing before the reference is dropped, so it
                    // shows no zones.
                    controller.setDisplayLevel(ZonesLayerState.Nothing)
                }
                timetableFragment = null
            }

            if (mapViewModel.mapOptions.networkPref && mapAssigned) {
                val overlayMap = mapViewModel.loadingLive.value as OverlayMap?
                if (overlayMap != null) {
                    // The tile overlay is replaced on each call where the network layer is on and
                    // overlay data exists.
                    tileOverlay?.remove()
                    tileOverlay = googleMap.addTileOverlay(OverlayTileProvider(overlayMap).options)
                }
            }
        }
    }

    /**
     * Fills the shared iconGenerator with a freshly inflated cluster_view on each call and returns
     * that same generator, so callers must call makeIcon before the next call replaces its
     * content.
     */
    fun createClusterIcon(clusterItem: StopItem): IconGenerator {
        val inflate = inflaterOf(this).inflate(R.layout.cluster_view, null, false)
        iconGenerator.setContentView(inflate)
        iconGenerator.setBackground(null)
        val stationNameTextView = inflate.findViewById<TextView>(R.id.stationName)
        val stop = clusterItem.stop
        stationNameTextView.text = stop.name
        // Names hide below zoom 16: at zoom 15.5 the label is INVISIBLE, which unlike GONE keeps
        // its space, so the icon keeps its size.
        val isHidden = googleMap.cameraPosition.zoom < 16.0f
        stationNameTextView.visibility = if (isHidden) View.INVISIBLE else View.VISIBLE
        val stationPictoImageView = inflate.findViewById<AppCompatImageView>(R.id.stationPicto)
        // The picture and its accessibility text both follow the item's selected flag.
        val pictoResId = if (clusterItem.selected) stop.markerSelected else stop.markerUnselected
        stationPictoImageView.setImageResource(pictoResId)
        val contentDescRes =
            if (clusterItem.selected) stop.markerSelectedAccessibility else stop.markerUnselectedAccessibility
        stationPictoImageView.contentDescription = inflate.context.getString(contentDescRes)
        return iconGenerator
    }

    /**
     * System back does the same as the on-screen back button.
     */
    override fun onBackPressed() {
        handleBack()
    }

    /**
     * Zooms to fit every item of the cluster with 150 px padding; returning true stops the
     * library's own handling of the tap.
     */
    override fun onClusterClick(cluster: Cluster<StopItem>?): Boolean {
        val builder = LatLngBounds.Builder()
        cluster?.items?.forEach { item -> builder.include(item.position) }
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150))
        return true
    }

    /**
     * postValue hands the item to the stopLive observer in setupMap, which runs selectStopOnMap on
     * the main thread later.
     */
    override fun onClusterItemClick(item: StopItem): Boolean {
        deselectStop()
        mapViewModel.stopLive.postValue(item)
        return true
    }

    /**
     * Builds the binding, wires the buttons, starts loading data and map, registers the observers
     * and then restores the mode from the saved state or the intent extras; the observers are
     * registered first so the restored values reach them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; after bindView, the binding is read back from the binding
        // property.
        val mapBinding: MapActivityBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.map_activity, null, false)
        mapBinding.setViewModel(mapViewModel)
        mapBinding.backButton.setOnClickListener { handleBack() }
        mapBinding.locationButton.setOnClickListener { refreshLocation() }
        mapBinding.layersButton.setOnClickListener { mapViewModel.onLayersClicked() }
        mapBinding.fromButton.setOnClickListener { mapViewModel.onFromClicked() }
        mapBinding.toButton.setOnClickListener { mapViewModel.onToClicked() }
        mapBinding.swapButton.setOnClickListener { mapViewModel.onSwapClicked() }
        mapBinding.filterButton.setOnClickListener { mapViewModel.onFilterClicked() }
        mapBinding.buyButton.setOnClickListener(MapClickListener(this, 0))
        bindView(mapBinding)
        val currentBinding = binding as MapActivityBinding?
        if (currentBinding != null) {
            initMapFragment()

            val stickyBar = currentBinding.stickyBar
            // doOnLayout runs once, after the next layout or at once if the bar is already laid
            // out.
            stickyBar.doOnLayout { loadDepartureStops() }

            // A drag callback that always returns false stops the user from dragging the app bar
            // to collapse or expand it.
            val layoutParams = currentBinding.appBar.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = AppBarLayout.Behavior()
            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
            })
            layoutParams.behavior = behavior

            // The order matters: loadMapAsync places the first camera at the centre of the bounds
            // taken from the data that loadMapData loads.
            loadMapJob = lifecycleScope.async(uiContext()) {
                mapViewModel.loadMapData()
                // Once its data is loaded, the map itself loads (its initial bounds come from that data)
                LoadMapCoroutine(this@MapActivity)()
            }
        }

        // The positive button opens the system's location settings; cancel only closes the dialog.
        if (shouldShowLocationAlert) {
            showAlertDialog(
                R.string.location_service_disabled_alert_message,
                R.string.popup_ok_button,
                { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) },
                R.string.cancel
            )
        }

        // A null value counts as not loading and hides the loading view.
        mapViewModel.loading.observe(this) { isLoading ->
            (binding as MapActivityBinding?)?.loadingView?.visibility =
                if (isLoading == true) View.VISIBLE else View.GONE
        }
        mapViewModel.infoLive.observe(this) { filter ->
            if (filter is MapZonesFilter) {
                applyZonesFilter(filter)
            }
        }
        timetableViewModel.tripsLiveData.observe(this) { trips ->
            // tripsLiveData starts as an empty list: trips are shown once stops were chosen on the map.
            if (trips != null && originStop != null) {
                showTrips(trips)
            }
        }
        // selectStop ignores stops without a hafasId.
        mapViewModel.searchedStop.observe(this) { stop ->
            if (stop != null) {
                selectStop(this, stop)
            }
        }
        // A trip that the pager shows already (showTrip sets it) keeps its pager
        mapViewModel.selectedTrip.observe(this) { trip ->
            if (trip != null && mapAssigned && trip !== mapViewModel.tripLive.value) {
                showTrips(listOf(trip))
            }
        }
        // Once the map is assigned, the camera follows each new location; setupMap reads the value
        // that was current when the map became ready.
        observeNotNull(locationViewModel.location, this) { location ->
            if (mapAssigned) googleMap.animateCamera(
                CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude))
            )
        }
        // observeMapUpdates runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            mapViewModel.observeMapUpdates()
        }
        mapViewModel.departureElement.observe(this) { element ->
            if (element != null) {
                // The first value comes on start, before the bus takes this screen's events (on resume); the map must be ready
                lifecycleScope.launch { loadMapJob.join(); displayLineDetails(DepartureStop(element, mapViewModel.departureStop.value!!)) }
            }
        }
        // The loaded journey of a departure: its route is drawn and it shows in the line details, which handleBack removes by their tag
        mapViewModel.selectedLine.observe(this) { line ->
            val mapBinding = binding as MapActivityBinding?
            val element = lineDeparture
            // A route needs the loaded line, a live binding and the departure recorded by
            // displayLineDetails; if any of them is null, nothing is drawn.
            if (line != null && mapBinding != null && element != null) {
                // Errors raised while drawing go to the handler from logErrorHandler.
                lifecycleScope.launch(logErrorHandler()) { JourneyRouteCoroutine(element, mapBinding) }
            }
        }
        // The line keeps above the sheet: the map's padding follows the sheet's top as the line details fill it
        mapBinding.scrollView.addOnLayoutChangeListener { _, _, top, _, _, _, oldTop, _, _ ->
            if (top != oldTop && mapAssigned && mapViewModel.selectedLine.value != null) {
                // Example: a 2000 px root with the sheet's top at 1200 gives 800 px of bottom
                // padding, and the top padding is the app bar's bottom edge.
                googleMap.setPadding(0, mapBinding.appBar.bottom, 0, mapBinding.rootLayout.height - top)
                // As a trip's map does, the zoom of the refit is the baseline of the stops' names (updateMarkerIcons)
                bounds?.let {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(it, 150))
                    currentZoom = googleMap.cameraPosition.zoom
                }
            }
        }
        // loadingLive carries the overlay data that updateOverlays reads for the network layer.
        mapViewModel.loadingLive.observe(this) {
            updateOverlays()
        }
        // The buy button shows while the trip pager shows a trip
        mapViewModel.tripLive.observe(this) { trip ->
            mapBinding.buyButton.visibility = if (trip != null) View.VISIBLE else View.GONE
        }

        // The live vehicle layer starts here only when the live map option is on.
        if (mapViewModel.mapOptions.liveMapPref) {
            realtimeTracker.startIfNeeded()
        }

        // On every mode change the live layer is toggled again, and the mobility and bike station
        // selections are cleared unless their own mode is the one now shown.
        mapViewModel.modeLive.observe(this) {
            updateLiveMap()
            if (it != MapMode.MOBILITY_STATION) getZoneTracker().clearSelection()
            if (it != MapMode.BIKES_STATIONS) getStopTracker().clearSelection()
            // Both ends of the map's search picked: the timetable searches between them, and its trips show here
            if (it == MapMode.ITINERARY && mapViewModel.searchDestination.value != null) {
                originStop = mapViewModel.searchOrigin.value
                destinationStop = mapViewModel.searchDestination.value
                timetableViewModel.fromStop.set(originStop)
                timetableViewModel.toStop.set(destinationStop)
                // With originStop now set, the trips that come back through tripsLiveData pass the
                // observer's check and are shown by showTrips.
                lifecycleScope.launch { timetableViewModel.loadTrips(null) }
            }
        }
        // The layers button opens the layers sheet
        mapViewModel.sheetOpenLive.observe(this) { open ->
            if (open == true && !layersSheet.isAdded) layersSheet.show(supportFragmentManager, "MapOptionsSheet")
        }
        // The from and to buttons ask for a stop search
        mapViewModel.searchRequest.observe(this) { request ->
            if (request != null) tripLauncher.launch(Pair(request, null))
        }
        // The sticky bar is selected whenever the sheet is scrolled at all, for example at scrollY
        // 1, and deselected back at 0.
        mapBinding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            mapBinding.stickyBar.isSelected = scrollY > 0
        }

        // A saved state is read before the intent extras under the same keys, so after a
        // recreation the saved state wins.
        val stop: Stop? = savedInstanceState?.parcelableCompat("selected stop")
            ?: intent.extras?.parcelableCompat("selected stop")

        // A restored stop opens the departure mode with its item unselected; the stopLive observer
        // in setupMap selects it once the map is ready.
        if (stop != null) {
            mapViewModel.stopLive.value = StopItem(stop, false)
            mapViewModel.modeLive.value = MapMode.DEPARTURE
        }

        val trip: TripResponse.Trip? = savedInstanceState?.parcelableCompat("selected trip")
            ?: intent.extras?.parcelableCompat("selected trip")

        // The trip's zones load in the view model's scope with the loading view shown;
        // loadMapAsync opens its pager after the map is ready.
        if (trip != null) {
            val viewModel = mapViewModel
            viewModel.selectedTrip.value = trip
            viewModel.modeLive.value = MapMode.TRIP_SELECTED
            val tripUuid = trip.uuid
            if (tripUuid != null) {
                viewModel.loading.value = true
                viewModel.viewModelScope.launch {
                    viewModel.loadTripZones(tripUuid)
                }
            }
        }

        // A departure stop or element both lead to DEPARTURE_DETAIL; an element additionally makes
        // back close the activity (handleBack).
        val departureStop: Stop? = savedInstanceState?.parcelableCompat("departure stop")
            ?: intent.extras?.parcelableCompat("departure stop")

        if (departureStop != null) {
            mapViewModel.departureStop.value = departureStop
            mapViewModel.modeLive.value = MapMode.DEPARTURE_DETAIL
        }

        val departureElement: DepartureElement? = savedInstanceState?.parcelableCompat("departure element")
            ?: intent.extras?.parcelableCompat("departure element")

        if (departureElement != null) {
            mapViewModel.departureElement.value = departureElement
            mapViewModel.modeLive.value = MapMode.DEPARTURE_DETAIL
        }

        // Only when the extras left the mode at DEFAULT does the search panel show.
        if (mapViewModel.modeLive.value == MapMode.DEFAULT) {
            showDefaultState()
        }

        // Run after restoring, so the live layer matches the final mode.
        updateLiveMap()
    }

    /**
     * The location is refreshed only in the default mode, so the camera does not move away from a
     * selected stop, trip or line.
     */
    override fun onResume() {
        super.onResume()
        if (mapViewModel.modeLive.value == MapMode.DEFAULT) {
            refreshLocation()
        }
    }

    /**
     * Only the stop of the selected item is saved, so onCreate rebuilds it as a new, unselected
     * StopItem.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val value = mapViewModel.stopLive.value
        if (value != null) {
            outState.putParcelable("selected stop", value.stop)
        }

        val trip = mapViewModel.selectedTrip.value
        if (trip != null) {
            outState.putParcelable("selected trip", trip)
        }

        val departureElement = mapViewModel.departureElement.value
        if (departureElement != null) {
            outState.putParcelable("departure element", departureElement)
        }

        val departureStop = mapViewModel.departureStop.value
        if (departureStop != null) {
            outState.putParcelable("departure stop", departureStop)
        }
    }

    /**
     * Runs only once, however often it is called. Render animation is off, and the algorithm
     * groups markers by screen distance without a hierarchy.
     */
    fun setupClusterManager(map: GoogleMap) {
        if (!this::clusterManager.isInitialized) {
            val manager = ClusterManager<StopItem>(this, map)
            clusterManager = manager
            val renderer = StopClusterRenderer(this, map, clusterManager)
            renderer.setAnimation(false)
            manager.setRenderer(renderer)
            manager.setAlgorithm(NonHierarchicalDistanceBasedAlgorithm())
            manager.setOnClusterItemClickListener(this)
            manager.setOnClusterClickListener(this)
        }
    }

    /**
     * Clears search results first, then steps back according to the mode: from a departure to the
     * default state, from line details back to the stop's departures, and from DEFAULT or
     * TRIP_SELECTED out of the activity.
     */
    fun handleBack() {
        mapViewModel.clearResults()
        val mode = mapViewModel.modeLive.value
        when (mode) {
            // With no mode, back does nothing, not even finish.
            null -> {}
            MapMode.DEPARTURE -> {
                deselectStop()
                showDefaultState()
            }
            MapMode.DEPARTURE_DETAIL -> {
                // Opened directly on a departure, back leaves the activity instead of returning to
                // a stop.
                if (mapViewModel.departureElement.value != null) {
                    finish()
                    return
                }
                realtimeTracker.active = true
                resetMap()
                // The old item is removed from both lists, so the selected copy that addStopItem
                // adds below is not a duplicate.
                selectedStopItem?.let { stopItems.remove(it); clusterManager.removeItem(it) }
                val stop = selectedStopItem?.stop
                if (stop != null) {
                    val stopItem = StopItem(stop, true)
                    addStopItem(stopItem)
                    mapViewModel.stopLive.value = stopItem
                    mapViewModel.modeLive.value = MapMode.DEPARTURE
                } else {
                    showDefaultState()
                }
                mapViewModel.selectedLine.value = null
                realtimeTracker.trackedLine = null
                // The vehicle followed is let go, so the live vehicles are small markers again below zoom 16
                realtimeTracker.selectedVehicleId = null
                val transaction = supportFragmentManager.beginTransaction()
                // Removes the line details fragment found under this tag; the transaction is
                // committed even when there is none.
                val lineFragment = supportFragmentManager.findFragmentByTag("ch.mnc.zvv.oneapp.business.map.g")
                if (lineFragment != null) {
                    transaction.remove(lineFragment)
                }
                transaction.commit()
            }
            // The temporary address item is removed from stopItems and the current stopLive item
            // from the clusters before the default state returns.
            MapMode.ADDRESSPOINT -> {
                selectedStopItem?.let { stopItems.remove(it) }
                val value = mapViewModel.stopLive.value
                if (value != null) {
                    clusterManager.removeItem(value)
                    clusterManager.cluster()
                }
                showDefaultState()
            }
            MapMode.DEFAULT, MapMode.TRIP_SELECTED -> finish()
            else -> {
                if (mapViewModel.modeLive.value == MapMode.ITINERARY) {
                    resetMap()
                }
                val value = mapViewModel.stopLive.value
                if (value != null) {
                    selectStopOnMap(value)
                    return
                }
                showDefaultState()
            }
        }
    }

    /**
     * Live vehicles show only when no search is active and the live map option is on.
     */
    fun updateLiveMap() {
        realtimeTracker.enabled = mapViewModel.isSearchEmpty() &&
                mapViewModel.mapOptions.liveMapPref
    }

    /**
     * Clears results and the search, then picks one of three cases: an address or POI opens
     * ADDRESSPOINT with the search panel, hidden stops fall back to the default state, and
     * otherwise the departure board opens for stopLive's stop. In every case the item is then
     * marked selected, centred and drawn raised.
     */
    fun selectStopOnMap(stopItem: StopItem) {
        mapViewModel.clearResults()
        mapViewModel.resetSearch()

        val addressTypes = listOf(CoordLocationType.POI, CoordLocationType.ADR)
        val stop = stopItem.stop
        if (addressTypes.contains(stop.type)) {
            mapViewModel.modeLive.value = MapMode.ADDRESSPOINT
            showAddressFragment()
            deselectStop()
            addStopItem(stopItem)
        } else if (!mapViewModel.mapOptions.stopsPref) {
            showDefaultState()
        } else {
            // The departure board follows the view model's current stop rather than the stopItem
            // argument.
            val value = mapViewModel.stopLive.value
            if (value != null) {
                val mapBinding = binding as MapActivityBinding?
                if (mapBinding != null) {
                    // Outside the default mode the panel's stop is the one tapped (StopLabelMapper)
                    mapViewModel.layersChanged.value = value
                    mapViewModel.modeLive.value = MapMode.DEPARTURE
                    val transaction = supportFragmentManager.beginTransaction()
                    // Built for the stop with the current time in milliseconds; the other
                    // arguments are passed as false or null.
                    val fragment = androidx.work.impl.w_2.L(
                        value.stop,
                        false,
                        false,
                        null,
                        nowCalendar().timeInMillis,
                        null,
                    )
                    // Tag "d" is the one used further down to find the board again.
                    transaction.replace(mapBinding.fragmentContainer.id, fragment, "d")
                    departureBoardFragment = fragment
                    transaction.setReorderingAllowed(true)
                    transaction.commit()
                    adjustStickyBar()
                }
            }
        }

        stopItem.selected = true
        selectedStopItem = stopItem
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(stopItem.position))

        @Suppress("UNCHECKED_CAST")
        val renderer = clusterManager.renderer as DefaultClusterRenderer<StopItem>
        val marker = renderer.getMarker(stopItem)
        if (marker != null) {
            val createClusterIcon = createClusterIcon(stopItem)
            val makeIcon = createClusterIcon.makeIcon()
            val markerOptions = BitmapDescriptorFactory.fromBitmap(makeIcon)
            marker.setIcon(markerOptions)
            // Z-index 1 draws the selected marker above its neighbours.
            marker.setZIndex(1.0f)
        }

        // as? yields null for any other fragment under tag "d", and then nothing changes.
        val departureFragment = supportFragmentManager.findFragmentByTag("d") as? DepartureBoardFragment
        departureFragment?.viewModel?.stop?.set(stop)

        (binding as MapActivityBinding?)?.executePendingBindings()
    }

    /**
     * The search panel replaces the sheet's fragment under tag "d1".
     */
    fun showAddressFragment() {
        val mapBinding = binding as MapActivityBinding?
        if (mapBinding != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(mapBinding.fragmentContainer.id, SearchPanelFragment(), "d1")
            transaction.setReorderingAllowed(true)
            transaction.commit()
            adjustStickyBar()
        }
    }

    /**
     * Must run after loadMapAsync has assigned googleMap. It limits zoom to 7–20, keeps the camera
     * target inside MapBounds.CAMERA_BOUNDS and pads the bottom by the sticky bar.
     */
    fun setupMap() {
        val map = googleMap
        map.setMinZoomPreference(7.0f)
        map.setMaxZoomPreference(20.0f)
        map.setLatLngBoundsForCameraTarget(MapBounds.CAMERA_BOUNDS)
        // The padding is the sticky bar's bottom edge, or 0 when there is no binding.
        val bottom = (binding as MapActivityBinding?)?.stickyBar?.bottom ?: 0
        map.setPadding(0, 0, 0, bottom)
        // The cluster manager re-clusters for the new view before the area listener runs.
        map.setOnCameraIdleListener {
            clusterManager.onCameraIdle()
            // The stops, stations and live vehicles of the area now shown
            MapCameraIdleListener(this, map).onCameraIdle()
        }
        // Marker taps first go to the cluster manager; the post below replaces this listener.
        map.setOnMarkerClickListener { marker -> clusterManager.onMarkerClick(marker) }
        map.setOnMapClickListener { deselectStop() }
        // Whether the stops' icons show their names, as they do at the zoom the map opens at: the first move below 16 hides them
        mapInitialized = map.cameraPosition.zoom >= 16.0f
        // The view model is told the new camera position on every move step.
        map.setOnCameraMoveListener {
            mapViewModel.onCameraMove(map.cameraPosition)
            // The live vehicles' and stops' markers, the zones' numbers and a drawn route's stop names follow the zoom
            MapActivityListener(0, this).onCameraMove()
        }

        // A known location overrides the initial centre with zoom 17 on the user.
        val location: Location? = locationViewModel.location.value
        if (location != null) {
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(location.latitude, location.longitude), 17.0f
                )
            )
        }

        // Taken after that move, so resetMap returns to the user's location when one was known.
        previousCameraPosition = googleMap.cameraPosition

        val mapZonesFilter = mapViewModel.infoLive.value as MapZonesFilter?
        if (mapZonesFilter != null) {
            applyZonesFilter(mapZonesFilter)
        }

        // The listeners set above use clusterManager only when map events arrive later, and by
        // then it has been created here.
        setupClusterManager(googleMap)
        // The cluster manager takes the map's marker taps in a post of its own; this one, posted after it, hands a
        // tap to a live vehicle, a car sharing or bike station, else to the stops' clusters
        Handler(Looper.getMainLooper()).post { map.setOnMarkerClickListener(MapActivityListener(0, this)) }

        val viewModel = mapViewModel
        // Each stop is appended unselected; unlike the observer below, this one does not skip
        // stops already shown.
        viewModel.stops.observe(this) { stops ->
            stops?.forEach { addStopItem(StopItem(it, false)) }
        }
        // Stops found in the area shown join the clusters once
        viewModel.selectedIdsLive.observe(this) { found ->
            val shown = stopItems.map { it.stop }.toSet()
            found.filter { it !in shown }.forEach { addStopItem(StopItem(it, false)) }
        }
        // Taps and searches post the selected item here, so selection only happens once the map is
        // set up.
        viewModel.stopLive.observe(this) { item ->
            if (item != null) {
                selectStopOnMap(item)
            }
        }
        // The panel's stop loads the stops of its short distance and local network, which its buttons open
        viewModel.selectedStopMerged.observe(this) { if (it != null) viewModel.loadDeparturesForSelectedStop() }

        // A stop name from openWithStopName starts a background search with the loading view
        // shown.
        val stopName = intent.getStringExtra("stop name")
        if (stopName != null) {
            (binding as MapActivityBinding?)?.loadingView?.visibility = View.VISIBLE
            lifecycleScope.launch(backgroundContext()) {
                mapViewModel.searchStop(stopName)
            }
        }
    }

    companion object {
        const val REQUEST_NONE = 0

        /**
         * Opens the map on the stop of that name; setupMap searches it once the map is ready.
         */
        @JvmStatic
        fun openWithStopName(context: Context, stopName: String) {
            context.startActivity(Intent(context, MapActivity::class.java).putExtra("stop name", stopName))
        }

        /**
         * Suspends until the map fragment delivers its map, then assigns it, gives it to the
         * trackers, styles and sets it up, lays the overlays and finally tells the view model. If
         * the coroutine is cancelled first, the later callback's resume is ignored.
         */
        @JvmStatic
        suspend fun loadMapAsync(activity: MapActivity) {
            val fragment = activity.mapFragment

            val map = suspendCancellableCoroutine<GoogleMap> { continuation ->
                fragment.getMapAsync { readyMap -> continuation.resume(readyMap) }
            }

            // The first camera is at the centre of the map data's initial bounds at zoom 17.
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    activity.viewModel4.mapDataInfoRepository.value.getMapInitialBounding().center, 17.0f
                )
            )

            // currentZoom starts at the zoom the map opens with.
            activity.currentZoom = map.cameraPosition.zoom

            // googleMap is assigned before the googleMap calls below and before setupMap().
            activity.googleMap = map
            activity.mapAssigned = true

            // The trackers keep only weak references to the map.
            activity.realtimeTracker.googleMap = WeakReference(activity.googleMap)
            activity.overlayTracker.mapRef = WeakReference(activity.googleMap)
            activity.stopTracker.mapRef = WeakReference(activity.googleMap)

            // The style is applied before setupMap adds listeners and layers.
            applyMapStyle(activity.googleMap)

            activity.setupMap()
            // Layers chosen before the map was assigned (the tariff zones, the network) are laid on it now
            activity.updateOverlays()

            (activity.binding as MapActivityBinding?)?.loadingView?.visibility = View.GONE

            // A trip passed at start or restored shows its pager only now, because the pager needs
            // the map.
            if (activity.mapViewModel.modeLive.value == MapMode.TRIP_SELECTED) {
                val trip = activity.mapViewModel.selectedTrip.value
                if (trip != null) {
                    activity.showTrips(listOf(trip))
                }
            }

            // The view model is told last, after map, layers and loading view are ready.
            activity.mapViewModel.onMapLoaded()
        }

        /**
         * Only stops with a hafasId are selected. An equal item in stopItems is reused, otherwise
         * a new selected item is added. The previous selection is dropped before the new item is
         * posted to stopLive.
         */
        @JvmStatic
        fun selectStop(activity: MapActivity, stop: Stop) {
            if (stop.hafasId != null) {
                var stopItem = activity.stopItems.firstOrNull { it.stop == stop }
                if (stopItem != null) {
                    stopItem.selected = true
                } else {
                    stopItem = StopItem(stop, true)
                    activity.addStopItem(stopItem)
                }

                activity.deselectStop()
                activity.mapViewModel.stopLive.postValue(stopItem)
            }
        }
    }
}

// Reads a parcelable with the typed API on Android 13 and later
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.parcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT < 33) getParcelable<T>(key) else getParcelable(key, T::class.java)
