package app.databinding

import androidx.databinding.InverseBindingListener

/**
 * Pushes a view's current state back into the matching viewModel field. Kinds 0 to 2 are named
 * cases, and any other kind means the night chip.
 */
class TimetableToggleListener(
    val owner: TimetableOptionsBindingImpl,
    val kind: Int
) : InverseBindingListener {

    override fun onChange() {
        when (kind) {
            0 -> {
                val value = owner.switchFirst.isChecked
                // A null viewModel drops the value silently.
                owner.viewModel?.travelEnabled?.set(value)
            }
            1 -> {
                val value = owner.distanceSlider.value
                owner.viewModel?.walkToStopDistance?.set(value)
            }
            2 -> {
                val value = owner.chipFirst.isChecked
                owner.viewModel?.cheapestEnabled?.set(value)
            }
            else -> {
                val value = owner.chipNight.isChecked
                owner.viewModel?.noChangeEnabled?.set(value)
            }
        }
    }
}
