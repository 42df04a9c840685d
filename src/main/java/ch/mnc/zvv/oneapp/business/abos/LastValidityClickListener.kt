package ch.mnc.zvv.oneapp.business.abos

import android.view.View
import android.widget.DatePicker
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import dialogs.setSelectedDate
import dialogs.showAlertDialog
import java.util.Calendar
import java.util.Date

/**
 * kind 0 opens the date picker for the last validity day; any other kind opens the refund step, or
 * an alert when no refund is possible.
 */
class LastValidityClickListener(val activity: AboRefundLastValidityActivity, val kind : Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = MaterialStyledDatePickerDialog(activity)
                dialog.setOnDateSetListener(RefundDateSetListener(activity, 1))
                // The earliest day is the later of the customer start time and now, so neither a
                // past day nor a day before the start can be picked.
                dialog.datePicker.minDate = Math.max(
                    activity.viewModel.abo.customerValidFromTime,
                    currentCalendar().timeInMillis
                )
                val datePicker: DatePicker = dialog.datePicker
                val calendar = currentCalendar()
                calendar.timeInMillis = activity.viewModel.abo.lastValidTime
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
            else -> {
                // A refund amount of zero means no refund is offered, so only the alert is shown.
                if (activity.viewModel.refundOffer.refundAmount == 0) {
                    activity.currentDialog = showAlertDialog(activity, R.string.abo_refund_reason_not_possible_message)
                } else {
                    io.sentry.hints.i_2.q(
                        activity,
                        activity.viewModel.refundRequest,
                        activity.viewModel.refundOffer,
                        activity.viewModel.refundDetails,
                        null
                    )
                }
            }
        }
    }
}
