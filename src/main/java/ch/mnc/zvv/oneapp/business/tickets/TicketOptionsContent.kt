/*
 * Emits a ticket options layout by calling the Composer node API directly. An outer column holds
 * an optional header row with the selected count, then an inner column with a day pass row and a
 * half fare row, each shown only when its count is above zero and its flag is set, plus a notice
 * when an option with a count is hidden. Each layout node follows one sequence: start a reusable
 * node, create or reuse it, set measure policy, composition locals, composite key hash and
 * modifier, emit children, then end the node.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.ui.support.UiHelpers
import theme.Arrangements
import theme.Spacing
import ticketoptions.TicketOptionComponents

/**
 * Composable content showing the selectable ticket options and their counts.
 */
class TicketOptionsContent(
	private val showDayPass: Boolean,
	private val showHalfFare: Boolean,
	private val selectedCountState: MutableState<Int>,
	private val dayPassCount: Int,
	private val halfFareCount: Int,
	private val selectedOptionState: MutableState<TicketOption?>,
	private val optionsState: MutableState<TicketOption?>
) : (Composer, Int) -> Unit
{
	override fun invoke(composer: Composer, t: Int)
	{
		// Skips the whole body, leaving the previous nodes in place, when the change flags mark
		// the inputs unchanged and the composer allows skipping.
		if ((t and 0x3) == 0x2 && composer.skipping) {
			composer.skipToGroupEnd()
			return
		}

		// Outer column
		val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
		val compositeKeyHash = composer.compoundKeyHash
		val compositionLocalMap = composer.currentCompositionLocalMap
		val materialized = materializeModifier(composer, Modifier)
		composer.startReusableNode()
		// A node is created only while the composer is inserting, on first composition or after a
		// branch turns on; otherwise the existing node at this slot is reused.
		if (composer.inserting) composer.createNode(ComposeUiNode.Constructor) else composer.useNode()
		Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
		Updater<ComposeUiNode>(composer).set(compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
		// The key hash is remembered in the slot, so it is applied to the node only when inserting
		// or when it differs from the stored value, not on every recomposition.
		if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
			composer.updateRememberedValue(compositeKeyHash)
			composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
		}
		Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

		// Replace groups around each conditional block keep later slots at stable positions when a
		// condition flips between recompositions.
		composer.startReplaceGroup(1057773793)
		// The header depends only on the flags, so it is drawn even when both counts are zero.
		if (showDayPass || showHalfFare) {
			val headerModifier = Modifier.fillMaxWidth(1.0f).padding(top = Spacing.medium, end = Spacing.medium)
			val headerPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
			val headerKeyHash = composer.compoundKeyHash
			val headerLocalMap = composer.currentCompositionLocalMap
			val headerMaterialized = materializeModifier(composer, headerModifier)
			composer.startReusableNode()
			if (composer.inserting) composer.createNode(ComposeUiNode.Constructor) else composer.useNode()
			Updater<ComposeUiNode>(composer).set(headerPolicy, ComposeUiNode.SetMeasurePolicy)
			Updater<ComposeUiNode>(composer).set(headerLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
			if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
				composer.updateRememberedValue(headerKeyHash)
				composer.apply(headerKeyHash, ComposeUiNode.SetCompositeKeyHash)
			}
			Updater<ComposeUiNode>(composer).set(headerMaterialized, ComposeUiNode.SetModifier)
			androidx.compose.foundation.layout.b_2.e(composer, androidx.compose.foundation.layout.k1_2.a(androidx.compose.foundation.layout.l1_2.a, Modifier))
			// Reading selectedCountState.value here subscribes this body to the state, so a new
			// count recomposes it.
			UiHelpers.CountLabel(selectedCountState.value, 0, composer, null)
			// Closes the header row started inside this branch, so start and end stay paired when
			// the branch is skipped.
			composer.endNode()
		}
		composer.endReplaceGroup()

		// Inner column with the option rows
		val optionsModifier = Modifier.padding(top = Spacing.small, bottom = Spacing.medium)
		val optionsPolicy = columnMeasurePolicy(Arrangements.section, Alignment.Start, composer, 6)
		val optionsKeyHash = composer.compoundKeyHash
		val optionsLocalMap = composer.currentCompositionLocalMap
		val optionsMaterialized = materializeModifier(composer, optionsModifier)
		composer.startReusableNode()
		if (composer.inserting) composer.createNode(ComposeUiNode.Constructor) else composer.useNode()
		Updater<ComposeUiNode>(composer).set(optionsPolicy, ComposeUiNode.SetMeasurePolicy)
		Updater<ComposeUiNode>(composer).set(optionsLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
		if (composer.inserting || composer.rememberedValue() != optionsKeyHash) {
			composer.updateRememberedValue(optionsKeyHash)
			composer.apply(optionsKeyHash, ComposeUiNode.SetCompositeKeyHash)
		}
		Updater<ComposeUiNode>(composer).set(optionsMaterialized, ComposeUiNode.SetModifier)

		composer.startReplaceGroup(-123690014)
		// For example dayPassCount 2 with showDayPass true shows the row; a count of 0 or a false
		// flag leaves it out.
		if (dayPassCount > 0 && showDayPass) {
			val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 48)
			val rowKeyHash = composer.compoundKeyHash
			val rowLocalMap = composer.currentCompositionLocalMap
			val rowMaterialized = materializeModifier(composer, Modifier)
			composer.startReusableNode()
			if (composer.inserting) composer.createNode(ComposeUiNode.Constructor) else composer.useNode()
			Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
			Updater<ComposeUiNode>(composer).set(rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
			if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
				composer.updateRememberedValue(rowKeyHash)
				composer.apply(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
			}
			Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
			io.sentry.config.a_2.d(androidx.compose.foundation.layout.b_2.o(Modifier, 0, -11), composer, 6)
			// selectedOptionState must hold a value whenever this row is shown; the !! throws
			// NullPointerException on null.
			TicketOptionComponents.OptionCount(selectedOptionState.value!!, dayPassCount, composer, 0)
			composer.endNode()
		}
		composer.endReplaceGroup()

		composer.startReplaceGroup(-123678874)
		if (halfFareCount > 0 && showHalfFare) {
			val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 48)
			val rowKeyHash = composer.compoundKeyHash
			val rowLocalMap = composer.currentCompositionLocalMap
			val rowMaterialized = materializeModifier(composer, Modifier)
			composer.startReusableNode()
			if (composer.inserting) composer.createNode(ComposeUiNode.Constructor) else composer.useNode()
			Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
			Updater<ComposeUiNode>(composer).set(rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
			if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
				composer.updateRememberedValue(rowKeyHash)
				composer.apply(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
			}
			Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
			io.sentry.config.a_2.d(androidx.compose.foundation.layout.b_2.o(Modifier, 0, -11), composer, 6)
			// optionsState has the same non-null requirement whenever the half fare row is shown.
			TicketOptionComponents.OptionCount(optionsState.value!!, halfFareCount, composer, 0)
			composer.endNode()
		}
		composer.endReplaceGroup()

		composer.startReplaceGroup(-123667681)
		// && binds tighter than ||: with dayPassCount 2 and showDayPass false the notice shows
		// even when the half fare row is visible.
		if (dayPassCount > 0 && !showDayPass || halfFareCount > 0 && !showHalfFare) {
			TicketOptionComponents.HiddenOptionsNotice(composer, 0)
		}
		composer.endReplaceGroup()
		// Ends the inner options column; the next endNode closes the outer column, in reverse of
		// the order they were started.
		composer.endNode()
		composer.endNode()
	}
}
