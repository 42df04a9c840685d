package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.work.impl.utils.p_2
import ch.mnc.zvv.oneapp.business.cico.ToggleStateAction
import ch.mnc.zvv.oneapp.extensions.formatDate
import ch.mnc.zvv.oneapp.extensions.formatDateTime
import ch.mnc.zvv.oneapp.extensions.isSameDay
import ch.mnc.zvv.oneapp.extensions.isSameInFields
import ch.mnc.zvv.oneapp.extensions.now
import ch.mnc.zvv.oneapp.integration.R
import java.util.Calendar

class BoatCruiseTicketCard(val context: Context,
                           val viewModel: TicketValidityViewModel,
                           val confirmState: androidx.compose.runtime.l1_2<*>,
                           val dateState: androidx.compose.runtime.l1_2<Calendar>,
                           val optionsViewModel: TicketValidityViewModel,
                           val restrictionState: androidx.compose.runtime.l1_2<*>) : (androidx.compose.foundation.layout.c0_2, androidx.compose.runtime.n_2, Int) -> Unit {
    override fun invoke(
        scope: androidx.compose.foundation.layout.c0_2,
        composer: androidx.compose.runtime.n_2,
        changed: Int
    ) {
        // Bit 0 clear and bit 4 set in changed (16 and 17 gives 16) allows skipping, but only when
        // z() also returns true; Q() then stands in for the whole layout below.
        if ((changed and 17) == 16 && (composer as androidx.compose.runtime.u_2).z()) {
            (composer as androidx.compose.runtime.u_2).Q()
        } else {
            // Row holding the date column and the selected date
            val verticalAlignment = androidx.compose.ui.b_2.k
            val rowPolicy = androidx.compose.foundation.layout.h1_2.a(androidx.compose.foundation.layout.i_2.a,
                verticalAlignment, composer, 48)
            val rowHash = androidx.compose.runtime.c_2.r(composer)
            val composerImpl = composer as androidx.compose.runtime.u_2
            val rowLocals = composerImpl.l()
            val modifier = androidx.compose.ui.q_2.a
            val rowModifier = androidx.compose.ui.a_2.c(composer, modifier)
            val nodeFactory = androidx.compose.ui.node.m_2.b
            // The row opened here is closed by the last q(true), after its children. The column's
            // b0() is closed by the first q(true). Every X(...) below has its own q(false), so
            // change these only in pairs.
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.m_2.g
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, rowPolicy)
            val setLocals = androidx.compose.ui.node.m_2.f
            androidx.compose.runtime.c_2.F(composer, setLocals, rowLocals)
            val setHash = androidx.compose.ui.node.m_2.j
            // The hash is written only when R is set or the stored value differs from rowHash.
            if (composerImpl.R || composerImpl.K() != rowHash) {
                unnamed.a_2.v(rowHash, composerImpl, rowHash, setHash)
            }
            val setModifier = androidx.compose.ui.node.m_2.d
            androidx.compose.runtime.c_2.F(composer, setModifier, rowModifier)
            // Column with the date title and the optional subtitle
            val columnPolicy = androidx.compose.foundation.layout.z_2.a(p5.d_2.b,
                androidx.compose.ui.b_2.m, composer, 6)
            val columnHash = androidx.compose.runtime.c_2.r(composer)
            val columnLocals = composerImpl.l()
            val columnModifier = androidx.compose.ui.a_2.c(composer, modifier)
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, columnPolicy)
            androidx.compose.runtime.c_2.F(composer, setLocals, columnLocals)
            if (composerImpl.R || composerImpl.K() != columnHash) {
                unnamed.a_2.v(columnHash, composerImpl, columnHash, setHash)
            }
            androidx.compose.runtime.c_2.F(composer, setModifier, columnModifier)
            val options = optionsViewModel
            // restrictionHour decides both this title and how the date text is built below, so
            // keep the two branches in step.
            val title = qc.z_2.i(composer,
                if (options.product.restrictionHour != null) R.string.boat_cruise_date else R.string.boat_cruise_date_time)
            val typography = hb_2.a
            fb_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composerImpl.j(typography) as gb).n, composer, 0, 0, 65534)
            val subtitle = options.subtitle
            composerImpl.X(-848677909)
            if (subtitle != null) {
                fb_2.b(subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.j(typography) as gb).k, composer, 0, 0, 65534)
            }
            composerImpl.q(false)
            composerImpl.q(true)
            androidx.compose.foundation.layout.b_2.e(composer,
                androidx.compose.foundation.layout.k1_2.a(androidx.compose.foundation.layout.l1_2.a, modifier))
            composerImpl.X(-1065903462)
            val date = dateState
            val timeInMillis = date.value.timeInMillis
            val dateText: String
            // With restrictionHour, only the day is chosen. Any selection on the current calendar
            // day reads as today, whatever its time.
            if (options.product.restrictionHour != null) {
                composerImpl.X(-538702691)
                val selectedTime = date.value.time
                val currentTime = now().time
                if (selectedTime.isSameDay(currentTime)) {
                    dateText = qc.z_2.i(composer, R.string.date_picker_today)
                } else {
                    dateText = formatDate(timeInMillis)
                }
                composerImpl.q(false)
            } else {
                // Without restrictionHour, the time counts too. A selection of 10:05 shows the now
                // label at 10:05:40 but a formatted date-time at 10:06.
                val value = date.value
                val calendar = now()
                // Compares year, day of year, hour of day and minute
                if (value.isSameInFields(calendar, 1, 6, 11, 12)) {
                    composerImpl.X(-538280347)
                    dateText = qc.z_2.i(composer, R.string.tickets_order_option_date_now)
                    composerImpl.q(false)
                } else {
                    composerImpl.X(-538150364)
                    composerImpl.q(false)
                    dateText = formatDateTime(timeInMillis)
                }
            }
            composerImpl.q(false)
            val dateModifier = androidx.compose.foundation.layout.m1_2.t()
            composerImpl.X(-1065874947)
            // ToggleStateAction is built only when K() gives the m_2.a marker. Later passes reuse
            // the instance stored through i0.
            var toggleAction = composerImpl.K()
            val empty = androidx.compose.runtime.m_2.a
            if (toggleAction === empty) {
                toggleAction = ToggleStateAction(restrictionState, 8)
                composerImpl.i0(toggleAction)
            }
            val onDateClick = toggleAction as ib.a_2
            composerImpl.q(false)
            com.ralderel.sdk.core.internal.utils.s.k(dateText, onDateClick, true, 0L, 0L, null, 0.0f, 0.0f, dateModifier, null,
                null, null, composer, 100663728, 0, 7928)
            composerImpl.q(true)
            p9.f_2.x(0.0f, 0.0f, composer, 0, 3)
            fb_2.b(qc.z_2.i(composer, R.string.boat_cruise_note_title), null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, (composerImpl.j(typography) as gb).n, composer, 0, 0, 65534)
            val phoneNote = qc.z_2.i(composer, R.string.boat_cruise_note_phone)
            val context = this.context
            z9.d_2.k(n1.c_2.X(phoneNote, context, null, 6), false,
                androidx.compose.foundation.layout.m1_2.c(modifier, 1.0f), 0, 0, composer, 432, 24)
            z9.d_2.k(n1.c_2.X(qc.z_2.i(composer, R.string.boat_cruise_note_reservation_day), context, null, 6), false,
                androidx.compose.foundation.layout.m1_2.c(modifier, 1.0f), 0, 0, composer, 432, 24)
            composerImpl.X(-513677846)
            val ticketViewModel = viewModel
            // `or` evaluates both h calls, whereas `||` would skip the context check whenever the
            // view model check is true.
            val dependenciesChanged = composerImpl.h(ticketViewModel) or composerImpl.h(context)
            var confirmAction = composerImpl.K()
            val confirm = confirmState
            // The confirm action is rebuilt when either dependency changed or nothing has been
            // stored yet.
            if (dependenciesChanged || confirmAction === empty) {
                confirmAction = p_2(ticketViewModel, confirm, context, date)
                composerImpl.i0(confirmAction)
            }
            val onConfirm = confirmAction as ib.a_2
            composerImpl.q(false)
            // The confirm button stays disabled while confirm.value is null.
            k9.b_2.c(onConfirm, null, confirm.value != null, null, null, BoatCruiseComposables.confirmButtonContent,
                composer, 196608, 26)
        }
    }
}
