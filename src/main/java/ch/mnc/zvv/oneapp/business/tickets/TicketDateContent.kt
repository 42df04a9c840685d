package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.m8_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.business.cico.ToggleStateAction
import ch.mnc.zvv.oneapp.extensions.today
import ch.mnc.zvv.oneapp.integration.R
import components.SurfaceComponents
import datepicker.DatePickers
import pickers.ListPickers
import shapes.AppShapes
import java.util.Calendar

/**
 * Column content of the ticket date selection. While [showDatePicker] is set, a list picker is shown
 * when the cruise has a restriction hour, otherwise a calendar picker limited to the view model's date range.
 */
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
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            SurfaceComponents.surface(color = MaterialTheme.colorScheme.primary) {
                CicoFlowContinuation(selectionState, viewModel, activity, focusManager).Content()
            }
            SurfaceComponents.surface(shape = AppShapes.surfaceShape) {
                CombinedSourceObserver(context, validityViewModel, selectionState, selectedDate, viewModel, showDatePicker).Content()
            }
        }
        // The pickers below are emitted outside the column.
        val showPicker = showDatePicker
        if (showPicker.value) {
            val vm = viewModel
            val cruiseItem = vm.cruiseItem
            val availableDates = vm.availableDates
            val dateFormat = vm.dateFormat
            // The hint is only passed for weekend or holiday cruises, to both picker kinds.
            val hint = if (cruiseItem.onlyWeekendOrHoliday) TicketComposableSingletons.weekendHint else null
            val restrictionHour = vm.cruiseItem.restrictionHour
            val selected = selectedDate
            // restriction is only non-null in the list picker branch, so at most one of the two
            // pickers is shown per composition.
            val restriction: Int? = if (restrictionHour != null) {
                val hour = restrictionHour.toInt()
                val selectedText = dateFormat.format(selected.value.time)
                val todayLabel = stringResource(R.string.date_picker_today)
                // Today's entry is shown with the "today" label instead of its date
                val labels = availableDates.value.map { date ->
                    if (date == dateFormat.format(today().time)) todayLabel else date
                }
                // A selected date missing from the list falls back to the first entry, e.g.
                // dates "01.05", "02.05" with "03.05" selected gives index 0.
                val position = availableDates.value.indexOfFirst { it == selectedText }
                val selectedIndex = if (position == -1) 0 else position
                // The select callback is reused unless the view model or hour changed.
                val onSelect = remember(vm, hour) { androidx.compose.runtime.c2_2(vm, selected, hour, 3) }
                // The dismiss callback has no keys, so it is built once and kept.
                val onDismiss = remember { ToggleStateAction(showPicker, 6) }
                ListPickers.listPickerDialog(
                    pickerState,
                    labels,
                    selectedIndex,
                    onSelect as (Int) -> Unit,
                    onDismiss as () -> Unit,
                    hint
                )
                restrictionHour.toInt()
            } else {
                null
            }
            if (restriction == null) {
                val value = selected.value
                // The calendar picker's bounds come from dateRange, not from availableDates.
                val range = vm.dateRange
                // Rebuilt only when the view model changed; selected is captured, not its current
                // value.
                val onDateSelected = remember(vm) { DateSelectedHandler(vm, selected) }
                val onDismiss = remember { ToggleStateAction(showPicker, 7) }
                DatePickers.datePickerDialog(
                    pickerState,
                    value,
                    range.startDate,
                    range.endDate,
                    onDateSelected as (Calendar) -> Unit,
                    onDismiss as () -> Unit,
                    hint
                )
            }
        }
    }
}
