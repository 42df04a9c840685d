package ch.mnc.zvv.oneapp.business.abos

import android.app.DatePickerDialog
import android.view.View
import android.view.inputmethod.InputMethodManager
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
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import dialogs.setDate
import locator.Services
import app.dao.EventTracker
import java.util.Calendar
import java.util.Date

/**
 * pathRef must match type: 0 AboPurchaseOverviewActivity, 1 AboRefundLastValidityActivity, 2
 * ProductRefundOverviewActivity, 3 InteractionCenterFeedbackActivity, 4 EditTravellerActivity, 5
 * TestTasksActivity, 6 TicketAlbisDayPassActivity, otherwise Array<EditText>. A mismatch throws
 * ClassCastException on the first focus change.
 */
/** The kinds of AboFocusChangeListener that no caller builds (0, 1, 3 and else), as they stood. Left out as code that nothing calls. */
class AboFocusChangeListenerUnbuilt(
    val pathRef: Any,
    val type: Int
) :
    View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (type) {

            0 -> {
                val activity = pathRef as AboPurchaseOverviewActivity
                // The error is cleared while the field has focus and is shown on leaving only if
                // the date is invalid. A null isDateValid counts as invalid.
                if (hasFocus || activity.viewModel.isDateValid.get() == true) {
                    activity.viewModel.dateError.set(null)
                } else {
                    activity.viewModel.dateError.set(R.string.abo_options_invalid_date)
                }
            }

            1 -> {
                val activity = pathRef as AboRefundLastValidityActivity
                // While focused the hint shows the date pattern; otherwise it shows the
                // placeholder.
                activity.binding?.emailInput?.hint =
                    activity.getString(if (hasFocus) R.string.add_traveller_onboarding_dob_pattern else R.string.abo_refund_last_validity_placeholder)
                if (hasFocus) {
                    Services.get(null, InputMethodManager::class.java)
                        .showSoftInput(activity.binding?.emailInput, InputMethodManager.SHOW_IMPLICIT)
                }
            }

            3 -> {
                val activity = pathRef as InteractionCenterFeedbackActivity
                // Terms acceptance follows focus, so losing focus sets it back to false.
                activity.viewModel.termsAccepted.set(hasFocus)
            }

            else -> {
                DateSelector.r(
                    pathRef as Array<EditText>,
                    view,
                    hasFocus
                )
            }
        }
    }
}
