/*
 * Builds the content of the commuter route sheet as a single column. The column holds a header row
 * with the title and a close icon, a line stating the departure window, a card containing the
 * variant 0 CommuterRouteFormContent, and a confirm control at the bottom. The start-time,
 * duration-index and expanded states are handed to the card, so changes made there show up in the
 * window text and the confirm flag on the next pass. The confirm action receives onConfirm
 * together with those state holders and the duration list.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.runtime.l1_2
import androidx.glance.appwidget.protobuf.m0_2
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda2
import ch.mnc.zvv.oneapp.integration.R
import components.ZvvComponents
import theme.LayoutDimens
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * startTime must hold a LocalTime and durationIndex a number. durations holds minutes; baseTime is
 * what the card's picker shows, and rowCount becomes the card's selection index.
 */
class CommuterRouteSheetContent(
    @JvmField val startTime: l1_2<*>,
    @JvmField val timeFormatter: DateTimeFormatter,
    @JvmField val durations: ArrayList<Long>,
    @JvmField val durationIndex: l1_2<*>,
    @JvmField val expanded: l1_2<*>,
    @JvmField val onConfirm: Function2<*, *, *>,
    @JvmField val titleRes: Int,
    @JvmField val onClose: Function0<*>,
    @JvmField val baseTime: LocalTime?,
    @JvmField val rowCount: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as androidx.compose.runtime.n_2
        // If the changed flags masked with 3 equal 2 and z() returns true, only Q() runs and
        // nothing else in the sheet is emitted.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.u_2).z()) {
            (composer as androidx.compose.runtime.u_2).Q()
        } else {
            // The outer column node follows the same open sequence as the header: b0(), then k or
            // l0 depending on R, then policy, locals and modifier through c_2.F.
            val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.i_2.c,
                androidx.compose.ui.b_2.m,
                composer,
                0
            )
            val columnKeyHash = androidx.compose.runtime.c_2.r(composer)
            val impl = composer as androidx.compose.runtime.u_2
            val columnLocals = impl.l()
            val modifier = androidx.compose.ui.q_2.a
            val columnMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
            val nodeFactory = androidx.compose.ui.node.m_2.b
            impl.b0()
            if (impl.R) {
                impl.k(nodeFactory)
            } else {
                impl.l0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.m_2.g
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, columnPolicy)
            val setLocals = androidx.compose.ui.node.m_2.f
            androidx.compose.runtime.c_2.F(composer, setLocals, columnLocals)
            val setKeyHash = androidx.compose.ui.node.m_2.j
            if (impl.R || impl.K() != columnKeyHash) {
                unnamed.a_2.v(columnKeyHash, impl, columnKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.m_2.d
            androidx.compose.runtime.c_2.F(composer, setModifier, columnMaterialized)
            // Only the top slot gets verticalPadding here; horizontalPadding is added next through
            // b_2.s.
            val headerTopPadding = androidx.compose.foundation.layout.b_2.u(
                modifier,
                0.0f,
                LayoutDimens.verticalPadding,
                0.0f,
                0.0f,
                13
            )
            val horizontalPadding = LayoutDimens.horizontalPadding
            val headerModifier = androidx.compose.foundation.layout.b_2.s(headerTopPadding, horizontalPadding, 0.0f, 2)
            val centerVertically = androidx.compose.ui.b_2.k
            // The header row centres its children vertically with b_2.k.
            val headerPolicy = h1_2.a(androidx.compose.foundation.layout.i_2.a, centerVertically, composer, 48)
            val headerKeyHash = androidx.compose.runtime.c_2.r(composer)
            val headerLocals = impl.l()
            val headerMaterialized = androidx.compose.ui.a_2.c(composer, headerModifier)
            impl.b0()
            if (impl.R) {
                impl.k(nodeFactory)
            } else {
                impl.l0()
            }
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, headerPolicy)
            androidx.compose.runtime.c_2.F(composer, setLocals, headerLocals)
            if (impl.R || impl.K() != headerKeyHash) {
                unnamed.a_2.v(headerKeyHash, impl, headerKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, setModifier, headerMaterialized)
            val title = qc.z_2.i(composer, titleRes)
            val typography = hb_2.a
            // The title uses the k text style, while the window text and the card labels use l.
            val titleStyle = (impl.j(typography) as gb).k
            impl.X(-1737451533)
            var titleSemantics = impl.K()
            val empty = androidx.compose.runtime.m_2.a
            if (titleSemantics == empty) {
                titleSemantics = CicoActionLambda2(17)
                impl.i0(titleSemantics)
            }
            val titleSemanticsBlock = titleSemantics as Function1<*, *>
            impl.q(false)
            fb_2.b(
                title,
                androidx.compose.ui.semantics.l_2.a(modifier, false, titleSemanticsBlock),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle,
                composer,
                0,
                0,
                65532
            )
            // This element sits between the title and the close icon and carries the
            // k1_2.a(rowScope, modifier) modifier.
            androidx.compose.foundation.layout.b_2.e(
                composer,
                k1_2.a(androidx.compose.foundation.layout.l1_2.a, modifier)
            )
            val closeIcon = qc.v_2.h(R.drawable.ic_circle_with_cross, 6, composer)
            val closeDescription = qc.z_2.i(composer, R.string.shop_close_options_accessibility)
            val closeRole = m0_2.d(0, impl, -1737437805)
            val close = onClose
            // Unlike the other handlers, the close click is rebuilt whenever f reports a change in
            // onClose, so a new callback passed in takes effect.
            val closeChanged = impl.f(close)
            var onCloseClick = impl.K()
            if (closeChanged || onCloseClick == empty) {
                onCloseClick = androidx.work.impl.constraints.ClickAction(14, close)
                impl.i0(onCloseClick)
            }
            val closeClick = onCloseClick as Function0<*>
            impl.q(false)
            androidx.compose.foundation.q_2.c(
                closeIcon,
                closeDescription,
                androidx.compose.foundation.q_2.k(modifier, false, null, closeRole, closeClick, 3),
                null,
                null,
                0.0f,
                null,
                composer,
                0,
                120
            )
            impl.q(true)
            val startTimeState = startTime
            // Both reads of startTime assume a LocalTime, and the cast throws if the state holds
            // null.
            val formattedStart = (startTimeState.value as LocalTime).format(timeFormatter)
            val startValue = startTimeState.value as LocalTime
            val durationIndexState = durationIndex
            val selectedIndex = (durationIndexState.value as Number).toInt()
            val durationList = durations
            // If the index is outside the list, getOrNull gives null and 0 minutes are added, so
            // both times are equal. For example, 07:30 with durations [30, 60] and index 1 reads
            // "07:30" and "08:30". LocalTime wraps at midnight, so 23:30 plus 60 shows 00:30.
            val selectedDuration = durationList.getOrNull(selectedIndex)
            val departuresText = qc.z_2.h(
                R.string.add_commuter_route_departures_between,
                arrayOf<Any?>(
                    formattedStart,
                    startValue.plusMinutes(selectedDuration ?: 0L).format(timeFormatter)
                ),
                composer
            )
            val departuresStyle = (impl.j(typography) as gb).l
            fb_2.b(
                departuresText,
                androidx.compose.foundation.layout.b_2.u(modifier, horizontalPadding, horizontalPadding, 0.0f, 0.0f, 12),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                departuresStyle,
                composer,
                0,
                0,
                65532
            )
            val expandedState = expanded
            // The card's content is the variant 0 form. It shares the expanded, start-time and
            // duration-index states with this sheet, so edits made in the card change the text
            // above on the next pass.
            ZvvComponents.ZVVCard(
                null,
                0L,
                null,
                0.0f,
                0.0f,
                LayoutDimens.cardPadding,
                null,
                b0.f_2.e(
                    -1244496862,
                    CommuterRouteFormContent(baseTime, expandedState, startTimeState, durationList, rowCount, durationIndexState),
                    composer
                ),
                composer,
                12779520,
                95
            )
            // The confirm control is enabled from the same Boolean state that the card's click and
            // setter handlers receive.
            val confirmEnabled = expandedState.value as Boolean
            val confirmModifier = androidx.compose.foundation.layout.b_2.u(
                modifier,
                horizontalPadding,
                0.0f,
                horizontalPadding,
                horizontalPadding,
                2
            )
            impl.X(1326669492)
            val confirm = onConfirm
            // The confirm action is rebuilt only when onConfirm or the duration list changes. The
            // state holders themselves are captured rather than their current values, so a changed
            // time or index does not force a rebuild.
            val confirmChanged = impl.f(confirm) or impl.h(durationList)
            var onConfirmClick = impl.K()
            if (confirmChanged || onConfirmClick == empty) {
                val confirmAction = androidx.work.impl.utils.p_2(confirm, startTimeState, durationList, durationIndexState, 4)
                impl.i0(confirmAction)
                onConfirmClick = confirmAction
            }
            val confirmClick = onConfirmClick as Function0<*>
            impl.q(false)
            // The confirm control uses horizontalPadding on its start, end and bottom, and its top
            // slot is 0.
            androidx.work.impl.w_2.c(confirmClick, confirmModifier, confirmEnabled, composer, 0, 0)
            // Closes the outer column opened at the start of this pass.
            impl.q(true)
        }
    }
}
