/*
 * Provides three pickers built on Compose Material 3: a labelled dropdown field, a bottom sheet
 * list of radio rows, and a two-wheel hour and minute picker. None of them stores the chosen value
 * for the caller. Each reports a choice through its callback and shows whatever selection the
 * caller passes back in on the next composition. The time picker alone keeps its own state: its
 * wheel positions live until Cancel or OK hands control back.
 */
package pickers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import picker.WheelTextPicker
import ch.mnc.zvv.oneapp.integration.R
import java.time.LocalTime
import theme.LayoutDimens

object BottomSheetHost {

    /** A labelled field that shows the selected item and lists the items to choose from when tapped. */
    @JvmStatic
    @Composable
    fun <T> SelectionDropdown(items: List<T>, selectedItem: T, onItemSelected: (T) -> Unit, modifier: Modifier = Modifier, label: String) {
        // Whether the menu is open is remembered per call site and starts closed; only the field's
        // click, a pick or a dismiss change it.
        var expanded by remember { mutableStateOf(false) }
        Box(modifier) {
            // The whole label-and-value column is the tap target, so a tap anywhere on the field
            // opens the menu.
            Column(Modifier.fillMaxWidth().clickable { expanded = true }.padding(LayoutDimens.contentPadding)) {
                Text(label, style = MaterialTheme.typography.labelMedium)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Items are shown through toString(), so the caller's type decides the text;
                    // weight(1f) takes the free width and pushes the arrow to the end.
                    Text(selectedItem.toString(), modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                }
            }
            // The menu anchors to the surrounding Box and closes on an outside tap or back press
            // without calling onItemSelected.
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                for (item in items) {
                    // A pick reports the item and closes the menu; the field keeps showing
                    // selectedItem until the caller passes the new one.
                    DropdownMenuItem(text = { Text(item.toString()) }, onClick = {
                        onItemSelected(item)
                        expanded = false
                    })
                }
            }
        }
    }
}

object ListPickers {

    /**
     * A sheet that lists the labels with the selected one marked; choosing one hands its index to onSelect.
     * The hint, if any, shows under the list.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun listPickerDialog(
        sheetState: SheetState,
        labels: List<String>,
        selectedIndex: Int,
        onSelect: (Int) -> Unit,
        onDismiss: () -> Unit,
        hint: (@Composable () -> Unit)?,
    ) {
        // The caller owns sheetState and decides when the sheet goes away; onDismiss runs when the
        // user swipes the sheet down or taps outside it.
        ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
            Column(Modifier.padding(bottom = LayoutDimens.contentPadding)) {
                // Rows are matched to selectedIndex by position, so an index outside the list,
                // such as -1, marks no row; a choice does not close the sheet.
                labels.forEachIndexed { index, label ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .selectable(selected = index == selectedIndex, onClick = { onSelect(index) })
                            .padding(horizontal = LayoutDimens.contentPadding),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The radio button repeats the row's onSelect, so a tap on either one
                        // reports the same index.
                        RadioButton(selected = index == selectedIndex, onClick = { onSelect(index) })
                        Text(label, style = MaterialTheme.typography.bodyLarge)
                    }
                }
                // A null hint adds nothing under the list, not even its padding.
                if (hint != null) {
                    Box(Modifier.padding(LayoutDimens.contentPadding)) { hint() }
                }
            }
        }
    }
}

object TimePickers {

    /**
     * The departure window's time on two wheels, hours and minutes, starting at startTime, under the
     * title whose string id is titleRes. Confirming hands the time and timeMillis (which the picker
     * keeps) to onTimeChanged; cancelling runs onAction.
     */
    @JvmStatic
    fun timePicker(startTime: LocalTime, timeMillis: Long, titleRes: Int, onTimeChanged: (Any?, Any?) -> Unit, onAction: () -> Unit, composer: Composer, changed: Int) {
        // hour and minute are seeded from startTime only on first composition; later changes to
        // startTime do not move the wheels.
        val picker: @Composable () -> Unit = {
            var hour by remember { mutableStateOf(startTime.hour) }
            var minute by remember { mutableStateOf(startTime.minute) }
            Column(Modifier.fillMaxWidth().padding(LayoutDimens.contentPadding), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(titleRes), style = MaterialTheme.typography.titleMedium)
                Row(horizontalArrangement = Arrangement.Center) {
                    // Each wheel's index equals its value because the texts run 0..23 and 0..59 in
                    // order; index 7 reads "07". A finished scroll stores the index the wheel
                    // stopped on.
                    WheelTextPicker(startIndex = hour, texts = (0..23).map { "%02d".format(it) }, onScrollFinished = { hour = it; null })
                    WheelTextPicker(startIndex = minute, texts = (0..59).map { "%02d".format(it) }, onScrollFinished = { minute = it; null })
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Cancel reports no time; only onAction runs.
                    TextButton(onClick = onAction) { Text(LocalContext.current.getString(android.R.string.cancel)) }
                    // Both values stay inside the wheels' ranges, so LocalTime.of gets a valid
                    // hour and minute, for example 7 and 5 become 07:05.
                    TextButton(onClick = { onTimeChanged(LocalTime.of(hour, minute), timeMillis) }) {
                        Text(LocalContext.current.getString(android.R.string.ok), color = colorResource(R.color.primary))
                    }
                }
            }
        }
        // The lambda is invoked as a function of composer and int, so the picker composes into the
        // caller's composer.
        @Suppress("UNCHECKED_CAST")
        (picker as Function2<Composer, Int, Unit>)(composer, 0)
    }
}
