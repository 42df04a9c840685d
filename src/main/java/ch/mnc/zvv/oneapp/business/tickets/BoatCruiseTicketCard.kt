/*
 * Builds a boat cruise card as a function object that Compose calls with a ColumnScope, a Composer
 * and a changed mask. Each pass reads optionsViewModel for the title, the optional subtitle and
 * whether a date or a full date and time is shown. It then formats dateState against the current
 * time and lays out the notes and a confirm control. Two click actions are remembered in the
 * composer between passes. Every startReplaceGroup is paired with an endReplaceGroup in the same
 * branch, and any change to the branches must keep that pairing.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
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

/**
 * optionsViewModel decides what the card shows. viewModel, confirmState, context and dateState are
 * captured by the confirm action, and restrictionState goes only to the date click action. Both
 * untyped states are cast to MutableState<Any?> where they are used.
 */
class BoatCruiseTicketCard(val context: Context,
                           val viewModel: TicketValidityViewModel,
                           val confirmState: MutableState<*>,
                           val dateState: MutableState<Calendar>,
                           val optionsViewModel: TicketValidityViewModel,
                           val restrictionState: MutableState<*>) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Bit 0 clear and bit 4 set in changed (16 and 17 gives 16) allows skipping, but only when
        // the composer is skipping; skipToGroupEnd() then stands in for the whole layout below.
        if ((changed and 17) == 16 && (composer as androidx.compose.runtime.u_2).skipping) {
            (composer as androidx.compose.runtime.u_2).skipToGroupEnd()
        } else {
            val card: @Composable () -> Unit = {
            // Row holding the date column and the selected date
            val composerImpl = composer as androidx.compose.runtime.u_2
            val modifier = Modifier
            val empty = Composer.Empty
            val options = optionsViewModel
            val typography = MaterialTheme.typography
            val date = dateState
            Row(verticalAlignment = Alignment.CenterVertically) {
            // Column with the date title and the optional subtitle
            Column(verticalArrangement = p5.d_2.b, horizontalAlignment = Alignment.Start) {
            // A non-null restrictionHour picks the date label and a null one picks the
            // date-and-time label. The same test below chooses between day-level and minute-level
            // date text, so label and text stay in step.
            val title = stringResource(
                if (options.product.restrictionHour != null) R.string.boat_cruise_date else R.string.boat_cruise_date_time)
            Text(title, style = typography.labelMedium)
            val subtitle = options.subtitle
            // The subtitle Text has its own replace group, so the composer can match slots whether
            // or not a subtitle is present on this pass.
            composerImpl.startReplaceGroup(-848677909)
            if (subtitle != null) {
                Text(subtitle, style = typography.bodyMedium)
            }
            composerImpl.endReplaceGroup()
            }
            Spacer(modifier.weight(1f))
            composerImpl.startReplaceGroup(-1065903462)
            val timeInMillis = date.value.timeInMillis
            val dateText: String
            // With a restriction hour only the calendar day counts. A selection at 18:00 today,
            // read at 09:00, shows the today string, and any other day goes through formatDate.
            if (options.product.restrictionHour != null) {
                composerImpl.startReplaceGroup(-538702691)
                val selectedTime = date.value.time
                val currentTime = now().time
                if (selectedTime.isSameDay(currentTime)) {
                    dateText = stringResource(R.string.date_picker_today)
                } else {
                    dateText = formatDate(timeInMillis)
                }
                composerImpl.endReplaceGroup()
            } else {
                val value = date.value
                val calendar = now()
                // Compares year, day of year, hour of day and minute
                if (value.isSameInFields(calendar, 1, 6, 11, 12)) {
                    composerImpl.startReplaceGroup(-538280347)
                    dateText = stringResource(R.string.tickets_order_option_date_now)
                    composerImpl.endReplaceGroup()
                } else {
                    // This group is empty but has a different key from the one above, so the
                    // composer still tells the two branches apart on the next pass.
                    composerImpl.startReplaceGroup(-538150364)
                    composerImpl.endReplaceGroup()
                    dateText = formatDateTime(timeInMillis)
                }
            }
            composerImpl.endReplaceGroup()
            val dateModifier = Modifier
            composerImpl.startReplaceGroup(-1065874947)
            // ToggleStateAction is built only when rememberedValue() gives the Empty marker. Later passes reuse
            // the instance stored through updateRememberedValue.
            var toggleAction = composerImpl.rememberedValue()
            if (toggleAction === empty) {
                // No change check guards this action, so it keeps the restrictionState from the
                // first pass for as long as the slot lives.
                toggleAction = ToggleStateAction(restrictionState as MutableState<Any?>, 8)
                composerImpl.updateRememberedValue(toggleAction)
            }
            val onDateClick = toggleAction as () -> Unit
            composerImpl.endReplaceGroup()
            com.ralderel.sdk.core.internal.utils.s.k(dateText, onDateClick, true, 0L, 0L, null, 0.0f, 0.0f, dateModifier, null,
                null, null, composer, 100663728, 0, 7928)
            }
            p9.f_2.x()
            Text(stringResource(R.string.boat_cruise_note_title), style = typography.labelMedium)
            val phoneNote = stringResource(R.string.boat_cruise_note_phone)
            val context = this.context
            z9.d_2.k(n1.c_2.X(phoneNote, context, null, 6), false,
                modifier.fillMaxWidth(1.0f))
            z9.d_2.k(n1.c_2.X(stringResource(R.string.boat_cruise_note_reservation_day), context, null, 6), false,
                modifier.fillMaxWidth(1.0f))
            composerImpl.startReplaceGroup(-513677846)
            val ticketViewModel = viewModel
            // `or` evaluates both changedInstance calls, whereas `||` would skip the context check whenever the
            // view model check is true.
            val dependenciesChanged = composerImpl.changedInstance(ticketViewModel) or composerImpl.changedInstance(context)
            var confirmAction = composerImpl.rememberedValue()
            val confirm = confirmState
            if (dependenciesChanged || confirmAction === empty) {
                // The action is rebuilt on the first pass or when the viewModel or context
                // instance changes. confirmState and dateState are captured but not checked, so a
                // new state object on its own keeps the older action.
                confirmAction = p_2(ticketViewModel, confirm as MutableState<Any?>, context, date as MutableState<Any?>)
                composerImpl.updateRememberedValue(confirmAction)
            }
            val onConfirm = confirmAction as () -> Unit
            composerImpl.endReplaceGroup()
            k9.b_2.c(onConfirm, null, confirm.value != null, null, null, BoatCruiseComposables.confirmButtonContent)
            }
            (card as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
