/*
 * Displays a trip, a walk leg or a journey detail on a Google map, driven by the view model's
 * trip, leg and leg-type state. onCreate puts any saved trip and leg back into the view model and
 * inflates the binding. In journey-detail mode it then hands loading to JourneyOnMapLoader;
 * otherwise it pins the app bar and calls showJourneyOnMap(null). showJourneyOnMap suspends until
 * the map fragment supplies its map, configures the map and waits for dataJob. It then branches on
 * the leg type to animate the bottom card, start route loading or draw polylines, and finally sets
 * the map padding and fits the camera to bounds.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.extensions.backgroundDispatcher
import ch.mnc.zvv.oneapp.business.timetable.TimetableMaps.configureMap
import kotlinx.coroutines.Dispatchers
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.appbar.AppBarLayout
import databinding.MapTripActivityBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import ch.mnc.zvv.oneapp.business.tickets.TicketActionLambda
import app.ui.support.UiHelpers.dpToPx
import java.lang.ref.WeakReference
import kotlin.coroutines.resume

class MapTripActivity : AbstractTimetableMapActivity() {

    /**
     * Awaited by showJourneyOnMap before anything is drawn; when it is null, drawing goes ahead
     * without waiting.
     */
    var dataJob: Job? = null

    val viewModel: TripDetailViewModel by viewModel(parameters = { TicketActionLambda(this, 2)() as ParametersHolder })

    private val unusedMarker = Unit

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The trip and leg are stored so that onCreate can put them back after recreation; a null
        // value is skipped, so its key is absent and reads back as null.
        viewModel.tripState.value?.let {
            outState.putParcelable("trip", it)
        }

        viewModel.legState.get()?.let {
            outState.putParcelable("leg", it)
        }
    }

    override fun onPermissionsGranted() { }

    override fun getScreenTitle(): String = getString(R.string.timetable_trip_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // From API 33 the typed getParcelable overload is used; older releases fall back to
            // the deprecated untyped call.
            val trip: TripResponse.Trip? = if (Build.VERSION.SDK_INT < 33) {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable("trip")
            } else {
                savedInstanceState.getParcelable("trip", TripResponse.Trip::class.java)
            }
            // Only a restored non-null value overwrites the view model, so state it already holds
            // survives when the bundle lacks the key.
            if (trip != null) {
                viewModel.tripState.value = trip
            }
        }

        if (savedInstanceState != null) {
            val leg: TripResponse.Leg? = if (Build.VERSION.SDK_INT < 33) {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable("leg")
            } else {
                savedInstanceState.getParcelable("leg", TripResponse.Leg::class.java)
            }
            if (leg != null) {
                viewModel.legState.set(leg)
            }
        }

        val binding = MapTripActivityBinding.inflate(layoutInflater)

        binding.timetableViewModel = viewModel
        bindView(binding)
        binding.fab.setOnClickListener { showTimetable() }

        if (viewModel.legTypeState.get() == TripDetailMode.JOURNEY_DETAIL) {
            initMapFragment()
            // If the leg or its journeyDetailRef is null, no loader is launched and the map stays
            // unloaded.
            viewModel.legState.get()
                ?.journeyDetailRef
                ?.let { journeyDetailRef ->
                    lifecycleScope.launch(getMainContext()) {
                        JourneyOnMapLoader(this@MapTripActivity, journeyDetailRef).load()
                    }
                }
            // Journey-detail mode returns here, so the app bar setup below is skipped, and the
            // map is shown only once the journey detail has loaded.
            return
        }

        // If no binding has been bound, the app bar setup is skipped, but showJourneyOnMap is
        // still launched and returns early on its own.
        val boundBinding = this.binding as MapTripActivityBinding?
        if (boundBinding != null) {
            initMapFragment()
            val appbar = boundBinding.appbar
            // Waiting for pre-draw means the content view has been measured, so the full-height
            // app bar gets a real height rather than 0.
            appbar.doOnPreDraw { configureAppBar(appbar, this, true) }
        }
        lifecycleScope.launch(getMainContext()) {
            showJourneyOnMap(null)
        }
    }

    /** The fab goes back to the trip's timetable, the screen that opened this map. */
    fun showTimetable() = finish()

    suspend fun showJourneyOnMap(response: JourneyDetailResponse?) {
        // Without a bound binding nothing is drawn, and the map is never requested.
        val binding = this.binding as MapTripActivityBinding? ?: return

        val fragment = mapFragment
        // Wait until the map fragment hands out its map
        val map = suspendCancellableCoroutine<GoogleMap> { continuation ->
            fragment.getMapAsync { continuation.resume(it) }
        }

        // A result of 0 means granted; otherwise fine location is requested with request code 0,
        // and drawing continues without waiting for the answer.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.ACCESS_FINE_LOCATION"), 0)
        }

        googleMap = map

        // A weak reference lets the realtime view model use the map without keeping it alive after
        // this activity.
        realtimeViewModel.googleMap = WeakReference(googleMap)

        configureMap(googleMap)

        googleMap.setOnCameraMoveListener { updateMarkerIcons() }

        // Drawing waits until the data job finishes so that the trip and leg state are filled in.
        dataJob?.join()

        val bottomCard = binding.bottomCard

        binding.mapLoading.visibility = View.GONE

        when (viewModel.legTypeState.get()) {
            TripDetailMode.TRIP -> {
                val tripMap = googleMap
                // The left padding is the card's left margin minus 6dp, and the bottom padding is
                // the card's height plus its bottom margin, e.g. a 200px card with a 16px margin
                // gives 216px. The padding set after the branch replaces this one.
                tripMap.setPadding(
                    ((bottomCard.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - dpToPx(6),
                    0,
                    0,
                    bottomCard.height + ((bottomCard.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                )

                // Slide the bottom card in from below while fading it in
                bottomCard.y = bottomCard.y + bottomCard.height
                val set = AnimatorSet()
                // The card is first pushed down by its height and then animated back to where it
                // was, e.g. y 800 with height 200 moves to 1000 and slides 1000→800 while fading
                // from 0 to 1.
                set.playTogether(
                    ObjectAnimator.ofFloat(bottomCard, View.Y, bottomCard.y, bottomCard.y - bottomCard.height),
                    ObjectAnimator.ofFloat(bottomCard, View.ALPHA, 0.0f, 1.0f)
                )
                set.start()

                // TRIP mode requires a trip in tripState; if it is null, !! throws
                // NullPointerException.
                startLegRouteLoading(viewModel.tripState.value!!)
            }
            TripDetailMode.WALK_LEG -> {
                startLegRouteLoading(viewModel.tripState.value!!)

                val currentLeg = viewModel.legState.get()
                // The leg polyline loads in its own coroutine, so padding and camera fitting below
                // do not wait for it.
                lifecycleScope.launch(Dispatchers.Main) {
                    loadLegPolyline(this@MapTripActivity, currentLeg)
                }
            }
            TripDetailMode.JOURNEY_DETAIL -> {
                // With a journeyDetailRef, drawing happens only when a response was passed, so the
                // call with null from onCreate draws nothing here. Without a ref, the leg polyline
                // is loaded as for walk legs.
                if (viewModel.legState.get()?.journeyDetailRef != null) {
                    if (response != null) {
                        val containerId = binding.contentFrame.id
                        val stops = viewModel.legState.get()?.stops?.map { it.toSimpleStop() } ?: emptyList()
                        // The three-argument overload receives the response together with the
                        // content frame's id as its container.
                        showJourneyOnMap(response, binding, containerId)

                        val currentLeg = viewModel.legState.get()
                        lifecycleScope.launch(backgroundDispatcher + Dispatchers.Main) {
                            drawPolyline(response, currentLeg)
                        }
                    }
                } else {
                    val currentLeg = viewModel.legState.get()
                    lifecycleScope.launch(Dispatchers.Main) {
                        loadLegPolyline(this@MapTripActivity, currentLeg)
                    }
                }
            }
            else -> Unit
        }

        // This final padding takes its bottom inset from the spacer view's bottom edge instead of
        // the card height.
        googleMap.setPadding(
            ((bottomCard.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - dpToPx(6),
            0,
            0,
            binding.paddingSpacer.bottom
        )

        // With null bounds the camera stays where it is; otherwise it fits the bounds with 150px
        // of padding, and the resulting zoom is recorded.
        bounds?.let {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(it, 150))
            currentZoom = googleMap.cameraPosition.zoom
        }
    }

    companion object {
        /**
         * Keeps the app bar from being dragged and, if requested, stretches it to the content height.
         */
        @JvmStatic
        fun configureAppBar(view: View, activity: MapTripActivity, fullHeight: Boolean) {
            // The cast throws ClassCastException unless the view sits in a CoordinatorLayout.
            val params = view.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = AppBarLayout.Behavior()
            behavior.setDragCallback(NoDragCallback())
            params.behavior = behavior

            if (fullHeight) {
                // Takes the content view's height at the moment of the call; from doOnPreDraw it
                // is measured, but an earlier call could give 0.
                params.height = activity.findViewById<View>(android.R.id.content).height
            }
        }
    }
}
