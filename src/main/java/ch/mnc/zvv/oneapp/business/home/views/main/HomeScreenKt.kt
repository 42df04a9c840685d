/*
 * Renders the home screen's saved-trips card from the view model's LiveData and connects its add
 * action to an activity-result launcher for a stop search. A resume observer is tied to the view
 * model, and a keyed effect launches any queued search request.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.RequestType as h1_2
import androidx.lifecycle.asFlow
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import design.ContentCard
import dimens.SectionSpacing
import util.OnLifecycleEvent

@Composable
internal fun SavedTripsSection(
    savedTrips: List<V2Trip>,
    tickets: List<ValidationResult>,
    onAdd: () -> Unit
) {
    ContentCard(
        paddingStart = SectionSpacing,
        paddingEnd = SectionSpacing
    ) {
        PlannedTripsContent(
            onAddClick = onAdd,
            savedV2Trips = savedTrips,
            validationResults = tickets
        )
    }
}

@Composable
fun HomeScreen(
    viewModel: HomeViewModel
) {
    // Keyed on viewModel, so one observer is kept across recompositions and a new view model gets
    // a new one.
    OnLifecycleEvent(remember(viewModel) { HomeResumeObserver(viewModel) })
    val context = LocalContext.current
    val requestType = remember { mutableStateOf<SearchRequestType?>(null) }
    // Search request waiting to be launched
    val pendingLaunch = remember { mutableStateOf<SearchRequestType?>(null) }
    val searchStopResult = rememberLauncherForActivityResult(h1_2(1)) { result ->
        onSearchStopResult(context, result, requestType, pendingLaunch)
    }

    // Keyed on the queued value: a non-null value restarts the effect and launches it, and
    // clearing it to null restarts it once more with nothing to do.
    LaunchedEffect(pendingLaunch.value) {
        SearchStopResultLauncher(
            pendingLaunch,
            searchStopResult
        )()
    }

    // The empty list is shown until the LiveData emits its first value.
    val savedTrips by viewModel.savedTrips.asFlow().collectAsState(initial = emptyList())
    val tickets by viewModel.tickets.asFlow().collectAsState(initial = emptyList())
    SavedTripsSection(
        savedTrips = savedTrips,
        tickets = tickets,
        onAdd = {
            searchStopResult.launch(
                requestType.value
            )
        }
    )
}
