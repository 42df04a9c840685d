/*
 * Shows the detail of one trip in a fragment that this activity hosts. The fragment is built from
 * the trip, origin, destination and via stop in the intent; for the stops and flags, saved state
 * takes precedence. onCreate reads these inputs, inflates the layout, wires the fab and the
 * pull-to-refresh, shows the fragment and starts loading the traveller in the background. Every
 * resume posts a check that re-shows the fragment for the current trip if that trip is missing or
 * older than the threshold, and pausing drops a check that has not run yet. Outside code starts it
 * through the companion's launcher, or through newIntent for a trip that supplies its own stops.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.abos.ClickActionListener
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.TripRepository
import app.databinding.ExtendedFabBindingBase
import kotlinx.coroutines.launch

class TimetableTripActivity : DataBindingActivity() {

    /**
     * Read only from the intent, never from saved state. When it is null, ctxRecon must come from
     * a saved bundle.
     */
    var trip: TripResponse.Trip? = null
    lateinit var ctxRecon: String
    lateinit var originStop: Stop
    lateinit var destinationStop: Stop
    var searchForArrival = false
    var viaStop: Stop? = null
    var forceFirstClass = false
    var traveller: Traveller? = null

    /**
     * Built on first access, under a lock so that concurrent first reads build it only once. It
     * invokes the provider with index 0 and casts the result to TripRepository.
     */
    val tripViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TimetableViewModelProvider(this, 0)() as TripRepository }

    val mapViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TimetableViewModelProvider(this, 1)() as TravellerRepository }

    /**
     * Registered as a property initialiser, so it exists before the activity reaches STARTED, as
     * the Activity Result API requires. Results go to TimetableTripCallbacks.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TimetableTripCallbacks(this))

    /**
     * Used only for the resume check. onPause clears everything pending on it.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Compares the trip's createdAt with the current calendar time in milliseconds. For example, a
     * difference of 30_000 is below 50_000, so the trip is kept; 60_000 is not, so the fragment is
     * shown again. A null trip always goes on to the re-show.
     */
    fun refreshTripIfStale() {
        val refreshThresholdMs = 50_000L
        val currentTrip = trip
        // a trip loaded less than the threshold ago is kept as it is
        if (currentTrip != null && (currentCalendar().timeInMillis - currentTrip.createdAt) < refreshThresholdMs) {
            return
        }
        // Launched in lifecycleScope, so it is dropped if the activity is destroyed before it
        // runs.
        lifecycleScope.launch(getMainContext()) {
            showTimetableFragment()
        }
    }

    /**
     * Returns early while binding is null or once state is saved, because a fragment commit after
     * onSaveInstanceState throws IllegalStateException. With a null trip, the transaction carries
     * only the transition.
     */
    fun showTimetableFragment() {
        val b = binding as ExtendedFabBindingBase?
        if (b == null || supportFragmentManager.isStateSaved) {
            return
        }
        supportFragmentManager.commit {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            // Replacing rather than adding keeps a single detail fragment in the container,
            // however often this runs.
            trip?.let {
                // A missing via stop is passed as null.
                replace(
                    b.container.id,
                    TripDetailFragmentFactory.newInstance(it, originStop, destinationStop, viaList = viaStop?.didok?.toString()))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent

        trip = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("trip", TripResponse.Trip::class.java) else intent.getParcelableExtra<TripResponse.Trip>("trip")

        // Either the saved bundle holds ctxRecon or the intent's trip carries a non-null one;
        // otherwise !! throws.
        ctxRecon = savedInstanceState?.getString("ctxRecon") ?: trip?.ctxRecon!!
        // refreshTripIfStale treats a missing trip as stale, so the refresh starts right away.
        if (trip == null) {
            refreshTripIfStale()
        }

        // From API 33 on, the typed getParcelable overloads are used. Origin and destination must
        // be present in the saved bundle or in the intent, or !! throws.
        originStop = (if (Build.VERSION.SDK_INT >= 33) savedInstanceState?.getParcelable("origin", Stop::class.java) else savedInstanceState?.getParcelable<Stop>("origin")) ?: (if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("origin", Stop::class.java)!! else intent.getParcelableExtra<Stop>("origin")!!)
        destinationStop = (if (Build.VERSION.SDK_INT >= 33) savedInstanceState?.getParcelable("destination", Stop::class.java) else savedInstanceState?.getParcelable<Stop>("destination")) ?: (if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("destination", Stop::class.java)!! else intent.getParcelableExtra<Stop>("destination")!!)
        // onSaveInstanceState never writes the via stop, so after recreation it comes from the
        // intent again, and it may be null in both.
        viaStop = (if (Build.VERSION.SDK_INT >= 33) savedInstanceState?.getParcelable("via", Stop::class.java) else savedInstanceState?.getParcelable<Stop>("via")) ?: (if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("via", Stop::class.java) else intent.getParcelableExtra<Stop>("via"))

        // Once a saved bundle exists, getBoolean returns false for a missing key instead of null.
        // The intent value is therefore read only on first creation.
        forceFirstClass = savedInstanceState?.getBoolean("BUNDLE_FORCE_1STCLASS") ?: intent.getBooleanExtra("BUNDLE_FORCE_1STCLASS", false)
        searchForArrival = savedInstanceState?.getBoolean("searchForArrival") ?: intent.getBooleanExtra("searchForArrival", false)

        // showTimetableFragment below reads binding, not b, and returns early while binding is
        // null.
        val b = DataBindingUtil.inflate<ExtendedFabBindingBase>(layoutInflater, R.layout.timetable_trip_activity, null, false)
        bindView(b)
        b.fab.setOnClickListener(ClickActionListener(this, 22))

        showTimetableFragment()

        (binding as ExtendedFabBindingBase?)?.refreshLayout?.setOnRefreshListener(TimetableTripCallbacks(this))
        // Loads the traveller in lifecycleScope, so the load is cancelled with the activity.
        lifecycleScope.launch(getDefaultContext()) {
            TravellerLoader(this@TimetableTripActivity).load()
        }
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every pending post, including a resume check that has not run yet.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // The check is posted rather than called directly, so it runs after onResume has returned.
        mainHandler.post { refreshTripIfStale() }
    }

    override fun getScreenTitle(): String {
        return getString(R.string.timetable_trip_title)
    }

    /**
     * The trip and the via stop are not saved; both are read from the intent again when the
     * activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ctxRecon", ctxRecon)
        outState.putParcelable("origin", originStop)
        outState.putParcelable("destination", destinationStop)
        outState.putBoolean("BUNDLE_FORCE_1STCLASS", forceFirstClass)
        outState.putBoolean("searchForArrival", searchForArrival)
    }

    companion object {
        /** The starter that the map's startup task reads, which runs this class's static initialisation. */
        @JvmField
        val launcher = TimetableTripLauncher

        /**
         * Passes its arguments straight to the launcher; without extra arguments, first class is
         * not forced and there is no via stop.
         */
        fun start(activity: Activity, trip: TripResponse.Trip, from: Stop, to: Stop, forceFirstClass: Boolean = false, viaStop: Stop? = null) {
            launcher.start(activity, trip, from, to, forceFirstClass, viaStop)
        }

        /** The intent of a saved trip: its own first and last stop are origin and destination. */
        fun newIntent(context: Context, trip: TripResponse.Trip): Intent =
            Intent(context, TimetableTripActivity::class.java)
                .putExtra("trip", trip)
                .putExtra("origin", trip.origin.toSimpleStop())
                .putExtra("destination", trip.destination.toSimpleStop())
                .putExtra("searchForArrival", false)
    }
}
