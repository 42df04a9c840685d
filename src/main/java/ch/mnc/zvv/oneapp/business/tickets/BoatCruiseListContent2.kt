package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.ui.helpers2.UiHelpers
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusStateSetter
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusInfoContent
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.BoatCruise
import dialogs.DialogUtils
import lambdas.ComposableLambdaFactory
import metadata.ResourceUtils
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
) : (Composer, Int) -> Unit
{
    // Skipped entirely when the low change bits are 2 and the composer allows skipping.
    override fun invoke(composer: Composer, t: Int) {
        if ((t and 0x3) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // The colour is read through a composition local, so a theme change recomposes this body.
        val backgroundColor = composer.consume(LocalColorScheme).background
        val modifier = Modifier.background(backgroundColor, RectangleShape)
        val measurePolicy = columnMeasurePolicy(Arrangements.screen, Alignment.CenterHorizontally, composer, 54)
        val compositeKeyHash = composer.compoundKeyHash
        val compositionLocalMap = composer.currentCompositionLocalMap
        val materialized = materializeModifier(composer, modifier)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(ComposeUiNode.Constructor) else composer.useNode()
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

        FftUtils.Header(null, 0L, null, 0f, 0f, 0, null, ComposableLambdaFactory.create(-1676679659, HalfTaxPlusInfoContent(context, 4), composer), composer, 12779520, 95)

        // Null means the cruises are still loading. An empty list instead shows only the header,
        // with no sections.
        if (cruises == null) {
            composer.startReplaceGroup(366049414)
            DialogUtils.LoadingIndicator(Modifier.padding(vertical = Spacing.medium), 0f, 0L, 0L, composer, 6, 14)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(366317502)
            // Gives one pair per enum entry in declaration order, so sections always appear in
            // enum order. Each group filters the full list again.
            val groupedCruises = BoatCruise.Group.entries.map { group ->
                Pair(group, cruises.filter { it.group == group }.sortedWith(TicketComparators(0)))
            }
            for ((group, items) in groupedCruises) {
                // The same key is used on every iteration, so slots are matched by position within
                // the loop.
                composer.startReplaceGroup(-1650744845)
                // Groups without items produce no section.
                if (items.isNotEmpty()) {
                    // The when is exhaustive, so a new Group entry needs its own title here.
                    val titleRes = when (group) {
                        BoatCruise.Group.Zurich -> R.string.boat_cruise_category_zurich_title
                        BoatCruise.Group.Rapperswil -> R.string.boat_cruise_category_rapperswil_title
                        BoatCruise.Group.Museum -> R.string.boat_cruise_category_museum_title
                    }
                    val title = ResourceUtils.stringResource(composer, titleRes)

                    composer.startReplaceGroup(831052188)
                    // Created only when the slot is Empty. It keeps the selectedGroupState it was
                    // first built with across recompositions.
                    var rememberedItemClick = composer.rememberedValue()
                    if (rememberedItemClick == Composer.Empty) {
                        rememberedItemClick = HalftaxPlusStateSetter(selectedGroupState, 15)
                        composer.updateRememberedValue(rememberedItemClick)
                    }
                    val onItemClicked = rememberedItemClick as (BoatCruise.Item) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(831054463)
                    // A separate remembered slot from the item click, so the two setters never
                    // share an instance.
                    var rememberedActionClick = composer.rememberedValue()
                    if (rememberedActionClick == Composer.Empty) {
                        rememberedActionClick = HalftaxPlusStateSetter(selectedGroupState, 16)
                        composer.updateRememberedValue(rememberedActionClick)
                    }
                    val onActionClicked = rememberedActionClick as (BoatCruise.Item) -> Unit
                    composer.endReplaceGroup()

                    UiHelpers.CruiseGroupSection(title, items, onItemClicked, onActionClicked, HeaderLambdas.headerLambda, ComposableLambdaFactory.create(1623567124, BoatCruiseItemContent(context, selectedGroup), composer), composer, 224640)
                }
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        }
        composer.endNode()
    }
}
