/*
 * Renders one of two pieces of the activation layout, chosen by mode. Mode 0 places a column
 * holding a tinted bus icon and a small drawn marker, shifted horizontally by a computed offset.
 * Any other mode draws a DividerLine. The three untyped arguments are cast to a scope, a composer
 * and a changed bitmask, so callers must pass those types or the casts throw. factor is a width
 * fraction in mode 0, but in the other branch it is the second numeric argument to b_2.s before
 * the divider.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.m1_2
import ch.mnc.zvv.oneapp.integration.R
import common.AppComposables
import components.DividerLine
import drawing.ColorDrawLambda
import app.ui.support.UiHelpers

class ActivationContentLambda(val factor: Float, val mode: Int) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> {
                val scope = p1 as androidx.compose.foundation.layout.y_2
                val composer = p2 as androidx.compose.runtime.n_2
                var changed = (p3 as Number).toInt()
                // When the bits in 6 are empty, the result of f(scope) is folded in: 4 if it
                // returns true, otherwise 2. So changed 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.u_2).f(scope)) 4 else 2)
                }

                // Skipping needs changed masked by 0x13 to be exactly 18 and z() to return true.
                // Changed 16 with f false becomes 18 and can skip; with f true it becomes 20 and
                // renders.
                if ((changed and 0x13) == 18 && (composer as androidx.compose.runtime.u_2).z()) {
                    (composer as androidx.compose.runtime.u_2).Q()
                } else {
                    // Centres the 30 dp icon on the given fraction of the available width
                    val offset = b1.a_2.i(scope.b) * factor - AppComposables.dpToPx(30) / 2.0f
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    composerImpl.X(-1595411680)
                    // The stored offset lambda captures offset. It is rebuilt and stored through
                    // i0 whenever c(offset) reports a change or the slot still holds m_2.a. For
                    // example, i(scope.b) 600, factor 0.5 and dpToPx(30) 90 give an offset of 255.
                    val offsetChanged = composerImpl.c(offset)
                    var offsetBlock = composerImpl.K()
                    val empty = androidx.compose.runtime.m_2.a
                    if (offsetChanged || offsetBlock === empty) {
                        // offset.toInt() truncates toward zero, so 255.7 becomes 255 and -12.9
                        // becomes -12 before being packed with a zero second value.
                        offsetBlock = { _: b1.b_2 ->
                            b1.h_2(UiHelpers.packIntPair(offset.toInt(), 0))
                        }
                        composerImpl.i0(offsetBlock)
                    }
                    val offsetFunction = offsetBlock as (b1.b_2) -> b1.h_2
                    // Closes the group opened by X(-1595411680); the group key and this closing
                    // call belong together.
                    composerImpl.q(false)

                    val modifier = androidx.compose.ui.q_2.a
                    val offsetModifier = androidx.compose.foundation.layout.b_2.n(modifier, offsetFunction)
                    val centerHorizontally = androidx.compose.ui.b_2.n
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                        p5.d_2.b,
                        centerHorizontally,
                        composerImpl,
                        54
                    )
                    val keyHash = composerImpl.S.hashCode()
                    val locals = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, offsetModifier)
                    val nodeConstructor = androidx.compose.ui.node.m_2.b
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }

                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, columnPolicy)
                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, locals)
                    val setKeyHash = androidx.compose.ui.node.m_2.j
                    if (composerImpl.R || composerImpl.K() != keyHash) {
                        unnamed.a_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                    }

                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.d, materialized)
                    val textColor = qc.t.e(composerImpl, R.color.textColor)
                    val busIcon = qc.v_2.h(R.drawable.ic_bus_halbtax_plus, 6, composerImpl)
                    // Below API 29 the tint wraps a platform PorterDuffColorFilter built from
                    // e0_2.A(textColor) and e0_2.E(5). From 29 on, the filter comes from o_2.a.a
                    // with the same color and mode 5.
                    val tint = androidx.compose.ui.graphics.n_2(
                        textColor,
                        5,
                        if (Build.VERSION.SDK_INT >= 29) androidx.compose.ui.graphics.o_2.a.a(textColor, 5)
                        else PorterDuffColorFilter(
                            androidx.compose.ui.graphics.e0_2.A(textColor),
                            androidx.compose.ui.graphics.e0_2.E(5)
                        )
                    )
                    // The 30f here has to match the dpToPx(30) in the offset, otherwise the icon's
                    // centre no longer lands on the factor fraction.
                    androidx.compose.foundation.q_2.c(busIcon, null, m1_2.o(modifier, 30f), null, null, 0.0f, tint, composerImpl, 432, 56)

                    val markerModifier = m1_2.k(modifier, 8f)
                    composerImpl.X(-716388409)
                    // The ColorDrawLambda is recreated and stored only when e(textColor) reports a
                    // change or the slot is still m_2.a. This keeps the marker drawn with the
                    // current text color.
                    val colorChanged = composerImpl.e(textColor)
                    var drawMarker = composerImpl.K()
                    if (colorChanged || drawMarker === empty) {
                        drawMarker = ColorDrawLambda(1, textColor)
                        composerImpl.i0(drawMarker)
                    }
                    val onDraw = drawMarker as (Any?) -> Unit
                    composerImpl.q(false)
                    androidx.compose.foundation.q_2.b(markerModifier, onDraw, composerImpl, 6)
                    // Ends the column node opened by b0(), after both the icon and the marker have
                    // been emitted inside it.
                    composerImpl.q(true)
                }
            }
            else -> {
                // Any mode other than 0, including negative values, takes this branch.
                val columnScope = p1 as androidx.compose.foundation.layout.c0_2
                val composer = p2 as androidx.compose.runtime.n_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.u_2).f(columnScope)) 4 else 2)
                }

                if ((changed and 0x13) == 18 && (composer as androidx.compose.runtime.u_2).z()) {
                    (composer as androidx.compose.runtime.u_2).Q()
                } else {
                    val centerHorizontally = androidx.compose.ui.b_2.n
                    DividerLine(
                        androidx.compose.foundation.layout.b_2.s(
                            (columnScope as androidx.compose.foundation.layout.d0).b(androidx.compose.ui.q_2.a, centerHorizontally),
                            0.0f,
                            factor,
                            1
                        ),
                        0.0f,
                        0L,
                        0L,
                        composer,
                        0,
                        14
                    )
                }
            }
        }
    }
}
