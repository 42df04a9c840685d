/*
 * Builds the content of a bordered card for the chosen half-fare plus offer. From top to bottom,
 * invoke emits a date selector for date, a title, the offer header with the contract label, and
 * then a row. The row holds an icon that depends on selected and a column with the text for
 * position followed by the caller's header lambda. The footer lambda comes last. All inputs are
 * fixed at construction, so a new instance is needed for each change of date, offer, selection or
 * slots.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.x1_2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.PassRemember
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import design.Arrangements
import design.Dimens
import offers.HtaPlusOfferHeader
import ui.ListUtils
import java.util.Calendar

class SelectedOfferCard(
    date: Calendar,
    offer: HtaPlusContractOffer,
    footer: b0.e_2,
    selected: Boolean,
    position: Int,
    header: b0.e_2
) : Function3<c0_2, Composer?, Int, Unit> {

    val date = date
    val offer = offer
    val footer = footer
    val selected = selected
    /**
     * position is not an index. It goes through the same qc.z_2.i lookup as the R.string ids, so
     * it must be a string resource id.
     */
    val position = position
    val header = header

    override fun invoke(borderedBox: c0_2, composer: Composer?, i: Int) {
        // This is the same masked-flag check as in RetryButtonContent: 16 with z() true calls Q()
        // and nothing below runs.
        if ((i and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).z()) {
            composer.Q()
        } else {
            val composerImpl = composer as androidx.compose.runtime.u_2
            composerImpl.X(81578291)
            var remembered = composerImpl.K()
            // A PassRemember(7) is built only when K() returns the m_2.a object, and it is then
            // passed to i0. Otherwise the value from K() is used as is. Either way it is cast to a
            // one-argument function and becomes the date selector's third argument.
            if (remembered === androidx.compose.runtime.m_2.a) {
                remembered = PassRemember(7)
                composerImpl.i0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onInfoClick = remembered as Function1<Any?, Any?>
            composerImpl.q(false)
            // The date selector is given false and the card's date, so the card does not change
            // the date.
            ListUtils.DateSelector(false, date, onInfoClick, composerImpl, 390)
            val title = qc.z_2.i(composerImpl, R.string.halbtax_plus_selected_offer_title)
            val typography: s3_2 = hb_2.a
            val titleStyle = (composerImpl.j(typography) as gb).n
            val padding = Dimens.contentPadding
            val modifier = androidx.compose.ui.q_2.a
            fb_2.b(
                title, androidx.compose.foundation.layout.b_2.q(modifier, padding), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 48, 0, 65532
            )
            p9.f_2.x(0.0f, 0.0f, composerImpl, 0, 3)
            val contractTitle = qc.z_2.i(composerImpl, R.string.halbtax_plus_contract)
            // The offer header gets true and the contract label, and the remaining slot is left
            // null.
            HtaPlusOfferHeader.Content(offer, true, contractTitle, null, composerImpl, 48, 8)
            p9.f_2.x(0.0f, 0.0f, composerImpl, 0, 3)

            // Row: status icon followed by a column with the status text and the header content
            val centerVertically = androidx.compose.ui.b_2.j
            val rowModifier = androidx.compose.foundation.layout.b_2.q(modifier, padding)
            // The row policy uses i_2.a and the vertical alignment above. The column further down
            // builds its own policy from Arrangements.itemSpacing.
            val rowPolicy: j1_2 = h1_2.a(androidx.compose.foundation.layout.i_2.a, centerVertically, composerImpl, 48)
            val rowKeyHash = composerImpl.S.hashCode()
            val rowLocals: x1_2 = composerImpl.l()
            val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
            val nodeConstructor = androidx.compose.ui.node.m_2.b
            composerImpl.b0()
            // With R set, the shared node constructor goes to k, otherwise l0 is called. The
            // column repeats this after its own b0 call.
            if (composerImpl.R) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.m_2.g
            androidx.compose.runtime.c_2.F(composerImpl, setMeasurePolicy, rowPolicy)
            val setLocals = androidx.compose.ui.node.m_2.f
            androidx.compose.runtime.c_2.F(composerImpl, setLocals, rowLocals)
            val setKeyHash = androidx.compose.ui.node.m_2.j
            // v is called only when R is set or K() differs from the hash of S, so an unchanged
            // hash skips it. The column repeats this check with its own hash.
            if (composerImpl.R || composerImpl.K() != rowKeyHash) {
                unnamed.a_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.m_2.d
            androidx.compose.runtime.c_2.F(composerImpl, setModifier, rowMaterialized)
            androidx.compose.foundation.q_2.c(
                qc.v_2.h(
                    if (selected) R.drawable.ic_icon_check_indicator else R.drawable.exclamation_mark_yellow,
                    0,
                    composerImpl
                ), null, m1_2.k(modifier, 20), null, null, 0.0f, null, composerImpl, 432, 120
            )
            // Unlike the row, which takes padding on every side, the column modifier takes
            // Dimens.iconSpacing and padding in two separate slots.
            val columnModifier = androidx.compose.foundation.layout.b_2.u(modifier, Dimens.iconSpacing, 0.0f, padding, 0.0f, 10)
            val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                Arrangements.itemSpacing,
                androidx.compose.ui.b_2.m, composerImpl, 6
            )
            val columnKeyHash = composerImpl.S.hashCode()
            val columnLocals: x1_2 = composerImpl.l()
            val columnMaterialized = androidx.compose.ui.a_2.c(composerImpl, columnModifier)
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.F(composerImpl, setMeasurePolicy, columnPolicy)
            androidx.compose.runtime.c_2.F(composerImpl, setLocals, columnLocals)
            if (composerImpl.R || composerImpl.K() != columnKeyHash) {
                unnamed.a_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composerImpl, setModifier, columnMaterialized)
            fb_2.b(
                qc.z_2.i(composerImpl, position), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, (composerImpl.j(typography) as gb).n, composerImpl, 0, 0, 65534
            )
            // header runs inside the column, before the two q(true) calls. footer runs after both
            // of them, so the order of these four lines decides whether each slot is placed inside
            // the row.
            header.invoke(composerImpl, 0)
            composerImpl.q(true)
            composerImpl.q(true)
            footer.invoke(composerImpl, 0)
        }
    }
}
