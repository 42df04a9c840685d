/*
 * Turns checked-state changes from the options screen's toggles into view model updates. Each
 * index maps to one LiveData field and writes a fixed value only when its toggle becomes checked,
 * so unchecking never clears a choice.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.view.KeyEvent
import android.widget.CompoundButton
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

/**
 * index 0 or 1 sets the fare type, 2 or 3 the class, and 4 or 5 the selected option. Any other
 * index is a chip's own change, which the library's Chip hands on itself. Indices 0 to 5
 * throw ClassCastException unless callback is a MulticardOptionsActivity.
 */
class MulticardOptionsCheckedListener (
    private val callback: KeyEvent.Callback,
    private val index: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (index) {
            0 -> {
                val activity = callback as MulticardOptionsActivity
                // Only a check writes. Checking index 1 after index 0 changes fareType from
                // HALF_FARE to FULL_FARE, while merely unchecking index 0 leaves HALF_FARE in
                // place.
                if (isChecked) {
                    activity.viewModel.fareType.value = FareType.HALF_FARE
                }
            }
            1 -> {
                val activity = callback as MulticardOptionsActivity
                if (isChecked) {
                    activity.viewModel.fareType.value = FareType.FULL_FARE
                }
            }
            2 -> {
                val activity = callback as MulticardOptionsActivity
                if (isChecked) {
                    // The class pair works the same way: index 2 gives Class1 and index 3 gives
                    // Class2, and only the last checked toggle decides.
                    activity.viewModel.productOptionsClass.value = ProductOptionsClass.Class1
                }
            }
            3 -> {
                val activity = callback as MulticardOptionsActivity
                if (isChecked) {
                    activity.viewModel.productOptionsClass.value = ProductOptionsClass.Class2
                }
            }
            4 -> {
                val activity = callback as MulticardOptionsActivity
                // first() throws NoSuchElementException when availableOptions is empty. With a
                // single option, indices 4 and 5 both select that same option.
                if (isChecked) {
                    activity.viewModel.selectedOption.value =
                        activity.viewModel.availableOptions.first()
                }
            }
            5 -> {
                val activity = callback as MulticardOptionsActivity
                if (isChecked) {
                    activity.viewModel.selectedOption.value =
                        activity.viewModel.availableOptions.last()
                }
            }
            else -> {}
        }
    }
}
