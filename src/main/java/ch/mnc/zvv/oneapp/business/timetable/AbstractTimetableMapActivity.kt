/*
 * Base activity that shows timetable trips and journeys on a Google map. It fetches journey
 * details and GIS route polylines through the injected HafasRepository, builds camera bounds from
 * the coordinates, and places stop markers whose bitmaps come from an inflated layout. Loading
 * routes clears displayedLegs and restarts real-time tracking in realtimeViewModel before
 * refilling displayedLegs, which startLegRouteLoading then reads to add leg end markers. The
 * drawing methods read googleMap, which is lateinit, so it has to be set before any of them runs.
 * Markers from addStopMarkers are kept in stopMarkers so that updateMarkerIcons can change their
 * icons when the zoom moves away from currentZoom.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.business.common.GeolocationPermissionActivity
import ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel
import ch.mnc.zvv.oneapp.business.map.LineDetailsFragment
import ch.mnc.zvv.oneapp.business.map.realtime.RealtimeViewModel
import ch.mnc.zvv.oneapp.business.map.realtime.setLegTrackingJobs
import ch.mnc.zvv.oneapp.business.map.realtime.startJourneyTracking
import ch.mnc.zvv.oneapp.business.map.realtime.startLegTracking
import ch.mnc.zvv.oneapp.business.map.realtime.stopAllTracking
import ch.mnc.zvv.oneapp.extensions.getLayoutInflater
import ch.mnc.zvv.oneapp.helpers.PolylineAnimator
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop as MessageContentEntity
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import app.ui.support.UiHelpers.requireAppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber
import app.ui.support.UiHelpers.dpToPx

abstract class AbstractTimetableMapActivity : GeolocationPermissionActivity() {
    /**
     * Assigned by initMapFragment; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapFragment: SupportMapFragment
    private val hafasRepository: HafasRepository by inject()
    /**
     * Created on first use, and given the activity's lifecycleScope.
     */
    val realtimeViewModel: RealtimeViewModel by lazy { RealtimeViewModel(lifecycleScope) }
    /**
     * Null until drawRoutesAndFitBounds builds it from the route polyline.
     */
    var bounds: LatLngBounds? = null
    lateinit var googleMap: GoogleMap
    /**
     * Replaced on every showJourneyOnMap call.
     */
    var journeyMapData: JourneyDetailViewModel? = null
    /**
     * GIS-matched legs collected by loadLegRoutes; startLegRouteLoading uses each leg's list index
     * as its marker zIndex.
     */
    val displayedLegs = ArrayList<TripResponse.Leg>()

    /**
     * One shared generator: createStopIconGenerator reconfigures and returns this same instance,
     * so each icon has to be made with makeIcon before the next call changes its content view.
     */
    protected val iconGenerator: IconGenerator by lazy {
        IconGenerator(requireAppContext())
    }

    /** Tracks each stop marker so we can update icons on zoom without re-fetching. */
    private val stopMarkers = ArrayList<MarkerExtended>()
    /**
     * Baseline zoom recorded after the camera fit in drawRoutesAndFitBounds; stays 10f until then.
     */
    var currentZoom = 10f

    /**
     * Number of zoom levels above currentZoom the camera must pass before intermediate labels
     * appear, e.g. baseline 12 shows labels only above 13.
     */
    private val markerExtendedZoomThreshold = 1

    @ColorInt
    private fun Resources.parseTextColor() = Color.parseColor(getString(R.color.textColor))
    @ColorInt
    val textColorPrimary = requireAppContext().resources.parseTextColor()

    @ColorInt
    val textColorSecondary = requireAppContext().resources.parseTextColor()

    /**
     * The fragment is added to the R.id.map container; commit() is asynchronous, so the fragment
     * is not attached yet when this returns.
     */
    fun initMapFragment() {
        val options = GoogleMapOptions()
        mapFragment = SupportMapFragment.newInstance(options)
        supportFragmentManager.beginTransaction()
            .add(R.id.map, mapFragment, null).commit()
    }

    /**
     * Inflates a new departure_stop_view into the shared iconGenerator, then sets the label, font
     * size, cancelled image and a white rounded background with a 1 dp stroke in tintColor, and
     * returns that shared generator.
     */
    fun createStopIconGenerator(
        @ColorInt tintColor: Int,
        title: String?,
        showTitle: Boolean = true,
        cancelled: Boolean,
        isSmallMarker: Boolean = false,
    ): IconGenerator {
        val layoutInflater = getLayoutInflater()
        val markerView = layoutInflater.inflate(R.layout.departure_stop_view, null, false)
        iconGenerator.setContentView(markerView)
        iconGenerator.setBackground(null)
        val stationName = markerView.findViewById<TextView>(R.id.stationName)
        // GONE removes the label's space, INVISIBLE keeps it, and a non-null title with showTitle
        // true is shown as text.
        if (!showTitle) {
            stationName.visibility = View.GONE // we don't draw anything but a circle
        } else if (title == null) {
            stationName.visibility = View.INVISIBLE // keep gap between stations on map
        } else {
            stationName.text = title
        }

        val context = requireAppContext()
        // Small markers (intermediate stops) get the smaller font dimension.
        val fontSize =if (isSmallMarker)
            context.resources.getDimension(R.dimen.fontSmall)
        else
            context.resources.getDimension(R.dimen.fontNormal)
        // getDimension already returns pixels, so the size is applied as PX to avoid a second
        // scaling.
        stationName.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            fontSize
        )

        val stopCircle = markerView.findViewById<ImageView>(R.id.stopCircle)
        if (cancelled) {
            stopCircle.setImageResource(R.drawable.ic_stop_cancelled)
        }
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        // The corner radius is half of 10 dp, i.e. 5 dp.
        drawable.cornerRadius = (dpToPx(10).toFloat() / 2)
        drawable.setStroke(dpToPx(1), tintColor)
        stopCircle.background = drawable
        return iconGenerator
    }

    /**
     * Adds departure/arrival marker pins (with station name labels) at the
     * first and last polyline coordinates of a single leg,
     * colored with the leg's line background.
     */
    fun addLegMarkers(legPolyline: List<LatLng>, zIndex: Float, leg: TripResponse.Leg) {
        // first() and last() throw NoSuchElementException on an empty polyline; a one-point
        // polyline puts both markers on the same spot.
        val legExtremes = listOf(legPolyline.first(), legPolyline.last())
        legExtremes.forEachIndexed { index, latLng ->
            val stopTitle = if (index == 0) leg.origin.name else leg.destination?.name
            val stop = if (index == 0) leg.origin else leg.destination
            val isCancelled = stop?.cancelled ?: false
            googleMap.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .zIndex(zIndex)
                    .anchor(0.5f, 0.85f)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            createStopIconGenerator(leg.transportLineBackground, stopTitle, cancelled = isCancelled).makeIcon()
                        )
                    )
            )
        }
    }

    /**
     * Shows the journey details in the container [mapLayoutId]
     * and starts real-time tracking of the journey.
     */
    fun showJourneyOnMap(
        journeyDetail: JourneyDetailResponse,
        binding: ViewDataBinding,
        mapLayoutId: Int,
        journeySystemMessages: List<MessageContentEntity> = emptyList(),
        predictedMessagesContext: DepartureElement? = null
    ) {
        // The non-null assertions below depend on this assignment.
        journeyMapData = JourneyDetailViewModel(application,journeyDetail, journeySystemMessages, predictedMessagesContext)
        val detailFrag = LineDetailsFragment()
        detailFrag.viewModel = journeyMapData!!
        // Binds under variable id 1; data binding returns false and binds nothing if the layout
        // has no variable with that id.
        binding.setVariable(1, journeyMapData!!)

        // replace swaps out any detail fragment already in mapLayoutId, so repeated calls leave
        // one fragment there.
        supportFragmentManager.beginTransaction()
            .replace(mapLayoutId, detailFrag, "ch.mnc.zvv.oneapp.business.map.g")
            .commit()

        // Real-time tracking of the journey
        val realtimeRepository = realtimeViewModel
        // Earlier tracking is stopped before this journey's tracking starts.
        realtimeRepository.stopAllTracking()
        realtimeRepository.startJourneyTracking(
            journeyDetail = journeyDetail
        )
    }

    /**
     * Any exception is mapped by Service.getError, logged, and turned into null, which callers
     * must handle.
     */
    suspend fun fetchJourneyDetail(journeyID: String): JourneyDetailResponse? {
        return try {
            hafasRepository.getJourneyDetail(journeyID)
        } catch (her: Exception) {
            val error = Service.getError(her)
            Timber.w("got journey error: $error")
            null
        }
    }

    /**
     * Per leg with a gisref, fetches the GIS route, keeps the first leg of its first trip in
     * displayedLegs and adds its points, plus the leg's own polylineCoords, to the bounds. A
     * failure on one leg is logged and that leg is skipped.
     */
    suspend fun loadLegRoutes(trip: TripResponse.Trip): LatLngBounds {
        val boundsBuilder = LatLngBounds.Builder()
        displayedLegs.clear()
        // Clear leg tracking from previous routes before starting new ones
        val realtimeRepository = realtimeViewModel
        realtimeRepository.stopAllTracking()

        // Start location tracking for each JNY leg that is not cancelled
        val jnyLegs = trip.legs.filter { !it.cancelled && it.type == TripResponse.LegType.JNY }
        val legJobs = jnyLegs.map { leg ->
            realtimeRepository.startLegTracking(leg)
        }
        realtimeRepository.setLegTrackingJobs(legJobs)
        trip.legs.forEach { leg ->
            val legId = leg.gisref
            if (legId != null) {
                try {
                    val gisRouteResponse = hafasRepository.getGisRoute(legId)
                    // Keep GIS route-matched polyline for the map
                    gisRouteResponse.trips.firstOrNull()?.manageCurrentPosition(leg.origin.isCurrentlocation == true, leg.destination?.isCurrentlocation == true)

                    val gisTrip = gisRouteResponse.trips.firstOrNull()
                    // first() throws on an empty legs list; the catch below logs it like a network
                    // error.
                    val gisLeg = gisTrip?.legs?.first()
                    if (gisLeg != null) {
                        displayedLegs.add(gisLeg)

                        gisLeg.gisPolylineCoords?.forEach { latLng ->
                            boundsBuilder.include(latLng)
                        }
                    }
                } catch (e: Exception) {
                    val ex = Service.getError(e)
                    Timber.e("got hafas error: $ex")
                }
            }

            // Include transport leg/path coordinates in bounds
            leg.polylineCoords?.forEach { latLng ->
                boundsBuilder.include(latLng)
            }
        }
        // build() throws IllegalStateException when no point was included, e.g. when every leg
        // lacks coordinates.
        return boundsBuilder.build()
    }

    fun startLegRouteLoading(trip: TripResponse.Trip) {
        // Load route polylines and adjust the camera to fit the journey
        lifecycleScope.launch(Dispatchers.Main) {
            val legBounds = try {
                loadLegRoutes(trip)
            } catch (e: IllegalStateException) {
                Timber.w("no route coordinates: $e")
                // With no coordinates, the coroutine ends without moving the camera or adding
                // markers.
                return@launch
            }
            // Fits the camera to all leg points with 150 px padding.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(legBounds, 150))
            // Add the origin and destination markers of each displayed leg
            displayedLegs.forEachIndexed { index, leg ->
                leg.gisPolylineCoords?.let { addLegMarkers(it, index.toFloat(), leg) }
            }
        }
    }

    /**
     * Fits the camera to the polyline, records the fitted zoom, draws the trip segments and stop
     * markers, then animates the segments. An empty polyline makes build() throw
     * IllegalStateException, which is not caught here.
     */
    suspend fun drawRoutesAndFitBounds(
        polyLine: List<LatLng>,
        stops: List<TripResponse.Stop>,
        products: List<TripResponse.Product>,
        lineColor: Int
    ) {
        // Include polyline coordinates in bounds for camera
        val boundsBuilder = LatLngBounds.Builder()
        polyLine.forEach { boundsBuilder.include(it) }
        bounds = boundsBuilder.build()

        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds!!, 150))
        // moveCamera applies at once, so the zoom read here is that of the fitted view and becomes
        // the baseline for updateMarkerIcons.
        currentZoom = googleMap.cameraPosition.zoom

        val animator = PolylineAnimator()
        TimetableMaps.drawTripSegments(
            polylineAnimator = animator,
            segments = polyLine,
            products = products,
            fallbackColor = lineColor,
        )
        // Stop markers are placed before the polyline animation starts.
        addStopMarkers(getColor(R.color.textColor), stops)
        animator.animate(googleMap, animationRuntime = 800)
    }

    /** Compares the current zoom level to the initial one and updates all
     * intermediate stop marker icons accordingly.
     */
    fun updateMarkerIcons() {
        // With currentZoom 12 and threshold 1, zoom 13.5 shows labels anchored at 0.85; zoom 13 is
        // not above 13, so labels are GONE and the circle is centred with anchor 0.5.
        val zoom = googleMap.cameraPosition.zoom
        val zoomedIn = zoom > currentZoom + markerExtendedZoomThreshold
        // Only intermediate markers change; the first and last keep the icon from addStopMarkers.
        // A null marker is skipped.
        stopMarkers.filter { it.isIntermediate }.forEach { data ->
            data.marker?.setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    createStopIconGenerator(
                        tintColor = data.tintColor,
                        title = data.stopName,
                        showTitle = zoomedIn,
                        cancelled = data.cancelled,
                        isSmallMarker = true
                    ).makeIcon()
                )
            )
            data.marker?.setAnchor(0.5f, if (zoomedIn) 0.85f else 0.5f)
        }
    }

    /**
     * Adds a marker for every stop that has coordinates;
     * intermediate stops are drawn with the small font.
     */
    fun addStopMarkers(
        color: Int,
        stops: List<TripResponse.Stop>
    ) {
        for ((index, stop) in stops.withIndex()) {
            // The first and last index are not intermediate; in a one-stop list index 0 is both.
            val isIntermediate = index != 0 && index != stops.lastIndex
            // A stop missing lat or lon gets no marker and is not added to stopMarkers.
            if (stop.lat != null && stop.lon != null) {
                val options = MarkerOptions().position(LatLng(stop.lat, stop.lon))
                    .zIndex(1.toFloat())
                    .anchor(0.5f, 0.85f)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            createStopIconGenerator(
                                color,
                                stop.name,
                                true,
                                stop.cancelled,
                                isIntermediate
                            ).makeIcon()
                        )
                    )
                val extraAddedMarker = MarkerExtended(
                    googleMap.addMarker(options),
                    color,
                    stop.name,
                    stop.cancelled,
                    isIntermediate
                )
                stopMarkers.add(extraAddedMarker)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The current layout must contain nonProdVersionTitleText, or setting text on the missing
        // view throws.
        findViewById<TextView>(R.id.nonProdVersionTitleText).text = nonProdVersionTitle
    }
}
