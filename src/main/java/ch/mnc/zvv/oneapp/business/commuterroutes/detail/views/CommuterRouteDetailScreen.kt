/*
 * Shows a commuter route's trips as a scrolling list and draws each row through a
 * TimetableTripsAdapter. The view model's trips are collected as state, and a null value counts as
 * an empty list. The adapter is built once, with the view model as listener, a HomeViewModel from
 * Koin for saved trips, and the refund view model passed in or else one from Koin.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripsAdapter
import org.koin.compose.koinInject

@Composable
fun CommuterRouteDetailScreen(
    viewModel: CommuterRouteDetailViewModel,
    refundTicketViewModel: RefundTicketViewModel?,
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    val trips = viewModel.trips.collectAsState()

    val homeViewModel: HomeViewModel = koinInject()
    // Koin is asked only when the caller passes null; an instance that is passed in always wins.
    val refundTicketViewModelInstance = refundTicketViewModel ?: koinInject<RefundTicketViewModel>()

    // With no keys, remember builds the adapter once and keeps it across recompositions, so it
    // holds the first lifecycle owner and view models; only its data changes later.
    val adapter = remember {
        TimetableTripsAdapter(
            listener = viewModel,
            savedTripViewModel = homeViewModel,
            myTicketsViewModel = refundTicketViewModelInstance,
            lifecycleOwner = lifecycleOwner,
            false,
        ).apply {
            // Filling the data here gives the first frame's rows their data, because
            // LaunchedEffect runs only after composition.
            data = trips.value ?: emptyList()
        }
    }
    // Keyed on the trips value, the effect restarts only when a different (unequal) list arrives,
    // and then reassigns the adapter's data.
    LaunchedEffect(trips.value) {
        adapter.data = trips.value ?: emptyList()
    }

    Scaffold(
        topBar = CommuterRouteDetailTopBar,
        content = { padding ->
            LazyColumn(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxHeight()
                    .fillMaxWidth(),
            ) {
                // Rows are the latest trips, which the effect above also gives the adapter.
                items(trips.value ?: emptyList()) { item ->
                    adapter.getComposable(item)
                }
            }
        },
    )
}

/** The list's bar: empty, since the route's header and date bar stand above the list. */
val CommuterRouteDetailTopBar: @Composable () -> Unit = {}
