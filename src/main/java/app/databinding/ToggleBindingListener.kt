/*
 * Copies one control's current value back into the TimetableOptionsBinding view model, with kind
 * choosing which control and which property are paired.
 */
package app.databinding

import androidx.databinding.InverseBindingListener as h_2
class ToggleBindingListener(@JvmField val binding: TimetableOptionsBinding, @JvmField val kind: Int) : h_2 {

    override fun onChange() {
        // Any kind other than 0 to 3 updates priceEnabled from switchExpress. Nothing is written
        // while viewModel is null.
        when (kind) {
            0 -> binding.viewModel?.boatEnabled?.set(binding.chipBus.isChecked)
            1 -> binding.viewModel?.trainEnabled?.set(binding.chipCableCar.isChecked)
            2 -> binding.viewModel?.accessibilityContrast?.set(binding.switchFirst.isChecked)
            3 -> binding.viewModel?.minimumTransferTime?.set(binding.timeSlider.value)
            else -> binding.viewModel?.priceEnabled?.set(binding.switchExpress.isChecked)
        }
    }
}
