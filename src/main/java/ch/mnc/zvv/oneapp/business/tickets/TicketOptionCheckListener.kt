/*
 * Passes radio button checks on the timetable options screen on to the activity's view model.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.widget.CompoundButton
import android.widget.RadioButton
import ch.mnc.zvv.oneapp.integration.R

class TicketOptionCheckListener(
    val activity: TimetableTicketOptionsActivity,
    val button: RadioButton,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Mode 0 writes outwardSelected and every other mode writes secondClassSelected. An
        // unchecked event writes nothing.
        when (mode) {
            0 -> {
                if (isChecked) {
                    // The value is true only for periodLeftButton, so any other checked button in
                    // mode 0 stores false.
                    activity.viewModel.outwardSelected.setValue(button.id == R.id.periodLeftButton)
                }
            }
            else -> {
                if (isChecked) {
                    activity.viewModel.secondClassSelected.setValue(button.id == R.id.secondClassButton)
                }
            }
        }
    }
}
