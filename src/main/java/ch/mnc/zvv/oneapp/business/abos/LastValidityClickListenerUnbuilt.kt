package ch.mnc.zvv.oneapp.business.abos

import android.view.View
import ch.mnc.zvv.oneapp.integration.R
import dialogs.showAlertDialog

/** The kinds of LastValidityClickListener that no caller builds (else: the refund step), as they stood. Left out as code that nothing calls. */
class LastValidityClickListenerUnbuilt(val activity: AboRefundLastValidityActivity, val kind : Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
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
