package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.ui.helpers2.UiHelpers
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusStateSetter
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusInfoContent
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.BoatCruise
import dialogs.DialogUtils
import theme.Arrangements
import theme.Spacing
import widgets.FftUtils

/**
 * Composable content listing the boat cruises grouped by [BoatCruise.Group], with a loading
 * indicator while [cruises] is null.
 */
class BoatCruiseListContent2(
    private val cruises: List<BoatCruise.Item>?,
    private val context: Context,
    private val selectedGroupState: MutableState<BoatCruise.Group?>,
    private val selectedGroup: Int?
) {
    @Composable
    fun Content() {
        // The colour is read through a composition local, so a theme change recomposes this body.
        Column(
            modifier = Modifier.background(MaterialTheme.colorScheme.background, RectangleShape),
            verticalArrangement = Arrangements.screen,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val headerContent: @Composable () -> Unit = { HalfTaxPlusInfoContent(context, 4).Content() }
            FftUtils.Header(content = headerContent)

            // Null means the cruises are still loading. An empty list instead shows only the
            // header, with no sections.
            if (cruises == null) {
                DialogUtils.LoadingIndicator(Modifier.padding(vertical = Spacing.medium))
            } else {
                // Gives one pair per enum entry in declaration order, so sections always appear in
                // enum order. Each group filters the full list again.
                val groupedCruises = BoatCruise.Group.entries.map { group ->
                    Pair(group, cruises.filter { it.group == group }.sortedWith(TicketComparators(0)))
                }
                for ((group, items) in groupedCruises) {
                    // Groups without items produce no section.
                    if (items.isNotEmpty()) {
                        // The when is exhaustive, so a new Group entry needs its own title here.
                        val titleRes = when (group) {
                            BoatCruise.Group.Zurich -> R.string.boat_cruise_category_zurich_title
                            BoatCruise.Group.Rapperswil -> R.string.boat_cruise_category_rapperswil_title
                            BoatCruise.Group.Museum -> R.string.boat_cruise_category_museum_title
                        }
                        val title = stringResource(titleRes)

                        // Created once; it keeps the selectedGroupState it was first built with
                        // across recompositions.
                        val onItemClicked = remember { HalftaxPlusStateSetter(selectedGroupState, 15) } as (BoatCruise.Item) -> Unit
                        // A separate remembered slot from the item click, so the two setters
                        // never share an instance.
                        val onActionClicked = remember { HalftaxPlusStateSetter(selectedGroupState, 16) } as (BoatCruise.Item) -> Unit

                        val itemContent: @Composable (BoatCruise.Item) -> Unit = { item ->
                            BoatCruiseItemContent(context, selectedGroup).Content(item)
                        }
                        UiHelpers.CruiseGroupSection(title, items, onItemClicked, onActionClicked, HeaderLambdas.headerLambda, itemContent)
                    }
                }
            }
        }
    }
}
