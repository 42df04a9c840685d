/*
 * Handles focus changes on several screens, chosen by type, and casts pathRef to that type's
 * activity, so a pairing that does not match throws ClassCastException. Type 2 sets or clears a
 * date error when the field loses focus. Types 4 and 5 turn focus into a date picker. Type 6
 * starts a stop search whose result returns to the activity. Any other type does nothing.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.DatePickerDialog
import android.view.View
import android.widget.EditText
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackActivity
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.timetable.DateSetListener
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import dialogs.setDate
import app.dao.EventTracker
import java.util.Calendar
import java.util.Date

class AboFocusChangeListener(
    val pathRef: Any,
    val type: Int
) :
    View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (type) {

            2 -> {
                val activity = pathRef as ProductRefundOverviewActivity
                // A null isDateValid counts as invalid, so the error appears only when the field
                // loses focus without a date known to be valid.
                if (hasFocus || activity.viewModel.isDateValid.get() == true) {
                    activity.viewModel.dateError.set(null)
                } else {
                    activity.viewModel.dateError.set(R.string.abo_options_invalid_date)
                }
            }

            4 -> {
                val activity = pathRef as EditTravellerActivity
                if (hasFocus) {
                    // Dropping focus at once lets a later tap gain focus again and fire this
                    // listener, which reopens the picker.
                    view?.clearFocus()
                    val dialog = MaterialStyledDatePickerDialog(activity).apply {
                        setOnDateSetListener(
                            AboDateSetListener(
                                activity,
                                4
                            )
                        )
                        datePicker.minDate = -2177452799000L
                        // The range ends at the current moment, so no future birthdate can be
                        // picked.
                        datePicker.maxDate = currentCalendar().timeInMillis
                        show()
                    }
                    // The stored birthdate is applied after show(); when none is stored, the
                    // picker opens on a fixed default instant.
                    dialog.datePicker.setDate(Date(activity.editViewModel.birthdateFlow.value ?: 315536461000))
                }
            }
            5 -> {
                val activity = pathRef as TestTasksActivity
                if (hasFocus) {
                    view?.clearFocus()
                    val time = activity.viewModel.getTimeShiftDateMillis()
                    val c = Calendar.getInstance()
                    c.timeInMillis = time
                    // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the picker
                    // opens on the view model's time shift date without adjustment.
                    DatePickerDialog(
                        activity, DateSetListener(
                            c, activity, 2
                        ), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
                    ).show()
                }
            }
            6 -> {
                val activity = pathRef as TicketAlbisDayPassActivity
                if (hasFocus) {
                    view?.clearFocus()
                    // The search result comes back through the activity's resultLauncher, tagged
                    // as an origin request.
                    EventTracker.launchStopSearch(
                        activity.resultLauncher, SearchRequestType.ZVV_ORIGIN_REQUEST, null
                    )
                }
            }
        }
    }
}
