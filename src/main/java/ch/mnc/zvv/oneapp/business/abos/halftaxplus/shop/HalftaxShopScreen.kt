package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.home.views.timetable.LaunchAction
import ch.mnc.zvv.oneapp.business.home.views.timetable.StopSearchLambda
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableComposables
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Stop
import dates.DateComposables
import inputs.StopFields
import java.util.Calendar
import offers.OfferComposables
import theme.Arrangements
import theme.Dimens
import app.ui.support.UiHelpers

// Card contents of the shop: level 0 lists the offers, level 1 shows the stop inputs.
class HalftaxShopScreen : (ColumnScope, Composer, Int) -> Unit {

    /**
     * These fields are reused by both levels. Their meaning depends on which constructor ran, and
     * the casts in invoke rely on it.
     */
    val level: Int
    val primary: Any?
    val secondary: Any?
    val handler: Any?
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
    val content: Any?
    val selected: Any?
    val target: Any?

    constructor(
        fromText: String,
        currentLocation: MutableState<Boolean>,
        stopState: MutableState<Boolean>,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        destination: MutableState<Stop?>,
        destinationLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        actionLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        // Level 1: the from text, the current-location flag, stop state, the from launcher, the
        // destination, the destination launcher and the action launcher.
        this.level = 1
        this.primary = fromText
        this.secondary = currentLocation
        this.handler = stopState
        this.launcher = launcher
        this.content = destination
        this.selected = destinationLauncher
        this.target = actionLauncher
    }

    constructor(
        calendar: Calendar,
        onDateChange: (Calendar) -> Unit,
        offers: List<HtaPlusContractOffer>,
        selectedOffer: HtaPlusContractOffer?,
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        onOfferSelected: (HtaPlusContractOffer) -> Unit
    ) {
        // Level 0: the date, the date callback, the offer list, the selected offer, the context,
        // the launcher and the selection callback.
        this.level = 0
        this.primary = calendar
        this.secondary = onDateChange
        this.content = offers
        this.selected = selectedOffer
        this.target = context
        this.launcher = launcher
        this.handler = onOfferSelected
    }

    // The body is a composable lambda; invoke hands it the caller's composer.
    private val body: @Composable ColumnScope.() -> Unit = {
        if (level == 0) OffersContent() else StopsContent()
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        (body as (ColumnScope, Composer, Int) -> Unit)(scope, composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun OffersContent() {
        val context = target as Context
        val selectedOffer = selected as HtaPlusContractOffer?
        DateComposables.DateSelector(true, primary as Calendar, secondary as (Calendar) -> Unit)
        val title = stringResource(R.string.halbtax_plus_offer_title)
        val modifier = Modifier
        Text(title, Modifier.padding(Dimens.contentPadding), style = MaterialTheme.typography.labelMedium)
        val offers = content as List<HtaPlusContractOffer>
        val onOfferSelected = handler as (HtaPlusContractOffer) -> Unit
        // A divider precedes each offer, so the first one sits directly under the title.
        for (offer in offers) {
            UiHelpers.Divider()
            // Selection is decided by equality, so an equal copy of the selected offer also shows
            // as selected.
            val isSelected = selectedOffer == offer
            // The click lambda is rebuilt only when the callback or the offer changes.
            val onClick = remember<() -> Unit>(onOfferSelected, offer) { { onOfferSelected(offer) } }
            OfferComposables.OfferItem(offer, isSelected, null, onClick)
        }
        // The continue action is rebuilt whenever the selected offer, the context or the launcher
        // changes. This argument order builds level 0, so Continue opens signing. With no offer
        // selected, the click does nothing.
        val launcher = this.launcher
        val onContinue = remember<() -> Unit>(selectedOffer, context, launcher) {
            HalftaxContractAction(selectedOffer, context, launcher)
        }
        androidx.work.impl.w_2.c(onContinue, modifier.padding(Dimens.contentPadding))
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun StopsContent() {
        // These casts follow the level-1 constructor order: handler holds the stop state, content
        // the destination, selected the destination launcher and target the action launcher.
        val fromText = primary as String
        val currentLocation = secondary as State<Boolean>
        val stopState = handler as State<Boolean>
        val destination = content as State<Stop?>
        val destinationLauncher = selected as ManagedActivityResultLauncher<Intent, ActivityResult>
        val actionLauncher = target as ManagedActivityResultLauncher<Intent, ActivityResult>
        // The column with the from and to fields and the row with the action button are both
        // children of the box.
        Box(Modifier, contentAlignment = Alignment.TopStart) {
            Column(verticalArrangement = Arrangements.cardColumn, horizontalAlignment = Alignment.Start) {
                // The from title appears only when the from text is non-empty. For "", the title
                // is null and only the placeholder shows.
                val fromLabel = stringResource(R.string.from_label)
                val fromTitle = if (fromText.isEmpty()) null else fromLabel
                // The placeholder switches to the current-location text while that flag is true.
                val fromPlaceholder = stringResource(
                    if (currentLocation.value) R.string.search_stop_current_location else R.string.from_label
                )
                val launcher = this@HalftaxShopScreen.launcher
                // The from field uses the from launcher with 0, and the destination field uses its
                // own launcher with 1. Both lambdas are also rebuilt when the stop state changes.
                @Suppress("UNCHECKED_CAST")
                val onFromClick = remember<Any>(stopState, launcher) { StopSearchLambda(stopState, launcher, 0) } as () -> Unit
                StopFields.StopField(fromText, fromTitle, fromPlaceholder, onFromClick, false)
                // A missing stop and a stop without a name both give "" as the field text.
                val name = destination.value?.name ?: ""
                // The to title depends on the stop, not on its name. A stop whose name is null
                // still shows the title above an empty field.
                val toLabel = stringResource(R.string.to_label)
                val toTitle = if (destination.value != null) toLabel else null
                val toPlaceholder = stringResource(R.string.to_label)
                @Suppress("UNCHECKED_CAST")
                val onToClick = remember<Any>(stopState, destinationLauncher) {
                    StopSearchLambda(stopState, destinationLauncher, 1)
                } as () -> Unit
                StopFields.StopField(name, toTitle, toPlaceholder, onToClick, false)
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.weight(1.0f))
                // Rebuilt only when the action launcher changes.
                @Suppress("UNCHECKED_CAST")
                val onActionClick = remember<Any>(actionLauncher) { LaunchAction(actionLauncher, 1) } as () -> Unit
                IconButton(onActionClick, Modifier.padding(end = 10.dp), content = TimetableComposables.actionIcon)
            }
        }
    }
}
