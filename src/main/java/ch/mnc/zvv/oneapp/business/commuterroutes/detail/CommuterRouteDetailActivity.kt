/*
 * Hosts the commuter route detail: it builds the route's view model from the launch intent,
 * renders CommuterRouteContent in the inflated compose view, and turns view model events into
 * Android actions. Event collection runs in lifecycleScope, so it stops when the activity is
 * destroyed. Ticket lookups read the refund tickets view model's state as it is when the event
 * arrives.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.compose.runtime.collectAsState
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CommuterRoute
import databinding.ActivityComposeNoScrollWithNavbarBinding
import dialogs.DialogUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Detail screen for one commuter route. The route comes from the launching intent's BUNDLE_ROUTE
 * extra, and one-shot events from the view model drive navigation, progress and
 * dialogs.
 */
class CommuterRouteDetailActivity : DataBindingActivity() {
    /**
     * Koin builds this lazily with the route extra as its parameter. API 33 and later use the
     * typed getParcelableExtra, while older versions use the untyped one, whose deprecation
     * warning the annotation hides. A missing extra passes null.
     */
    val viewModel: CommuterRouteDetailViewModel by viewModel {
        @Suppress("DEPRECATION")
        parametersOf(
            if (Build.VERSION.SDK_INT < 33) intent.getParcelableExtra<CommuterRoute>("BUNDLE_ROUTE")
            else intent.getParcelableExtra("BUNDLE_ROUTE", CommuterRoute::class.java)
        )
    }
    val ticketsViewModel: RefundTicketViewModel by viewModel()
    override fun getScreenTitle() = getString(R.string.add_commuter_route_title)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityComposeNoScrollWithNavbarBinding.inflate(layoutInflater)
        bindView(binding)

        binding.composeView.setContent {

            // collectAsState turns the trips flow into Compose state, so each new trips value
            // recomposes the content.
            CommuterRouteContent(viewModel, viewModel.trips.collectAsState(), ticketsViewModel)
        }

        lifecycleScope.launch {
            // CREATED keeps collecting while the activity is stopped, so finish, progress and
            // dialogs can also run in the background.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events.collect { state ->
                    when (state) {
                        DetailStateType.FINISH -> finish()
                        DetailStateType.SHOW_PROGRESS -> showProgress()
                        DetailStateType.DISMISS_PROGRESS -> dismissProgress()
                        is showError -> {
                            DialogUtils.showMessageDialog(this@CommuterRouteDetailActivity, state.message)
                        }

                        is ShowTicket -> {
                            // Matches the trip's ctxRecon against each ticket's fromTripCtxRecon.
                            // If no tickets are loaded or none match, uuid is null and
                            // showTicketDrawer receives null.
                            val tickets = ticketsViewModel.refundTicketsState.value
                            val uuid =
                                tickets?.firstOrNull { it.fromTripCtxRecon == state.trip.ctxRecon }?.uuid
                            showTicketDrawer(uuid)
                        }

                        is ShowTrip -> {
                            TimetableTripActivity.start(
                                this@CommuterRouteDetailActivity,
                                state.trip,
                                state.trip.origin.toSimpleStop(),
                                state.trip.destination.toSimpleStop()
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** Opens the detail screen for route, handed over as the BUNDLE_ROUTE extra. */
        fun open(context: android.content.Context, route: CommuterRoute) {
            // The key must equal the BUNDLE_ROUTE read when the view model is built, or the route
            // arrives as null.
            context.startActivity(
                android.content.Intent(context, CommuterRouteDetailActivity::class.java).putExtra("BUNDLE_ROUTE", route)
            )
        }
    }
}
