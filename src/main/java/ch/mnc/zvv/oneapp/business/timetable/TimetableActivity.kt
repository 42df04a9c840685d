/*
 * Runs the connection search screen: it copies the origin, destination, via stops, search options,
 * travel time and first-class flag from the launching intent into TimetableViewModel, then reloads
 * trips through loadTimetable whenever an input, option or observed LiveData asks for it. The stop
 * fields never take typed text; gaining focus opens SearchStopActivity through one of three result
 * launchers, and each picked stop comes back through TimetableCallback. Saved instance state is
 * read at the end of onCreate, so restored stops replace those from the intent. fetchTrips and
 * fetchDetails share the loadingInProgress flag, so only one of them runs a load at a time.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import androidx.lifecycle.Observer as FunctionObserver
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SwipeTouchCallback
import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import app.databinding.TimetableSearchBinding
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ch.mnc.zvv.oneapp.business.timetable.updateHintColor
import org.koin.java.KoinJavaComponent

class TimetableActivity : DataBindingActivity(), TripDetailActions {

    /** The search screen's binding, once bindView has set it. */
    val dataBinding: TimetableSearchBinding?
        get() = binding as TimetableSearchBinding?

    val timetableViewModel: TimetableViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE adds no locking, so the first access must not race from two
        // threads; the view model is created on that first access.
        ViewModelFactoryLambda(this, 0)() as TimetableViewModel
    }

    val homeViewModel: HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactoryLambda(this, 1)() as HomeViewModel
    }

    val ticketsViewModel: RefundTicketViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactoryLambda(this, 2)() as RefundTicketViewModel
    }

    /**
     * The activity is passed twice, once as the context and once as the TripDetailActions that
     * receives row callbacks; the adapter is built on first access, which in onCreate happens when
     * it is set on the result list.
     */
    val adapter: TimetableTripsAdapter by lazy {
        TimetableTripsAdapter(this, homeViewModel, ticketsViewModel, this, true)
    }

    var pickLauncher: ActivityResultLauncher<*>? = null
    lateinit var collapseCardScrollHelper: TimetableScrollListener
    /**
     * Set around the suspending loadTrips call in fetchTrips and fetchDetails; an exception from
     * loadTrips leaves it true, and both methods then skip every later call.
     */
    var loadingInProgress = false

    var allowBackNavigation = false
    var allowCloseNavigation = false

    override fun isLoading(): Boolean {
        return allowCloseNavigation
    }

    override fun isSaved(): Boolean {
        return allowBackNavigation
    }

    override fun getScreenTitle(): String = getString(R.string.timetable_title)


    // Launched from handleFocusChange to pick the origin stop
    val originResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Canceled results are ignored; a missing data intent or "stop" extra hands null to the
        // callback.
        if (it.resultCode == Activity.RESULT_OK) {
            TimetableCallback(this, 0).onActivityResult(it.data?.getParcelableExtra<Stop>("stop"))
        }
    }

    // Launched from handleFocusChange to pick the destination stop
    val destinationResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            TimetableCallback(this, 1).onActivityResult(it.data?.getParcelableExtra<Stop>("stop"))
        }
    }

    // Launched from handleFocusChange to pick the via stop
    val viaResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            TimetableCallback(this, 2).onActivityResult(it.data?.getParcelableExtra<Stop>("stop"))
        }
    }

    /** The options screen; the options it hands back are saved and applied to the search. */
    val timetableOptionsResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.extras?.let { TimetableExtras.getTimetableOptionsBundle(it) as TimetableOptions? }?.let { options ->
            lifecycleScope.launch { applyTimetableOptionsFromPopover(this@TimetableActivity, options) }
        }
    }

    /**
     * The result code is not checked, so any return that carries "BUNDLE_OPTIONS" replaces the
     * options and reloads, and a return without it changes nothing.
     */
    val tripResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val newOptions = it.data?.getParcelableExtra<TimetableOptions>("BUNDLE_OPTIONS")
        if (newOptions != null) {
            timetableViewModel.options.set(newOptions)
            loadTimetable()
        }
    }

    /**
     * Focus change coming from the origin, destination and via input fields.
     */
    fun handleFocusChange(view: View, hasFocus: Boolean) {
        // Only gaining focus acts, and clearing it at once means the field never holds focus, so
        // the next tap fires this again.
        if (hasFocus) {
            view.clearFocus()
            // When the origin field is tapped with the via row shown, no search opens; if the
            // scroll helper's view model also reports the via row, the card is moved by minus its
            // height, otherwise the tap does nothing.
            if (timetableViewModel.isViaVisible.get() == true &&
                view.id == R.id.originTextInputEditText
            ) {
                // With the via row shown the card is moved first instead of opening the search
                if (collapseCardScrollHelper.viewModel.isViaVisible.get() == true) {
                    collapseCardScrollHelper.animateCardOffset(-collapseCardScrollHelper.cardHeight, true)
                    return
                }
            } else {
                val (launcher, type) = with(view) {
                    when (id) {
                        R.id.originTextInputEditText -> {
                            Pair(originResultLauncher, SearchRequestType.TIMETABLE_ORIGIN_REQUEST)
                        }
                        R.id.destinationTextInputEditText -> {
                            Pair(destinationResultLauncher, SearchRequestType.TIMETABLE_DESTINATION_REQUEST)
                        }
                        R.id.viaTextInputEditText -> {
                            Pair(viaResultLauncher, SearchRequestType.TIMETABLE_VIA_REQUEST)
                        }
                        else -> {
                            // Any other view id throws, so this listener may be attached only to
                            // the three stop fields.
                            throw Error("Unhandled view ID $id")
                        }
                    }
                }

                // The request type goes with its own launcher, so the picked stop returns to the
                // matching callback.
                SearchStopActivity.launch(launcher, type, null)
            }
        }
    }

    /**
     * Loads the timetable in the activity's lifecycle scope.
     */
    fun loadTimetable() {
        // Each call starts a separate coroutine with no guard, unlike fetchTrips and fetchDetails,
        // and passes null where those pass true or false.
        lifecycleScope.launch {
            timetableViewModel.loadTrips(replacementTimeNeeded = null)
        }
    }

    /**
     * Opens the selected trip in [TimetableTripActivity].
     */
    override fun onTripSelected(trip: TripResponse.Trip) {
        // Both stops are asserted non-null, so selecting a trip before origin and destination are
        // set throws; hasPendingLoad carries the "BUNDLE_FORCE_1STCLASS" flag read in onCreate.
        TimetableTripActivity.start(
            activity = this,
            trip = trip,
            from = timetableViewModel.fromStop.get()!!,
            to = timetableViewModel.toStop.get()!!,
            forceFirstClass = timetableViewModel.hasPendingLoad,
            viaStop = timetableViewModel.viaStopFirst.get()
        )
    }

    /**
     * Loads the trips unless a load is already running.
     */
    override suspend fun fetchTrips() {
        // Check and set happen before the suspension point, so a fetchDetails call made while
        // fetchTrips waits on loadTrips returns at once without loading.
        if (loadingInProgress.not()) {
            loadingInProgress = true
            timetableViewModel.loadTrips(replacementTimeNeeded = true)
            loadingInProgress = false
        }
    }

    /**
     * Loads the trips without fetching unless a load is already running.
     */
    override suspend fun fetchDetails() {
        if (loadingInProgress.not()) {
            loadingInProgress = true
            timetableViewModel.loadTrips(replacementTimeNeeded = false)
            loadingInProgress = false
        }
    }

    /**
     * Opens the ticket drawer with the ticket bought for this trip, if any.
     */
    override fun onTripDetails(trip: TripResponse.Trip) {
        // Before the ticket list has loaded the value is null, so no ticket matches and the drawer
        // is shown with a null id; with several matches the first in the list wins.
        val tickets = ticketsViewModel.refundTicketsState.value
        val details = tickets?.firstOrNull { it.fromTripCtxRecon == trip.ctxRecon }
        showTicketDrawer(details?.uuid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is set before bindView, and dataBinding can only return the binding once
        // bindView has stored it.
        val itemBinding = TimetableSearchBinding.inflate(layoutInflater)
        itemBinding.viewModel = timetableViewModel
        bindView(itemBinding)
        // Only origin and destination are cleared; via stops and options stay as they are.
        itemBinding.clearIcon.setOnClickListener {
            timetableViewModel.fromStop.set(null)
            timetableViewModel.toStop.set(null)
        }
        itemBinding.emptyText.setOnClickListener {
            loadTimetable()
        }
        itemBinding.helpIcon.setOnClickListener {
            // A null state counts as hidden, so the first tap shows the via row.
            timetableViewModel.isViaVisible.set(timetableViewModel.isViaVisible.get() != true)
        }
        itemBinding.searchIcon.setOnClickListener {
            loadTimetable()
        }
        // The travel time's date and time sheet, the search options and the reset to now (TimetableClickHandler).
        itemBinding.root.findViewById<View>(R.id.travelTimeEdit).setOnClickListener(TimetableClickHandler(this, 1))
        itemBinding.root.findViewById<View>(R.id.timetableOptions).setOnClickListener(TimetableClickHandler(this, 3))
        itemBinding.travelTimeRefresh.setOnClickListener(TimetableClickHandler(this, 2))
        itemBinding.originTextInputEditText.setOnFocusChangeListener { view, hasFocus ->
            handleFocusChange(view, hasFocus)
        }
        itemBinding.destinationTextInputEditText.setOnFocusChangeListener { view, hasFocus ->
            handleFocusChange(view, hasFocus)
        }
        itemBinding.viaTextInputEditText.setOnFocusChangeListener { view, hasFocus ->
            handleFocusChange(view, hasFocus)
        }

        val extras = intent.extras
        if (extras != null) {
            // Bundle.getLong returns 0 when the key is missing, so any extras without a travel
            // time set the selected time to 0.
            val startTravelTime = extras.getLong("BUNDLE_TRAVEL_TIME")
            timetableViewModel.tripSearch.selectedTime.set(startTravelTime)
        }

        dataBinding?.run {
            with(resultList) {
                // Get the stops parcelable
                val isTiramisuVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                // From API 33 the typed getParcelableExtra overload is used, and the deprecated
                // untyped one on older versions; every read below follows the same pattern.
                val initialOriginStop = if (isTiramisuVersion) {
                    intent.getParcelableExtra("BUNDLE_STOP_ORIGIN", Stop::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Stop>("BUNDLE_STOP_ORIGIN")
                }
                val initialDestinationStop = if (isTiramisuVersion) {
                    intent.getParcelableExtra("BUNDLE_STOP_DESTINATION", Stop::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Stop>("BUNDLE_STOP_DESTINATION")
                }
                timetableViewModel.fromStop.set(initialOriginStop)
                timetableViewModel.toStop.set(initialDestinationStop)

                val options = if (isTiramisuVersion) {
                    intent.getParcelableExtra("BUNDLE_OPTIONS", TimetableOptions::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<TimetableOptions>("BUNDLE_OPTIONS")
                }
                // Options passed in win; without them a trip between two lake boat stops gets
                // boat-only options; otherwise the view model keeps whatever options it already
                // holds.
                if (options != null) {
                    // Options already set
                    timetableViewModel.options.set(options)
                } else if (initialOriginStop != null && initialOriginStop.isZurichLakeBoatStop() &&
                    initialDestinationStop != null && initialDestinationStop.isZurichLakeBoatStop()) {
                    // Navigation to boats only
                    timetableViewModel.options.set(TimetableOptions(optionsTransportMeansBoat = true))
                }

                val viaStopFirst = if (isTiramisuVersion) {
                    intent.getParcelableExtra("via1", Stop::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Stop>("via1")
                }
                // "via2" is read only when "via1" exists; without via stops the via options flag
                // follows optionsVia and stays unchanged when no options are set.
                if (viaStopFirst != null) {
                    // Via stops passed in
                    timetableViewModel.viaStopSecond.set(
                        if (isTiramisuVersion) {
                            intent.getParcelableExtra("via2", Stop::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Stop>("via2")
                        }
                    )
                    timetableViewModel.viaStopFirst.set(viaStopFirst)
                    timetableViewModel.isViaOptionsEnabled.set(true)
                } else {
                    timetableViewModel.options.get()?.apply {
                        timetableViewModel.isViaOptionsEnabled.set(this.optionsVia)
                    }
                }
                // Update options
                if (timetableViewModel.viaStopFirst.get() != null) {
                    // Any first via stop forces optionsVia to true, loading the stored options
                    // when none are set; for example "via1" without "BUNDLE_OPTIONS" yields the
                    // stored options copied with optionsVia = true.
                    timetableViewModel.options.set(
                        (timetableViewModel.options.get() ?: TimetableOptions.loadTimetableOptions())
                            .copy(optionsVia = true))
                }

                // getBooleanExtra falls back to false when the launching intent has no flag.
                timetableViewModel.hasPendingLoad = intent.getBooleanExtra("BUNDLE_FORCE_1STCLASS", false)

                // Removing the first via stop moves the second one up and hides the second row;
                // for example via1 = A and via2 = B become via1 = B and via2 = null with options
                // unchanged. Only when no first via stop was set is the via option turned off,
                // which asserts that options are set, and the search reloads in both cases.
                viaTextInputLayout.setEndIconOnClickListener {
                    val viaStop = timetableViewModel.viaStopFirst.get()
                    val viaReset = timetableViewModel.viaStopSecond.get()
                    timetableViewModel.requestToFocusLeft.set(true)
                    timetableViewModel.viaStopFirst.set(viaReset)
                    timetableViewModel.viaStopSecond.set(null)
                    timetableViewModel.isVia2Visible.set(false)
                    timetableViewModel.isVia2ButtonEnabled.set(true)
                    if (viaStop == null) {
                        timetableViewModel.isViaOptionsEnabled.set(false)
                        timetableViewModel.options.set(timetableViewModel.options.get()!!.copy(optionsVia = false))
                    }
                    loadTimetable()
                }

                adapter = this@TimetableActivity.adapter
                // handleFocusChange reads this lateinit helper, so it must be set here before any
                // stop field can gain focus.
                collapseCardScrollHelper = TimetableScrollListener(this@run, timetableViewModel, this@TimetableActivity)
                addOnScrollListener(collapseCardScrollHelper)

                // The trips between the loading rows of earlier and later connections
                timetableViewModel.tripsLiveData.observe(this@TimetableActivity, FunctionObserver(TimetableActionHandler(this@TimetableActivity, 5)))
                timetableViewModel.noteMessage.observe(this@TimetableActivity, FunctionObserver {
                    timetableViewModel.noteText.set(it?.value)
                })
                timetableViewModel.validationError.observe(this@TimetableActivity, FunctionObserver {
                    if (it == R.string.error_empty_origin) {
                        dataBinding?.originTextInputLayout?.apply {
                            error = ""
                            rootView.requestLayout()
                            requestFocus()
                        }
                    }
                })
                // Every update of the trips clears the seen context recons before the reload.
                homeViewModel.tripUpdates.observe(this@TimetableActivity, FunctionObserver {
                    // As on every reload of the same search, the trips shown count as unseen again
                    timetableViewModel.seenContextRecons.clear()
                    loadTimetable()
                })

                // The listener (a swipe to the right saves the trip, to the left buys it, then the
                // row is restored) reaches the helper through this holder, so it is set after creation
                val touchHelper = Ref.ObjectRef<Any?>()
                touchHelper.element = ItemTouchHelper(SwipeTouchCallback(TimetableItemListener(this@TimetableActivity, touchHelper, this@run)))
                (touchHelper.element as ItemTouchHelper).attachToRecyclerView(this)

                // For a missing destination the field only takes focus; unlike the origin case no
                // error text is set.
                timetableViewModel.validationError.observe(this@TimetableActivity, FunctionObserver { validationError ->
                    if (validationError == R.string.error_empty_destination) {
                        dataBinding?.destinationTextInputLayout?.apply {
                            rootView.requestLayout()
                            requestFocus()
                        }
                    }
                })
                // The saved list has changed, so every row is bound again.
                homeViewModel.savedTrips.observe(this@TimetableActivity, FunctionObserver {
                    this@TimetableActivity.adapter.notifyDataSetChanged()
                })

                // The first load runs here with the stops from the intent; stops from saved state
                // are set only further down.
                loadTimetable()

                // Registered during onCreate, which the Activity Result API requires before the
                // activity is started; an OK result reloads the search.
                pickLauncher =
                    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                        if (it.resultCode == Activity.RESULT_OK) {
                            loadTimetable()
                        }
                    }

                timetableViewModel.hasMoreTrips.observe(this@TimetableActivity, FunctionObserver {
                    if (it == true) {
                        // Posting defers the redraw to the list's next message loop pass instead
                        // of running inside the observer callback.
                        resultList.post { this@TimetableActivity.adapter.notifyDataSetChanged() }
                    }
                })

                // A true refreshing state triggers a full reload; false values are ignored.
                timetableViewModel.isRefreshing.observe(this@TimetableActivity, FunctionObserver {
                    if (it == true) {
                        loadTimetable()
                    }
                })

                // Observed so that the ticket list is loaded for onTripDetails
                ticketsViewModel.refundTicketsState.observe(this@TimetableActivity, FunctionObserver {
                })

                timetableViewModel.accessibilityAnnouncement.observe(this@TimetableActivity, FunctionObserver(TimetableActionHandler(this@TimetableActivity, 0)))
                // The validation messages are string ids, shown in a dialog.
                timetableViewModel.validationError.observe(this@TimetableActivity, FunctionObserver(TimetableActionHandler(this@TimetableActivity, 2)))
            }
        }

        // Each saved stop replaces the intent value only when present, so a stop absent from the
        // bundle keeps the value set from the intent.
        if (savedInstanceState != null) {
            val initialOriginStop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("origin", Stop::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable<Stop>("origin")
            }
            if (initialOriginStop != null) {
                timetableViewModel.fromStop.set(initialOriginStop)
            }
        }

        if (savedInstanceState != null) {
            val initialDestinationStop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("destination", Stop::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable<Stop>("destination")
            }
            if (initialDestinationStop != null) {
                timetableViewModel.toStop.set(initialDestinationStop)
            }
        }

        if (savedInstanceState != null) {
            val initialViaStop1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("via1", Stop::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable<Stop>("via1")
            }
            if (initialViaStop1 != null) {
                timetableViewModel.viaStopFirst.set(initialViaStop1)
            }
        }

        if (savedInstanceState != null) {
            val initialViaStop2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("via2", Stop::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable<Stop>("via2")
            }
            if (initialViaStop2 != null) {
                timetableViewModel.viaStopSecond.set(initialViaStop2)
            }
        }

        if (savedInstanceState != null) {
            // A missing key reads as false, overriding the intent flag set earlier.
            timetableViewModel.hasPendingLoad = savedInstanceState.getBoolean("BUNDLE_FORCE_1STCLASS")
        }

        // Every load that starts sends the list back to its first row.
        timetableViewModel.isLoading.observe(this, FunctionObserver {
            if (it == true) {
                dataBinding?.resultList?.scrollToPosition(0)
            }
        })

        timetableViewModel.tripsLiveData.observe(this, FunctionObserver(TimetableActionHandler(this, 1)))
    }

    override fun onResume() {
        super.onResume()
        dataBinding?.run {
            // Hint colors are refreshed on each resume, since the stops may have changed while
            // another screen was on top.
            originTextInputLayout.updateHintColor()
            destinationTextInputLayout.updateHintColor()
            viaTextInputLayout.updateHintColor()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The keys match the ones onCreate restores; null stops are left out, so on restore the
        // intent's values stay in place.
        super.onSaveInstanceState(outState)
        timetableViewModel.fromStop.get()?.also {
            outState.putParcelable("origin", it)
        }
        timetableViewModel.toStop.get()?.also {
            outState.putParcelable("destination", it)
        }
        timetableViewModel.viaStopFirst.get()?.also {
            outState.putParcelable("via1", it)
        }
        timetableViewModel.viaStopSecond.get()?.also {
            outState.putParcelable("via2", it)
        }
        outState.putBoolean("BUNDLE_FORCE_1STCLASS", timetableViewModel.hasPendingLoad)
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        /** Opens the connection search from origin to destination at the given travel time. */
        fun openTimetable(context: Context, origin: Stop?, destination: Stop?, via: Stop? = null, time: Long = currentCalendar().timeInMillis) {
            // The default time is taken when the method is called, and the single via stop is
            // passed on as the first via stop.
            context.openTimetable(origin, destination, via1 = via, travelTime = time)
        }


        init {
            KoinJavaComponent.inject<HafasRepository>(HafasRepository::class.java)
        }
    }
}
