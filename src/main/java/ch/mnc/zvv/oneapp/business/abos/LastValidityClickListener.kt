package ch.mnc.zvv.oneapp.business.abos

import android.view.View
import android.widget.DatePicker
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import dialogs.setSelectedDate
import java.util.Calendar
import java.util.Date

/**
 * kind 0 opens the date picker for the last validity day; the other kinds, which open the refund
 * step, stand in LastValidityClickListenerUnbuilt.
 */
class LastValidityClickListener(val activity: AboRefundLastValidityActivity, val kind : Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = MaterialStyledDatePickerDialog(activity)
                dialog.setOnDateSetListener(AboDateSetListener(activity, 1))
                // The earliest day is the later of the customer start time and now, so neither a
                // past day nor a day before the start can be picked.
                dialog.datePicker.minDate = Math.max(
                    activity.viewModel.leistung.customerValidFromTime,
                    currentCalendar().timeInMillis
                )
                val datePicker: DatePicker = dialog.datePicker
                val calendar = currentCalendar()
                calendar.timeInMillis = activity.viewModel.leistung.lastValidTime
                // spätestens zwei Tage vor dem Ende der Gültigkeit, ab Tagesbeginn
                calendar.add(Calendar.DAY_OF_YEAR, -2)
                // Only the hour is cleared; minutes and seconds keep the current time's values.
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                datePicker.maxDate = calendar.timeInMillis
                dialog.show()
                // The selection is set after show(); lastValidity must hold a value here or the !!
                // throws.
                dialog.datePicker.setSelectedDate(Date(activity.viewModel.lastValidity.value!!))
            }
        }
    }
}
