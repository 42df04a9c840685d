package app.databinding

import androidx.databinding.InverseBindingListener

/**
 * Two-way binding write-back of the timetable options: kind picks the view whose state goes into
 * its field of the view model. A null view model drops the change.
 */
class BusAttrChangedListener(private val binding: TimetableOptionsBinding, private val kind: Int) : InverseBindingListener {
    override fun onChange() {
        val viewModel = binding.viewModel ?: return
        when (kind) {
            0 -> viewModel.chipBusChecked?.set(binding.chipBus.isChecked)
            1 -> viewModel.chipCableCarChecked?.set(binding.chipCableCar.isChecked)
            2 -> viewModel.switchFirstChecked?.set(binding.switchFirst.isChecked)
            3 -> viewModel.timeValue?.set(binding.timeSlider.value)
            4 -> viewModel.switchExpressChecked?.set(binding.switchExpress.isChecked)
        }
    }
}
