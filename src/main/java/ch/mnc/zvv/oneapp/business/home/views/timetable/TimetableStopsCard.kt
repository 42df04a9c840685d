package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import inputs.StopFields
import theme.Arrangements

/**
 * The timetable tab's from and to card (level 1 of HalftaxShopScreen, moved here): the from text, the
 * current-location flag, the stop state, the from launcher, the destination, the destination
 * launcher and the action launcher.
 */
class TimetableStopsCard(
    val fromText: String,
    val currentLocation: State<Boolean?>,
    val stopState: State<Boolean>,
    val launcher: ManagedActivityResultLauncher<*, *>,
    val destination: State<Stop?>,
    val destinationLauncher: ManagedActivityResultLauncher<*, *>,
    val actionLauncher: ManagedActivityResultLauncher<*, *>
) : (ColumnScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val card: @Composable () -> Unit = {
            val composerImpl = composer
            val empty = Composer.Empty
            Box {
            // Column with the from and to fields
            Column(verticalArrangement = Arrangements.cardColumn) {
            // The from title appears only when the from text is non-empty. For "", the
            // title is null and only the placeholder shows.
            val hasFromText = if (fromText.length > 0) 1 else 0
            val fromLabel = stringResource(R.string.from_label)
            val fromTitle = if (hasFromText == 0) null else fromLabel
            // The placeholder switches to the current-location text while that flag is
            // true.
            val fromPlaceholder = stringResource(
                if (currentLocation.value == true) R.string.search_stop_current_location else R.string.from_label
            )
            composerImpl.startReplaceGroup(-1016216488)
            val stateChanged = composerImpl.changed(stopState)
            val launcher = this@TimetableStopsCard.launcher
            val invalidFrom = stateChanged or composerImpl.changedInstance(launcher)
            var rememberedFrom = composerImpl.rememberedValue()
            if (invalidFrom || rememberedFrom === empty) {
                // The from field uses the from launcher with 0, and the destination field
                // uses its own launcher with 1. Both lambdas are also rebuilt when the
                // stop state changes.
                rememberedFrom = StopSearchLambda(stopState, launcher, 0)
                composerImpl.updateRememberedValue(rememberedFrom)
            }
            val onFromClick = rememberedFrom as () -> Unit
            composerImpl.endReplaceGroup()
            StopFields.StopField(fromText, fromTitle, fromPlaceholder, onFromClick)
            // A missing stop and a stop without a name both give "" as the field text.
            val name = destination.value?.name ?: ""
            // The to title depends on the stop, not on its name. A stop whose name is null
            // still shows the title above an empty field.
            val hasDestination = if (destination.value != null) 1 else 0
            val toLabel = stringResource(R.string.to_label)
            val toTitle = if (hasDestination != 0) toLabel else null
            val toPlaceholder = stringResource(R.string.to_label)
            composerImpl.startReplaceGroup(-1016196638)
            val invalidTo = composerImpl.changed(stopState) or composerImpl.changedInstance(destinationLauncher)
            var rememberedTo = composerImpl.rememberedValue()
            if (invalidTo || rememberedTo === empty) {
                rememberedTo = StopSearchLambda(stopState, destinationLauncher, 1)
                composerImpl.updateRememberedValue(rememberedTo)
            }
            val onToClick = rememberedTo as () -> Unit
            composerImpl.endReplaceGroup()
            StopFields.StopField(name, toTitle, toPlaceholder, onToClick)
            }

            // Row with the action button
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.weight(1f))
            composerImpl.startReplaceGroup(-1016177248)
            val launcherChanged = composerImpl.changedInstance(actionLauncher)
            var rememberedAction = composerImpl.rememberedValue()
            if (launcherChanged || rememberedAction === empty) {
                // Rebuilt only when the action launcher changes.
                rememberedAction = SearchStopAction(actionLauncher as ManagedActivityResultLauncher<Any?, *>, 1)
                composerImpl.updateRememberedValue(rememberedAction)
            }
            val onActionClick = rememberedAction as () -> Unit
            composerImpl.endReplaceGroup()
            IconButton(onActionClick, Modifier.padding(end = 10.dp), content = TimetableComposables.actionIcon)
            }
            }
            }
            (card as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
