package app.databinding

import androidx.databinding.InverseBindingListener

/**
 * Two-way binding write-back of the timetable options: kind picks the view whose state goes into
 * its field of the view model. A null view model drops the change.
 */
class TrainAttrChangedListener(private val binding: TimetableOptionsBinding, private val kind: Int) : InverseBindingListener {
    override fun onChange() {
        val viewModel = binding.viewModel ?: return
        when (kind) {
            0 -> viewModel.chipTrainChecked?.set(binding.chipTrain.isChecked)
            1 -> viewModel.switchBarrierFreeChecked?.set(binding.switchBarrierFree.isChecked)
            2 -> viewModel.switchThirdChecked?.set(binding.switchThird.isChecked)
            3 -> viewModel.chipEveningChecked?.set(binding.chipEvening.isChecked)
        }
    }
}
