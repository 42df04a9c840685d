/*
 * Handles the refund screen's last validity date in two roles, chosen by kind. Kind 0 gets a new
 * date in milliseconds. When that date differs from the current refund offer's, it launches
 * setValidFrom with a progress indicator and registers the job with the activity. A kind 1 handler
 * is passed as the result callback. Any other kind receives that Boolean result and hides the
 * progress. If an offer was found whose date differs from the shown day, it overwrites the shown
 * date and shows an alert.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.formatIsoDate
import ch.mnc.zvv.oneapp.extensions.launchWithProgress
import ch.mnc.zvv.oneapp.extensions.parseIsoDate
import ch.mnc.zvv.oneapp.integration.R
import dialogs.showAlertDialog

class LastValidityChangeHandler(val activity: AboRefundLastValidityActivity, val kind : Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null date is ignored and starts no search.
                val newValidFrom = p1 as Long?
                if (newValidFrom != null) {
                    val viewModel = activity.viewModel
                    // An unchanged date starts no new search.
                    if (viewModel.refundOffer.lastValidityTime != newValidFrom) {
                        activity.registerJob(
                            activity.lifecycleScope.launchWithProgress(
                                block = { setValidFrom(activity, newValidFrom) },
                                onResult = LastValidityChangeHandler(activity, 1)
                            ),
                            null
                        )
                    }
                }
            }
            else -> {
                // The result must be a non-null Boolean, or the cast fails.
                val found = p1 as Boolean
                activity.hideProgress()
                // If the offer's day differs from the chosen one (the picker's day keeps the time of
                // day, the offer's starts at midnight), the shown value is replaced and an alert
                // explains the change.
                if (found && activity.viewModel.refundOffer.lastValidityTime != activity.viewModel.lastValidity.value?.formatIsoDate()?.parseIsoDate()) {
                    activity.viewModel.lastValidity.value = activity.viewModel.refundOffer.lastValidityTime
                    activity.currentDialog = showAlertDialog(activity, R.string.abo_refund_date_changed_alert_description)
                }
            }
        }
    }
}
