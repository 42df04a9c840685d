package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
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
                           val confirmState: MutableState<*>,
                           val dateState: MutableState<Calendar>,
                           val optionsViewModel: TicketValidityViewModel,
                           val restrictionState: MutableState<*>) {
    @Composable
    fun Content() {
        // Row holding the date column and the selected date
        Row(verticalAlignment = Alignment.CenterVertically) {
            val options = optionsViewModel
            // Column with the date title and the optional subtitle
            Column(verticalArrangement = p5.d_2.b, horizontalAlignment = Alignment.Start) {
                // restrictionHour decides both this title and how the date text is built below, so
                // keep the two branches in step.
                Text(
                    stringResource(if (options.product.restrictionHour != null) R.string.boat_cruise_date else R.string.boat_cruise_date_time),
                    style = MaterialTheme.typography.labelMedium
                )
                val subtitle = options.subtitle
                if (subtitle != null) {
                    Text(subtitle, style = MaterialTheme.typography.bodyMedium)
                }
            }
            Spacer(Modifier.weight(1.0f))
            val date = dateState
            val timeInMillis = date.value.timeInMillis
            // With restrictionHour, only the day is chosen. Any selection on the current calendar
            // day reads as today, whatever its time.
            val dateText = if (options.product.restrictionHour != null) {
                if (date.value.time.isSameDay(now().time)) {
                    stringResource(R.string.date_picker_today)
                } else {
                    formatDate(timeInMillis)
                }
            } else {
                // Without restrictionHour, the time counts too. A selection of 10:05 shows the now
                // label at 10:05:40 but a formatted date-time at 10:06.
                // Compares year, day of year, hour of day and minute
                if (date.value.isSameInFields(now(), 1, 6, 11, 12)) {
                    stringResource(R.string.tickets_order_option_date_now)
                } else {
                    formatDateTime(timeInMillis)
                }
            }
            // ToggleStateAction is built once; later passes reuse the stored instance.
            val onDateClick = remember { ToggleStateAction(restrictionState, 8) } as () -> Unit
            com.ralderel.sdk.core.internal.utils.s.k(dateText, onDateClick, true, Modifier.wrapContentWidth())
        }
        p9.f_2.x()
        Text(stringResource(R.string.boat_cruise_note_title), style = MaterialTheme.typography.labelMedium)
        val phoneNote = stringResource(R.string.boat_cruise_note_phone)
        z9.d_2.k(n1.c_2.X(phoneNote, context), false, Modifier.fillMaxWidth(1.0f))
        z9.d_2.k(n1.c_2.X(stringResource(R.string.boat_cruise_note_reservation_day), context), false, Modifier.fillMaxWidth(1.0f))
        val confirm = confirmState
        // The confirm action is rebuilt when the view model or the context changes.
        val onConfirm = remember(viewModel, context) { p_2(viewModel, confirm, context, dateState) } as () -> Unit
        // The confirm button stays disabled while confirm.value is null.
        k9.b_2.c(onClick = onConfirm, enabled = confirm.value != null, content = BoatCruiseComposables.confirmButtonContent)
    }
}
