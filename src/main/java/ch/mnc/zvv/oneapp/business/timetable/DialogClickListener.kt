/*
 * Handles clicks on a travel-time sheet's buttons. Action 0 resets the view model's selected time
 * to its earliest time, starts a refresh and then closes the sheet; any other action only closes
 * it.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DialogClickListener(private val dialog: TravelTimeEditSheet, val action:Int) :  View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.binding?.apply {
                    viewModel!!.apply {
                        selectedTime.set(earliestTime.get().timeInMillis)

                        viewModelScope.launch {
                            refreshCoordinator()
                        }
                    }
                }
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
