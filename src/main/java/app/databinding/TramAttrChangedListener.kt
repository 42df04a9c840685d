package app.databinding

import androidx.databinding.InverseBindingListener

/**
 * Two-way binding write-back of the timetable options: kind picks the view whose state goes into
 * its field of the view model. A null view model drops the change.
 */
class TramAttrChangedListener(private val binding: TimetableOptionsBinding, private val kind: Int) : InverseBindingListener {
    override fun onChange() {
        val viewModel = binding.viewModel ?: return
        when (kind) {
            0 -> viewModel.chipTramChecked?.set(binding.chipTram.isChecked)
            1 -> viewModel.chipFunicularChecked?.set(binding.chipFunicular.isChecked)
            2 -> viewModel.switchSecondChecked?.set(binding.switchSecond.isChecked)
            3 -> viewModel.chipMorningChecked?.set(binding.chipMorning.isChecked)
        }
    }
}
