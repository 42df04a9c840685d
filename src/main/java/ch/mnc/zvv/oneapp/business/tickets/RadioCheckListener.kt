/*
 * Sends checked events from four radio buttons of the ticket options screen to the activity, and
 * picks the button and handler from a fixed kind code. Kinds 0 and 1 are the left and right period
 * buttons, and both go to the pay-and-collect handler. Kind 2 and every other value are the first-
 * and second-class buttons, and both go to the first-class handler.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.widget.CompoundButton
import app.databinding.TicketOptionsBinding

class RadioCheckListener(
    val activity: TicketOptionsActivity,
    val binding: TicketOptionsBinding,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Unchecked events are dropped, so the handlers only ever receive true.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                if (isChecked) {
                    val periodLeftButton = binding.periodLeftButton
                    activity.onPayAndCollectChecked(periodLeftButton, isChecked)
                }
            }
            1 -> {
                if (isChecked) {
                    val periodRightButton = binding.periodRightButton
                    activity.onPayAndCollectChecked(periodRightButton, isChecked)
                }
            }
            2 -> {
                if (isChecked) {
                    val firstClassButton = binding.firstClassButton
                    activity.onFirstClassChecked(firstClassButton, isChecked)
                }
            }
            else -> {
                if (isChecked) {
                    val secondClassButton = binding.secondClassButton
                    activity.onFirstClassChecked(secondClassButton, isChecked)
                }
            }
        }
    }
}
