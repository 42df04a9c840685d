/*
 * Renders the boat cruise screen as a Compose body: a header, then either a loading indicator
 * while the cruise list is null or one titled section per BoatCruise.Group with that group's
 * cruises. Each cruise shows its category header and, when a remembered handler built on
 * selectedGroupState returns true, a details block with duration, price, a buy button and the
 * image chosen by boatCruiseImage. selectedGroupState is the state these handlers share, and
 * selectedGroup is passed through to the details block. Replace groups around every branch and
 * loop body keep slot positions stable between recompositions.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.runtime.o_2
import components.showPaddedSeparator
import theme.LayoutArrangements
import theme.LayoutDimens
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
@Suppress("UNCHECKED_CAST")
class BoatCruiseGroupsContent(
    private val cruises: List<BoatCruise.Item>?,
    private val context: Context,
    private val selectedGroupState: MutableState<BoatCruise.Group?>,
    private val selectedGroup: Int?
) : (Composer, Int) -> Unit
{
    override fun invoke(composer: Composer, t: Int) {
        // When the change flags mark the inputs unchanged and the composer may skip, the previous
        // output is kept and none of the body runs.
        if ((t and 0x3) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // The colour is read through a composition local, so a theme change recomposes this body.
        // The column (background, arrangement, centred items) is a real composable; its content keeps the groups.
        val column: @Composable () -> Unit = {
        val backgroundColor = MaterialTheme.colorScheme.background
        val modifier = Modifier.background(backgroundColor, RectangleShape)
        Column(modifier, Arrangements.screen, Alignment.CenterHorizontally) {
        val composer = currentComposer

        FftUtils.Header { HalfTaxPlusInfoContent(context, 4)(null, currentComposer, 0) }

        // Only null counts as not loaded; an empty list takes the else branch and draws the header
        // with no sections.
        if (cruises == null) {
            composer.startReplaceGroup(366049414)
            DialogUtils.LoadingIndicator(Modifier.padding(vertical = Spacing.medium))
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(366317502)
            // Sections follow the declaration order of BoatCruise.Group, not the list order, and
            // each group filters the full list: items in Zurich, Museum, Zurich give a Zurich
            // section of two items sorted by TicketComparators(0), an empty Rapperswil and a
            // Museum section of one.
            val groupedCruises = BoatCruise.Group.entries.map { group ->
                Pair(group, cruises.filter { it.group == group }.sortedWith(TicketComparators(0)))
            }
            for ((group, items) in groupedCruises) {
                // The group opens for every entry, empty or not, so each iteration keeps the same
                // slot position whether or not its section is drawn.
                composer.startReplaceGroup(-1650744845)
                if (items.isNotEmpty()) {
                    // The when is exhaustive over the three groups, so a new Group entry needs a
                    // title here before this compiles.
                    val titleRes = when (group) {
                        BoatCruise.Group.Zurich -> R.string.boat_cruise_category_zurich_title
                        BoatCruise.Group.Rapperswil -> R.string.boat_cruise_category_rapperswil_title
                        BoatCruise.Group.Museum -> R.string.boat_cruise_category_museum_title
                    }
                    val title = stringResource(titleRes)

                    composer.startReplaceGroup(831052188)
                    // The handler is created on first composition of this slot and reused
                    // afterwards, so it keeps the selectedGroupState instance it captured then.
                    var rememberedItemClick = composer.rememberedValue()
                    if (rememberedItemClick == Composer.Empty) {
                        rememberedItemClick = HalftaxPlusStateSetter(selectedGroupState as MutableState<Any?>, 15)
                        composer.updateRememberedValue(rememberedItemClick)
                    }
                    val onItemClicked = rememberedItemClick as (BoatCruise.Item) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(831054463)
                    // Same once-per-slot rule; this handler is the click action of each item
                    // column.
                    var rememberedActionClick = composer.rememberedValue()
                    if (rememberedActionClick == Composer.Empty) {
                        rememberedActionClick = HalftaxPlusStateSetter(selectedGroupState as MutableState<Any?>, 16)
                        composer.updateRememberedValue(rememberedActionClick)
                    }
                    val onActionClicked = rememberedActionClick as (BoatCruise.Item) -> Unit
                    composer.endReplaceGroup()

                    // The section: title, then per item its category header (a click toggles it) and, when selected, its details.
                    Text(title, style = MaterialTheme.typography.titleMedium)
                    for (item in items) {
                        // The whole column, details included, is the click target, so tapping the
                        // details also fires onActionClicked.
                        Column(Modifier.clickable { onActionClicked(item) }) {
                            CategoryItemContent(item)
                            // Details appear only when the handler's result is exactly Boolean
                            // true; null or any other value hides them.
                            if ((onItemClicked as (BoatCruise.Item) -> Any?)(item) == true) BoatCruiseItemDetails(context, item, selectedGroup)
                        }
                    }
                }
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        }
        }
        }
        (column as Function2<Composer, Int, Unit>)(composer, 0)
    }
}

/**
 * One cruise, as BoatCruiseItemContent (left out, R8 node code) draws it: a separator, a padded row of duration and
 * price texts and the buy button, then the category image.
 */
@Composable
private fun BoatCruiseItemDetails(context: Context, item: BoatCruise.Item, selectedIndex: Int?) {
    Column(verticalArrangement = LayoutArrangements.cardSpacing) {
        showPaddedSeparator()
        Row(Modifier.padding(horizontal = LayoutDimens.horizontalPadding), LayoutArrangements.rowSpacing, Alignment.CenterVertically) {
            // Merging descendants lets screen readers read duration and price as one node.
            Column(Modifier.semantics(mergeDescendants = true) {}, LayoutArrangements.textSpacing) {
                Text(stringResource(R.string.boat_cruise_duration, item.duration), color = colorResource(R.color.darkGrayText), style = MaterialTheme.typography.bodyMedium)
                Text(stringResource(R.string.boat_cruise_price, item.priceFrom), color = colorResource(R.color.darkGrayText), style = MaterialTheme.typography.bodyMedium)
            }
            // The weighted spacer takes all leftover width, pushing the button to the row's end.
            Spacer(Modifier.weight(1f))
            // Opens the cruise's purchase with the selected stop (o_2 case 14).
            k9.b_2.c({ o_2(context, item, selectedIndex, 14)() }, Modifier, content = TicketsComposables.cardContent)
        }
        val imageRes = boatCruiseImage(item.category)
        // FillWidth scales the image to full width and keeps its aspect ratio, so its height
        // follows the drawable's proportions.
        Image(painterResource(imageRes), null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
    }
}

/**
 * Seven categories each map to a drawable; any other value reaches the else branch and throws
 * NoWhenBranchMatchedException, so a new Category needs an entry here before it is shown.
 */
internal fun boatCruiseImage(category: BoatCruise.Category): Int = when (category) {
    BoatCruise.Category.ZurichMiniCruise -> R.drawable.boat_cruise_zurich_mini
    BoatCruise.Category.ZurichSmallCruise -> R.drawable.boat_cruise_zurich_small
    BoatCruise.Category.ZurichBigCruise -> R.drawable.boat_cruise_zurich_big
    BoatCruise.Category.ViaRapperswilLake -> R.drawable.boat_cruise_lake
    BoatCruise.Category.ViaRapperswilSeaRound -> R.drawable.boat_cruise_sea_round
    BoatCruise.Category.ViaRapperswilShuttle -> R.drawable.boat_cruise_shuttle
    BoatCruise.Category.RiverCruise -> R.drawable.boat_cruise_river
    else -> throw NoWhenBranchMatchedException()
}
