/*
 * Lays out three stop fields in a column of a card, with indices 0, 1 and 2 for origin, via and
 * destination. Each field shows the name of the Stop in its state, or an empty string, and passes
 * its focus changes to a StopSearchLauncher built from its own launcher. Each field also carries a
 * trailing delete button from DeleteSelectionContent with the same index. Focus handlers are
 * remembered per launcher and are rebuilt whenever that launcher instance changes, while the
 * value-change callbacks are remembered only once. The stop states are read and never written
 * here.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope as c0_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged

import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda2
import ch.mnc.zvv.oneapp.models.Stop
import composables.AppComposables
import theme.Spacing

/**
 * Read-only view of a state. The stop states arrive as MutableState but are stored as this type,
 * so this class cannot write to them.
 */
internal typealias r3_2 = androidx.compose.runtime.State<Any?>
private typealias m_2 = ManagedActivityResultLauncher<*, *>

/** Card content with the origin, via and destination stop fields. */
class StopFieldsContent(
    focusRequester: FocusRequester,
    firstStopLauncher: m_2,
    firstStop: l1_2,
    secondStopLauncher: m_2,
    secondStop: l1_2,
    thirdStopLauncher: m_2,
    thirdStop: l1_2,
    callback: AddCommuterRouteViewModel
) : Function3<c0_2, n_2, Int, Unit> {
    // Shared by all three fields, because each field modifier attaches this same requester.
    @JvmField
    val focusRequester: FocusRequester = focusRequester

    @JvmField
    val firstStopLauncher: m_2 = firstStopLauncher

    // Its value is read as a nullable Stop, so a non-null value of any other class throws when the
    // field is drawn.
    @JvmField
    val firstStop: r3_2 = firstStop

    @JvmField
    val secondStopLauncher: m_2 = secondStopLauncher

    @JvmField
    val secondStop: r3_2 = secondStop

    @JvmField
    val thirdStopLauncher: m_2 = thirdStopLauncher

    @JvmField
    val thirdStop: r3_2 = thirdStop

    // Passed to every delete button as the target of its action.
    @JvmField
    val callback: AddCommuterRouteViewModel = callback

    /**
     * The three fields repeat one pattern with index 0, 1 and 2. The index goes to both
     * StopSearchLauncher and DeleteSelectionContent, so field, focus handler and delete button
     * share one index.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(columnScope: c0_2, composer: n_2, changed: Int) {
        // Skips only when bits 0 and 4 of changed together equal exactly 16. For example, 0x12
        // gives 0x10 and may skip, while 0x11 gives 0x11 and always recomposes.
        if ((changed and 0x11) == 16 && (composer as u_2).skipping) {
            (composer as u_2).skipToGroupEnd()
        } else {
            val composerImpl = composer as u_2
            val modifierBase = Modifier
            // The fields stand in a column of the card.
            val column: @Composable () -> Unit = { Column(verticalArrangement = Spacing.cardArrangement) {

            // fillMaxWidth(1.0f) makes each field span the full width of the card column.
            val firstWidth = modifierBase.fillMaxWidth(1.0f)
            val requester = focusRequester
            val firstFocusable = firstWidth.focusRequester(requester)
            composerImpl.startReplaceGroup(-53083420)
            val firstLauncher = firstStopLauncher
            val firstLauncherChanged = composerImpl.changedInstance(firstLauncher)
            var firstFocusHandler = composerImpl.rememberedValue()
            // empty is the value compared against rememberedValue() for all six stored lambdas.
            val empty = n_2.Empty
            // The focus handler is rebuilt only when firstLauncherChanged is true or rememberedValue() returned
            // empty. A changed launcher therefore never keeps the old handler.
            if (firstLauncherChanged || firstFocusHandler === empty) {
                firstFocusHandler = StopSearchLauncher(firstLauncher, 0)
                composerImpl.updateRememberedValue(firstFocusHandler)
            }
            val onFirstFocus = firstFocusHandler as Function1<Any?, Unit>
            composerImpl.endReplaceGroup()
            val firstModifier = firstFocusable.onFocusChanged(onFirstFocus)
            val firstState = firstStop
            // With no stop selected, the field shows an empty string instead of null.
            val firstName = (firstState.value as Stop?)?.name ?: ""
            val firstColors = AppComposables.textFieldColors(composer)
            // The shape is read once and reused by all three fields.
            val shape = OutlinedTextFieldDefaults.shape
            composerImpl.startReplaceGroup(-53069460)
            var firstValueChange = composerImpl.rememberedValue()
            // Unlike the focus handler, this lambda has no key check. It is built on the first
            // composition and then reused for the life of this slot.
            if (firstValueChange === empty) {
                firstValueChange = CicoActionLambda2(11)
                composerImpl.updateRememberedValue(firstValueChange)
            }
            val onFirstValueChange = firstValueChange as Function1<Any?, Unit>
            composerImpl.endReplaceGroup()
            val viewModel = callback
            // Index 0 links this field to the origin delete button. The trailing content is
            // wrapped by composableLambda under a fixed key, and the remaining arguments are
            // passed through unchanged.
            AppComposables.stopField(firstName, onFirstValueChange, firstModifier, false, false, null, RouteLabelSingletons.fromLambda, null, null,
                composableLambda(composer, -611263417, true, DeleteSelectionContent(firstState, viewModel, 0)), null, null, null, false, null, null, null, false,
                0, 0, null, shape, firstColors, composer, 806879280, 0, 0, 2096568)

            // Follows the same pattern as the first field, with its own launcher, state and group
            // keys; the requester is again the shared one.
            val secondFocusable = modifierBase.fillMaxWidth(1.0f).focusRequester(requester)
            composerImpl.startReplaceGroup(-53034881)
            val secondLauncher = secondStopLauncher
            val secondLauncherChanged = composerImpl.changedInstance(secondLauncher)
            var secondFocusHandler = composerImpl.rememberedValue()
            // Keyed on the second launcher only, so changes to the first or third launcher do not
            // rebuild this handler.
            if (secondLauncherChanged || secondFocusHandler === empty) {
                secondFocusHandler = StopSearchLauncher(secondLauncher, 1)
                composerImpl.updateRememberedValue(secondFocusHandler)
            }
            val onSecondFocus = secondFocusHandler as Function1<Any?, Unit>
            composerImpl.endReplaceGroup()
            val secondModifier = secondFocusable.onFocusChanged(onSecondFocus)
            val secondState = secondStop
            val secondName = (secondState.value as Stop?)?.name ?: ""
            val secondColors = AppComposables.textFieldColors(composer)
            composerImpl.startReplaceGroup(-53021076)
            var secondValueChange = composerImpl.rememberedValue()
            if (secondValueChange === empty) {
                secondValueChange = CicoActionLambda2(12)
                composerImpl.updateRememberedValue(secondValueChange)
            }
            val onSecondValueChange = secondValueChange as Function1<Any?, Unit>
            composerImpl.endReplaceGroup()
            // Index 1 selects the via delete button, and viaLambda supplies the label.
            AppComposables.stopField(secondName, onSecondValueChange, secondModifier, false, false, null, RouteLabelSingletons.viaLambda, null, null,
                composableLambda(composer, 1264402864, true, DeleteSelectionContent(secondState, viewModel, 1)), null, null, null, false, null, null, null,
                false, 0, 0, null, shape, secondColors, composer, 806879280, 0, 0, 2096568)

            // The third field uses index 2 for the destination.
            val thirdFocusable = modifierBase.fillMaxWidth(1.0f).focusRequester(requester)
            composerImpl.startReplaceGroup(-52986770)
            val thirdLauncher = thirdStopLauncher
            val thirdLauncherChanged = composerImpl.changedInstance(thirdLauncher)
            var thirdFocusHandler = composerImpl.rememberedValue()
            if (thirdLauncherChanged || thirdFocusHandler === empty) {
                thirdFocusHandler = StopSearchLauncher(thirdLauncher, 2)
                composerImpl.updateRememberedValue(thirdFocusHandler)
            }
            val onThirdFocus = thirdFocusHandler as Function1<Any?, Unit>
            composerImpl.endReplaceGroup()
            val thirdModifier = thirdFocusable.onFocusChanged(onThirdFocus)
            val thirdState = thirdStop
            val thirdName = (thirdState.value as Stop?)?.name ?: ""
            val thirdColors = AppComposables.textFieldColors(composer)
            composerImpl.startReplaceGroup(-52972501)
            var thirdValueChange = composerImpl.rememberedValue()
            if (thirdValueChange === empty) {
                thirdValueChange = CicoActionLambda2(13)
                composerImpl.updateRememberedValue(thirdValueChange)
            }
            val onThirdValueChange = thirdValueChange as Function1<Any?, Unit>
            composerImpl.endReplaceGroup()
            // The destination field is emitted last, so it sits at the bottom of the column.
            AppComposables.stopField(thirdName, onThirdValueChange, thirdModifier, false, false, null, RouteLabelSingletons.toLambda, null, null,
                composableLambda(composer, 2024537103, true, DeleteSelectionContent(thirdState, viewModel, 2)),
                null, null, null, false, null, null, null, false, 0, 0, null, shape, thirdColors, composer, 806879280, 0, 0,
                2096568)
            // Ends the column.
            } }
            (column as Function2<n_2, Int, Unit>)(composer, 0)
        }
    }
}
