/*
 * Emits the contents of a modal sheet as a function object called with a composer and an int: an
 * outer column with a surface-coloured background, a row holding the dismiss button, then the
 * header content, the optional body content and a primary continue button. The two click handlers
 * are read back from the composer and rebuilt only when their captured inputs change. Each b0() is
 * closed by a later q(true) and each X(...) by a later q(false), and edits must keep these pairs
 * balanced and in their current order.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.m8_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.material3.z4_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.u_2
import androidx.compose.runtime.x1_2
import buttons.AppButtons
import content.ContentLambda
import dimens.LayoutArrangements
import dimens.LayoutDimens
import unnamed.Helpers
import kotlinx.coroutines.CoroutineScope

/**
 * visibleState is read anew on each invoke, while the other constructor values stay fixed for the
 * life of this object.
 */
class ModalSheetContent(
        val headerContent: ContentLambda, val bodyContent: ((n_2, Int) -> Unit)?,
        val visibleState: l1_2, val scope: CoroutineScope, val onContinue: () -> Unit,
        val sheetState: m8_2, val onDismissRequest: () -> Unit): Function2<n_2, Int, Unit> {

    override fun invoke(composer: n_2, intValue: Int) {
        if (intValue and 0x3 == 0x2 && (composer as u_2).z()) {
            composer.Q()
        } else {
            val verticalArrangement = LayoutArrangements.columnArrangement
            val colorSchemeLocal: s3_2 = v1_2.a
            // The background colour is field n of what j returns for colorSchemeLocal; the cast to
            // t1_2 throws ClassCastException if j returns another type.
            val surfaceColor = ((composer as u_2).j(colorSchemeLocal) as t1_2).n
            val shape = androidx.compose.ui.graphics.e0_2.a
            val modifier = androidx.compose.ui.q_2.a
            val backgroundModifier = androidx.compose.foundation.q_2.e(modifier, surfaceColor, shape)
            // outer layout node with the background
            val columnMeasurePolicy = androidx.compose.foundation.layout.z_2.a(verticalArrangement,
                    androidx.compose.ui.b_2.m, composer, 6)
            val columnKeyHash = androidx.compose.runtime.c_2.r(composer)
            val composerImpl = composer as u_2
            val columnLocals: x1_2 = composerImpl.l()
            val columnModifier = androidx.compose.ui.a_2.c(composer, backgroundModifier)
            val createNode = androidx.compose.ui.node.m_2.b
            // Either k(createNode) or l0() runs, chosen by R; R also forces the key-hash step
            // below, which otherwise runs only when K() differs from columnKeyHash.
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(createNode)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.m_2.g
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, columnMeasurePolicy)
            val setLocals = androidx.compose.ui.node.m_2.f
            androidx.compose.runtime.c_2.F(composer, setLocals, columnLocals)
            val setKeyHash = androidx.compose.ui.node.m_2.j
            if (composerImpl.R || composerImpl.K() != columnKeyHash) {
                Helpers.applyCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.m_2.d
            androidx.compose.runtime.c_2.F(composer, setModifier, columnModifier)
            // inner layout node holding the dismiss button
            val rowMeasurePolicy = androidx.compose.foundation.layout.h1_2.a(androidx.compose.foundation.layout.i_2.a,
                    androidx.compose.ui.b_2.j, composer, 0)
            val rowKeyHash = androidx.compose.runtime.c_2.r(composer)
            val rowLocals: x1_2 = composerImpl.l()
            val rowModifier = androidx.compose.ui.a_2.c(composer, modifier)
            // The row repeats the column's setup steps with its own measure policy, locals and key
            // hash, but gets the plain modifier instead of backgroundModifier.
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(createNode)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, rowMeasurePolicy)
            androidx.compose.runtime.c_2.F(composer, setLocals, rowLocals)
            if (composerImpl.R || composerImpl.K() != rowKeyHash) {
                Helpers.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, setModifier, rowModifier)
            androidx.compose.foundation.layout.b_2.e(composer,
                    androidx.compose.foundation.layout.k1_2.a(androidx.compose.foundation.layout.l1_2.a, modifier))
            composerImpl.X(1523253464)
            // Boolean or does not short-circuit, so h(scope) and both f calls run on every pass
            // even when the first one already returns true.
            val dismissChanged = composerImpl.h(scope) or composerImpl.f(sheetState) or composerImpl.f(onDismissRequest)
            var onDismissClick = composerImpl.K()
            val empty = androidx.compose.runtime.m_2.a
            // The handler is rebuilt and stored through i0 when any captured input changed or when
            // K() yields the empty marker m_2.a; otherwise the value read back is reused.
            if (dismissChanged || onDismissClick === empty) {
                onDismissClick = androidx.compose.runtime.o_2(scope, sheetState, onDismissRequest, 15)
                composerImpl.i0(onDismissClick)
            }
            composerImpl.q(false)
            val padding = LayoutDimens.contentPadding
            // The cast to () -> Unit throws ClassCastException if the value read back is of
            // another type; contentPadding is reused below around the continue button.
            z4_2.h(onDismissClick as () -> Unit, androidx.compose.foundation.layout.b_2.u(modifier, 0.0f, 0.0f, padding, 0.0f, 11),
                    false, null, null, ModalSheetComposables.closeButtonContent, composer, 196656, 28)
            // This q(true) closes the row opened by the second b0(), so header and body are
            // emitted inside the column after the row.
            composerImpl.q(true)
            // This X and q(false) pair encloses no calls.
            composerImpl.X(-624769144)
            composerImpl.q(false)
            headerContent.invoke(composer, 0)
            composerImpl.X(-624767160)
            // A null bodyContent is skipped, leaving the header directly before the continue
            // button.
            bodyContent?.invoke(composer, 0)
            composerImpl.q(false)
            // The cast throws ClassCastException unless visibleState holds a Boolean; the result
            // is passed as the third argument of primaryButton.
            val isVisible = visibleState.value as Boolean
            val buttonModifier = androidx.compose.foundation.layout.b_2.q(modifier, padding)
            composerImpl.X(-624763318)
            // The continue handler depends on four inputs, one more than the dismiss handler, so a
            // change of onContinue alone also rebuilds it.
            val continueChanged = composerImpl.h(scope) or composerImpl.f(onContinue) or composerImpl.f(sheetState) or
                    composerImpl.f(onDismissRequest)
            var onContinueClick = composerImpl.K()
            if (continueChanged || onContinueClick === empty) {
                val click = androidx.work.impl.utils.p_2(scope, onContinue, sheetState, onDismissRequest, 9)
                composerImpl.i0(click)
                onContinueClick = click
            }
            composerImpl.q(false)
            AppButtons.primaryButton(onContinueClick as () -> Unit, buttonModifier, isVisible, null, null,
                    ModalSheetComposables.continueButtonContent, composer, 196656, 24)
            // Closes the outer column opened by the first b0().
            composerImpl.q(true)
        }
    }
}
