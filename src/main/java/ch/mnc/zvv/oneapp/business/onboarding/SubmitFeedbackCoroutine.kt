/*
 * Sends the feedback name and email through loadData, then dismisses the progress indicator and
 * shows the success dialog, whose positive button runs screen action 17.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.repository.SendFeedbackLambda
import dialogs.DialogUtils

suspend fun InteractionCenterFeedbackActivity.submitFeedback() {
    loadData(null) { SendFeedbackLambda(viewModel.nameText.get(), viewModel.emailText.get()).invoke() }

    dismissProgress()
    DialogUtils.showResDialog(
            this,
            R.string.interaction_center_feedback_submit_success,
            positiveButtonAction = ScreenActionInvoker(this, 17)
    )
}
