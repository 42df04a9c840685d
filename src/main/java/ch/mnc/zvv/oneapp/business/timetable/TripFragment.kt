/*
 * Trip detail screen for the trip passed as the "trip" argument, with its traffic messages,
 * realtime notes, legends and save, share and calendar actions. The view models come from Koin:
 * the timeline one is scoped to the parent fragment or to this fragment, and the others to the
 * activity. onCreateView binds them, loads the trip's messages and notes, and refreshes the
 * binding whenever saved trips, trip updates, accessibility mode or the selected option change.
 * Opening trip details shows the ticket drawer for a ticket bought from this trip. Destroying the
 * fragment cancels the realtime jobs of the listed trips.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.BindingDialogFragment
import ch.mnc.zvv.oneapp.business.cico.TimelineLayoutListener
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel
import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficSummaryViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse
import app.databinding.TripDetailBinding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.models.TimetableLegend

class TripFragment : BindingDialogFragment<TripDetailBinding>(), TripSelectionListener {
    /**
     * Read from the arguments once, on first access. A missing "trip" argument throws.
     */
    val trip: TripResponse.Trip by lazy { arguments!!.getParcelable<TripResponse.Trip>("trip")!! }
    val tripLazy: Lazy<String?> = lazy { TimetableArgumentSupplier(this, 1)() as String? }
    /**
     * Scoped to the parent fragment so the trip list and this detail share one instance; shown
     * straight in an activity (TimetableTripActivity, a page of the map's trip pager), it is this page's own,
     * so that each trip shows its own. Koin builds it for the trip.
     */
    val timetableViewModel: TripTimelineViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<TripTimelineViewModel>(ownerProducer = { parentFragment ?: this }) {
            parametersOf(trip, requireArguments().getBoolean("in_map"))
        }
    }
    /**
     * These view models are scoped to the activity, so they are the same instances that anything
     * else requesting them from this activity gets. activity!! fails if one is first read while
     * the fragment is detached.
     */
    val stopViewModel: HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<HomeViewModel>(ownerProducer = { activity!! })
    }
    val trafficViewModel: TrafficSummaryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<TrafficSummaryViewModel>(ownerProducer = { activity!! }) { parametersOf(false) }
    }
    val notesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<TripNotesViewModel>(ownerProducer = { activity!! })
    }
    val ticketsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RefundTicketViewModel>(ownerProducer = { activity!! })
    }
    val accessibilityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AccessibilityViewModel>(ownerProducer = { activity!! })
    }

    /**
     * Selecting a trip does nothing here; only onTripDetails reacts.
     */
    override fun onTripSelected(trip: TripResponse.Trip) {}

    override fun onTripDetails(trip: TripResponse.Trip) {
        val baseActivity = requireActivity() as BaseActivity
        val tripTickets = ticketsViewModel.refundTicketsState.value
        // A ticket matches when it was bought from a trip with the same ctxRecon, and the first
        // match wins. With no tickets loaded or no match, the drawer gets null.
        var ticketUuid: String? = null
        ticketUuid = tripTickets?.firstOrNull {
            it.fromTripCtxRecon == trip.ctxRecon
        }?.uuid

        baseActivity.showTicketDrawer(ticketUuid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page of the map's trip pager is added without a container: it shows in its page, not as a dialog
        showsDialog = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val binding: TripDetailBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.timetable_trip_fragment,
                container,
                false
            )
        binding.timetableViewModel = timetableViewModel
        binding.trafficViewModel = trafficViewModel
        this.binding = binding
        // This lets the layout's LiveData bindings follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.trafficMessageView.setViewModel(trafficViewModel)
        // Starts loading this trip's traffic messages into trafficViewModel, which the message
        // view above shows.
        trafficViewModel.loadTripMessages(trip)

        val notesInput = this.binding?.rtNotesView
        notesInput?.setViewModel(notesViewModel)
        notesViewModel.setNotes(trip.realTimeNotes)

        binding.detailsList.setContent { TripDetailsnfosView() }

        binding.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // The three actions share one listener class, and the number tells them apart.
        binding.optionsSaveTrip.setOnClickListener(TripActionClickListener(this, 1))
        binding.optionsShare.setOnClickListener(TripActionClickListener(this, 2))
        binding.optionsAddCalendar.setOnClickListener(TripActionClickListener(this, 3))

        val detailsLayout = this.binding?.recyclerViewDetailItems
        if (detailsLayout != null)
            // The listener is called on every global layout pass of the details list.
            detailsLayout.viewTreeObserver.addOnGlobalLayoutListener(TimelineLayoutListener(detailsLayout, 1))

        // invalidateAll makes the binding evaluate all its expressions again, so each of these
        // observers redraws the whole screen from the current view model state.
        timetableViewModel.selectedOption.observe(viewLifecycleOwner) { this.binding?.invalidateAll() }
        // The trip's row is bound again (its ticket icon) whenever the tickets change
        ticketsViewModel.refundTicketsState.observe(viewLifecycleOwner) {
            this.binding?.tripView?.bindTrip(trip, ticketsViewModel, clickListener = this, lifecycleOwner = viewLifecycleOwner)
        }
        stopViewModel.savedTrips.observe(viewLifecycleOwner) { this.binding?.invalidateAll() }
        accessibilityViewModel.modeLiveData.observe(viewLifecycleOwner) { this.binding?.invalidateAll() }
        stopViewModel.tripUpdates.observe(viewLifecycleOwner) { this.binding?.invalidateAll() }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop the realtime updates of all listed trips
        for (trip in timetableViewModel.items) {
            trip.realtimeJob?.cancel()
        }
    }

    /**
     * The trip's legends below its legs: the accessibility legends, then those of the attribute
     * notes (see TimetableCallback2's kind 1).
     */
    @Composable
    private fun TripDetailsnfosView() {
        @Suppress("UNCHECKED_CAST")
        val legends = TimetableCallback2(timetableViewModel, 1).invoke(listOf(null, null)) as List<TimetableLegend>
        // Each legend is shown as a plain text line, padded 8 dp on both sides.
        Column(Modifier.padding(horizontal = 8.dp)) {
            legends.forEach { Text(it.text) }
        }
    }
}
