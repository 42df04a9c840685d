/*
 * Handles taps on the timeframe options of the travels filter sheet, choosing the action by option
 * index. Options 0 and 1 close the sheet and open a date picker limited to the last 18 months up
 * to now. Option 0 presets the picker to fromDate and passes 1 to the DateSetListener; option 1
 * presets toDate and passes 0. Options 2 to 5, and any other index, set a fixed TimeframeType on
 * the sheet's view model, reload its data and close the sheet.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.view.View
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.TimeframeType
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import utils.ViewUtils
import java.util.Calendar
import java.util.Date
import ch.mnc.zvv.oneapp.business.timetable.DateSetListener as TimeframeDateSetListener

class TimeframeOptionClickListener(private val dialog: TravelsFiltersSheet, private val option: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (option) {
            0 -> {
                // The activity is captured before dismiss so the date listener still gets it after
                // the sheet closes.
                val activity = dialog.requireActivity()
                dialog.dismiss()
                val datePickerDialog = MaterialStyledDatePickerDialog(dialog.requireContext())
                datePickerDialog.setOnDateSetListener(TimeframeDateSetListener(dialog, activity, 1))
                val datePicker = datePickerDialog.datePicker
                // Earliest selectable date is 18 months back
                val calendar = currentCalendar()
                // Calendar.add carries across years and clamps the day, so the 31st of a month
                // goes back to the 30th or earlier when the target month is shorter.
                calendar.add(Calendar.MONTH, -18)
                datePicker.minDate = calendar.time.time
                // The max date is now, so future dates cannot be picked.
                datePickerDialog.datePicker.maxDate = currentCalendar().time.time
                datePickerDialog.show()
                // The preset comes after show. fromDate must hold epoch milliseconds and be
                // non-null, or the !! throws.
                ViewUtils.setDate(datePickerDialog.datePicker, Date(dialog.viewModel.fromDate.get()!!))
            }
            1 -> {
                val activity = dialog.requireActivity()
                dialog.dismiss()
                val datePickerDialog = MaterialStyledDatePickerDialog(dialog.requireContext())
                // This mirrors option 0 for the end date, so the listener gets 0 instead of 1.
                datePickerDialog.setOnDateSetListener(TimeframeDateSetListener(dialog, activity, 0))
                val datePicker = datePickerDialog.datePicker
                // Earliest selectable date is 18 months back
                val calendar = currentCalendar()
                calendar.add(Calendar.MONTH, -18)
                datePicker.minDate = calendar.time.time
                datePickerDialog.datePicker.maxDate = currentCalendar().time.time
                datePickerDialog.show()
                ViewUtils.setDate(datePickerDialog.datePicker, Date(dialog.viewModel.toDate.get()!!))
            }
            2 -> {
                dialog.viewModel.timeframe = TimeframeType.RANGE
                dialog.viewModel.loadData()
                dialog.dismiss()
            }
            3 -> {
                dialog.viewModel.timeframe = TimeframeType.CURRENT_MONTH
                dialog.viewModel.loadData()
                dialog.dismiss()
            }
            4 -> {
                dialog.viewModel.timeframe = TimeframeType.LAST_MONTH
                dialog.viewModel.loadData()
                dialog.dismiss()
            }
            5 -> {
                dialog.viewModel.timeframe = TimeframeType.CURRENT_YEAR
                dialog.viewModel.loadData()
                dialog.dismiss()
            }
            else -> {
                // Any index outside 0 to 5 falls back to the last 18 months.
                dialog.viewModel.timeframe = TimeframeType.LAST_18_MONTHS
                dialog.viewModel.loadData()
                dialog.dismiss()
            }
        }
    }
}
