/*
 * Renders the ticket date step as two stacked surfaces, a stop selector on the primary colour and
 * the boat cruise ticket card, plus a modal bottom sheet bound to showDatePicker outside that
 * column. The card receives showDatePicker and the selection states. The sheet writes the picked
 * day back into selectedDate, and every dismissal goes through one remembered ToggleStateAction
 * built on showDatePicker. All state is passed in through the constructor, so the caller owns it
 * between recompositions.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SheetState as m8_2
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.cico.ToggleStateAction
import ch.mnc.zvv.oneapp.extensions.today
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.BoatCruise
import components.SurfaceComponents
import java.util.Calendar
import java.util.TimeZone

/**
 * Column content of the ticket date selection. While [showDatePicker] is set, a list picker is shown
 * when the cruise has a restriction hour, otherwise a calendar picker limited to the view model's date range.
 */
@OptIn(ExperimentalMaterial3Api::class)
class TicketDateContent(
    val viewModel: TicketValidityViewModel,
    val selectionState: MutableState<*>,
    val activity: AppCompatActivity,
    val focusManager: FocusManager,
    val context: Context,
    val validityViewModel: TicketValidityViewModel,
    val selectedDate: MutableState<Calendar>,
    val showDatePicker: MutableState<Boolean>,
    val pickerState: m8_2
) {
    /**
     * Covers the unchecked casts: the star-projected selectionState to a stop state, the dismiss
     * action to a function, holidays to a Calendar list and selected to MutableState<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            SurfaceComponents.surface(color = MaterialTheme.colorScheme.primary) {
                // StopSelectorCard is constructed and then invoked with this ColumnScope.
                Column { StopSelectorCard(selectionState as MutableState<BoatCruise.Stop?>, viewModel, activity, focusManager)(this) }
            }
            SurfaceComponents.surface(shape = MaterialTheme.shapes.medium) {
                // The date, which opens the picker, the notes and the search button.
                Column { BoatCruiseTicketCard(context, validityViewModel, selectionState, selectedDate, viewModel, showDatePicker)(this, currentComposer, 0) }
            }
        }
        // The pickers below are emitted outside the column.
        val showPicker = showDatePicker
        // Read during composition, so changing showDatePicker recomposes and adds or removes the
        // sheet.
        if (showPicker.value) {
            val vm = viewModel
            val cruiseItem = vm.cruiseItem
            val availableDates = vm.availableDates
            val dateFormat = vm.dateFormat
            val hint = cruiseItem.onlyWeekendOrHoliday
            val restrictionHour = vm.cruiseItem.restrictionHour
            val selected = selectedDate
            // Remembered, so the same action survives recompositions; sheet dismissal, list taps
            // and the OK button all share it.
            val onDismiss = remember { ToggleStateAction(showPicker, 7) } as () -> Unit
            ModalBottomSheet(onDismissRequest = onDismiss, sheetState = pickerState) {
                if (hint) TicketComposablesKt.WeekendDayoffNotice(currentComposer, 0)
                if (restrictionHour != null) {
                    val hour = restrictionHour.toInt()
                    // Formatted with the same dateFormat as availableDates, so the selection can
                    // be matched by plain string equality.
                    val selectedText = dateFormat.format(selected.value.time)
                    val todayLabel = stringResource(R.string.date_picker_today)
                    // Today's entry is shown with the "today" label instead of its date
                    val labels = availableDates.value.map { date ->
                        if (date == dateFormat.format(today().time)) todayLabel else date
                    }
                    val position = availableDates.value.indexOfFirst { it == selectedText }
                    // An unmatched selection highlights the first row; for example, availableDates
                    // [A, B, C] with B selected gives index 1, and a date not in the list gives 0.
                    val selectedIndex = if (position == -1) 0 else position
                    LazyColumn {
                        itemsIndexed(labels) { index, text ->
                            // The picked holiday is taken at the restriction hour.
                            Text(text, Modifier.clickable {
                                // The label index is used directly on holidays, so the code takes
                                // holidays and availableDates to list the same days in the same
                                // order; the clone leaves the stored holiday untouched.
                                selected.value = ((vm.holidays.value as List<Calendar>)[index].clone() as Calendar).apply {
                                    set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                                }
                                onDismiss()
                            }.padding(16.dp), style = if (index == selectedIndex) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyLarge)
                        }
                    }
                } else {
                    val range = vm.dateRange
                    // The picker works in UTC millis, so the local offset at the selected moment
                    // is added here and subtracted again on the way back; for example, at UTC+1
                    // local midnight (23:00 UTC the day before) becomes 00:00 UTC of the same day.
                    val utcOffset = TimeZone.getDefault().getOffset(selected.value.timeInMillis)
                    val state = rememberDatePickerState(
                        initialSelectedDateMillis = selected.value.timeInMillis + utcOffset,
                        selectableDates = remember(vm) { object : SelectableDates {
                            /**
                             * A day passes when its local midnight lies between one day
                             * (86,400,000 ms) before range.start and range.endInclusive, so the
                             * day containing range.start is accepted even though its midnight is
                             * earlier than range.start.
                             */
                            override fun isSelectableDate(utcTimeMillis: Long) = utcTimeMillis - utcOffset in (range.start.timeInMillis - 86_400_000)..range.endInclusive.timeInMillis
                        } }
                    )
                    // selected is captured, not its current value; a date the cruise does not allow is ignored.
                    val onDateSelected = remember(vm) { TicketDateStopListener(vm, selected as MutableState<Any?>) }
                    DatePicker(state)
                    // OK converts the picked UTC midnight back to local midnight and adds the
                    // previous hour of day; setting timeInMillis resets the minutes, so a
                    // selection at 14:30 with day D picked yields D at 14:00. With nothing picked
                    // it only dismisses.
                    TextButton(onClick = {
                        state.selectedDateMillis?.let { millis ->
                            onDateSelected((selected.value.clone() as Calendar).apply { timeInMillis = millis - utcOffset + selected.value.get(Calendar.HOUR_OF_DAY) * 3_600_000L })
                        }
                        onDismiss()
                    }) { Text(stringResource(android.R.string.ok)) }
                }
            }
        }
    }
}
