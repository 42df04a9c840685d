/*
 * Draws a horizontal bar chart in two adjacent parts. The paid part's width is paidPrice's
 * fraction of totalPrice, and the bonus part takes the remaining space. Each part carries a
 * two-line label: a caption, then the formatted price. invoke emits an outer node and then two
 * child nodes in order. Each node goes through the same steps: b0(), node creation or reuse,
 * property updates through F, and a closing q(true). These calls must stay paired and in this
 * order.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.n1_2
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R

/**
 * Only paidPrice and totalPrice decide the widths. bonusPrice appears only in the bonus label
 * text.
 */
class ActivationCardContent2(
    val paidPrice: Int,
    val totalPrice: Int,
    val bonusPrice: Int
) : (androidx.compose.foundation.layout.c0_2, androidx.compose.runtime.n_2, Int) -> Unit {

    override fun invoke(cardScope: androidx.compose.foundation.layout.c0_2, composer: androidx.compose.runtime.n_2, changed: Int) {
        // The body is skipped, with Q() as the only call, when changed masked by 0x11 is exactly
        // 16 (bit 0x10 set, bit 0x01 clear) and z() returns true. For example, changed 16 can
        // skip, while 17 or 0 always renders.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).z()) {
            (composer as androidx.compose.runtime.u_2).Q()
            return
        }

        val composerImpl = composer as androidx.compose.runtime.u_2
        val modifier = androidx.compose.ui.q_2.a
        val outerModifier = m1_2.c(modifier, 1.0f)
        val arrangement = androidx.compose.foundation.layout.i_2.a
        val outerPolicy = h1_2.a(arrangement, androidx.compose.ui.b_2.j, composer, 0)
        val outerKeyHash = androidx.compose.runtime.c_2.r(composer)
        val outerLocals = composerImpl.l()
        val outerMaterialized = androidx.compose.ui.a_2.c(composer, outerModifier)
        val nodeConstructor = androidx.compose.ui.node.m_2.b
        // The policy, key hash, locals and materialized modifier are captured before this call.
        // Then k builds a new node from nodeConstructor while R is set, and otherwise l0 reuses
        // the existing one.
        composerImpl.b0()
        if (composerImpl.R) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.l0()
        }

        val setMeasurePolicy = androidx.compose.ui.node.m_2.g
        androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, outerPolicy)
        val setLocals = androidx.compose.ui.node.m_2.f
        androidx.compose.runtime.c_2.F(composer, setLocals, outerLocals)
        val setKeyHash = androidx.compose.ui.node.m_2.j
        // The key hash is written only for a newly created node, or when the value from K()
        // differs from the one captured above.
        if (composerImpl.R || composerImpl.K() != outerKeyHash) {
            unnamed.a_2.v(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
        }

        val setModifier = androidx.compose.ui.node.m_2.d
        androidx.compose.runtime.c_2.F(composer, setModifier, outerMaterialized)

        // Paid part of the chart, sized by its share of the total
        val paid = paidPrice
        // The ratio is a Float division: paidPrice 300 of totalPrice 1000 gives 0.3. A totalPrice
        // of 0 gives Infinity, or NaN when paidPrice is also 0.
        val paidModifier = m1_2.c(modifier, paid.toFloat() / totalPrice).i(m1_2.b)
        val paidColor = androidx.compose.ui.graphics.e0_2.e(4290959084L)
        val rectangle = androidx.compose.ui.graphics.e0_2.a
        val paidBackground = androidx.compose.foundation.q_2.e(paidModifier, paidColor, rectangle)
        val centerVertically = androidx.compose.ui.b_2.k
        val paidPolicy = h1_2.a(arrangement, centerVertically, composer, 48)
        val paidKeyHash = androidx.compose.runtime.c_2.r(composer)
        val paidLocals = composerImpl.l()
        val paidMaterialized = androidx.compose.ui.a_2.c(composer, paidBackground)
        composerImpl.b0()
        if (composerImpl.R) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.l0()
        }

        androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, paidPolicy)
        androidx.compose.runtime.c_2.F(composer, setLocals, paidLocals)
        if (composerImpl.R || composerImpl.K() != paidKeyHash) {
            unnamed.a_2.v(paidKeyHash, composerImpl, paidKeyHash, setKeyHash)
        }

        androidx.compose.runtime.c_2.F(composer, setModifier, paidMaterialized)
        // The caption and the formatted price are joined with a newline, so the price sits on its
        // own line under the caption.
        val paidText = n1_2.j(
            qc.z_2.i(composer, R.string.halbtax_plus_chart_paid),
            "\n",
            qc.z_2.h(R.string.price_with_currency, arrayOf<Any?>(formatCoordinate(6, paid)), composer)
        )
        val typography = hb_2.a
        val paidStyle = (composerImpl.j(typography) as gb).o
        val paidTextColor = androidx.compose.ui.graphics.w_2.b
        val horizontalPadding = 5f
        fb_2.b(
            paidText,
            androidx.compose.foundation.layout.b_2.s(modifier, horizontalPadding, 0.0f, 2),
            paidTextColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            paidStyle,
            composer,
            432,
            0,
            65528
        )
        // Ends the paid node. It has to close before the bonus node opens, so that both are
        // children of the outer node rather than nested.
        composerImpl.q(true)

        // Bonus part of the chart, filling the remaining space
        val bonusBackground = androidx.compose.foundation.q_2.e(
            m1_2.c, androidx.compose.ui.graphics.e0_2.e(4280505225L), rectangle
        )
        val bonusPolicy = h1_2.a(arrangement, centerVertically, composer, 48)
        val bonusKeyHash = androidx.compose.runtime.c_2.r(composer)
        val bonusLocals = composerImpl.l()
        val bonusMaterialized = androidx.compose.ui.a_2.c(composer, bonusBackground)
        composerImpl.b0()
        if (composerImpl.R) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.l0()
        }

        androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, bonusPolicy)
        androidx.compose.runtime.c_2.F(composer, setLocals, bonusLocals)
        if (composerImpl.R || composerImpl.K() != bonusKeyHash) {
            unnamed.a_2.v(bonusKeyHash, composerImpl, bonusKeyHash, setKeyHash)
        }

        androidx.compose.runtime.c_2.F(composer, setModifier, bonusMaterialized)
        val bonusText = n1_2.j(
            qc.z_2.i(composer, R.string.halbtax_plus_chart_bonus),
            "\n",
            qc.z_2.h(R.string.price_with_currency, arrayOf<Any?>(formatCoordinate(6, bonusPrice)), composer)
        )
        val bonusStyle = (composerImpl.j(typography) as gb).o
        // The paid label uses a fixed color, but the bonus label color is read through j(v1_2.a),
        // so it follows that value.
        val bonusTextColor = (composerImpl.j(v1_2.a) as t1_2).b
        fb_2.b(
            bonusText,
            androidx.compose.foundation.layout.b_2.s(modifier, horizontalPadding, 0.0f, 2),
            bonusTextColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            bonusStyle,
            composer,
            48,
            0,
            65528
        )
        composerImpl.q(true)
        // The first q(true) ends the bonus node and this one ends the outer node. Together with
        // the q(true) after the paid label, they match the three b0() calls.
        composerImpl.q(true)
    }
}
