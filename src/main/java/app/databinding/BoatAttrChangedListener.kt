package app.databinding

import androidx.databinding.InverseBindingListener

/**
 * Two-way binding write-back of the timetable options: kind picks the view whose state goes into
 * its field of the view model. A null view model drops the change.
 */
class BoatAttrChangedListener(private val binding: TimetableOptionsBinding, private val kind: Int) : InverseBindingListener {
    override fun onChange() {
        val viewModel = binding.viewModel ?: return
        when (kind) {
            0 -> viewModel.chipBoatChecked?.set(binding.chipBoat.isChecked)
            1 -> viewModel.distanceValue?.set(binding.distanceSlider.value)
            2 -> viewModel.chipFirstChecked?.set(binding.chipFirst.isChecked)
            3 -> viewModel.chipNightChecked?.set(binding.chipNight.isChecked)
        }
    }
}
