/*
 * Forwards a check change to AboOptionsActivity, with mode choosing the button: 0 and 1 are the
 * period buttons, 2 the first-class button and any other value the second-class button.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.widget.CompoundButton
import app.databinding.AbosBinding

class AboOptionsCheckListener(
    private val activity: AboOptionsActivity,
    private val binding: AbosBinding,
    private val mode: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        compoundButton: CompoundButton,
        checked: Boolean,
    ) {
        // The checked state is passed on as it is, and the compoundButton that fired is ignored.
        when (mode) {
            0 -> activity.onPeriodChecked(binding.periodLeftButton, checked)
            1 -> activity.onPeriodChecked(binding.periodRightButton, checked)
            2 -> activity.onClassChecked(binding.firstClassButton, checked)
            else -> activity.onClassChecked(binding.secondClassButton, checked)
        }
    }
}
