/*
 * Shows two quick tabs in a scrolling card once quickSelectTabFlow holds an index. A tab change is
 * stored in the pref home ticket quick tab preference and emitted back into the flow, which
 * recomposes bindQuickTab with the new index. HomeViewModel seeds the flow from that same
 * preference.
 */
package ch.mnc.zvv.oneapp.business.home.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.util3.AppUtils2
import cards.ZVVCard
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.integration.R

// region HELPERS
@Composable
fun newHomeTicketQuickTab(
    viewModel: HomeViewModel,
    tabIndex: Int
) {
    // This is a delegated preference, so assigning to it persists the selected index.
    var newHomeTicketQuickTab by IntPreference("pref home ticket quick tab", 0)
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        ZVVCard(style = 0) {
            AppUtils2.QuickTabs(
                stringResource(id = R.string.tickets_tab_travelcards_and_tickets),
                stringResource(id = R.string.home_tab_cico),
                tabIndex,
                0f,
                { HomeQuickTabContent(viewModel) },
                { newHomeTicketQuickTab = it; viewModel.quickSelectTabFlow.tryEmit(it) }
            )
        }
    }
}
// endregion

// region ENTRY POINTS
@Composable
fun bindQuickTab(viewModel: HomeViewModel) {
    // The state starts at null, so nothing is drawn until the first index is emitted.
    viewModel.quickSelectTabFlow.collectAsState(initial = null).value?.let {
        newHomeTicketQuickTab(
            viewModel = viewModel,
            tabIndex = it
        )
    }
}
// endregion
