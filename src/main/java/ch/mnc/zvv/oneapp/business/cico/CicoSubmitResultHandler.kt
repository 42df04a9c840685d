/*
 * Reports a submission's outcome: it dismisses the progress indicator first, then shows an alert.
 * On success the thank-you title and confirmation are joined on two lines and a callback that
 * finishes the activity is passed; on failure no such callback is given, so the activity stays
 * open.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.integration.R
import dialogs.showAlertDialog
import kotlinx.coroutines.CoroutineScope

class CicoSubmitResultHandler(
    private val activity: CicoReportActivity,
    private val result: Result<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutine: CoroutineScope) {
        this.activity.dismissProgress()
        val activitySubmitResult: Result<Any?> = result
        if (activitySubmitResult.isSuccess) {
            this.activity.showAlertDialog(
                String.format(
                    "%s\n%s",
                    *arrayOf(
                        this.activity.getString(R.string.alert_thank_you_title),
                        this.activity.getString(R.string.cico_problem_submitted),
                    ),
                ),
                this.activity.getString(R.string.popup_ok_button),
                { this.activity.finish() },
            )
        } else {
            // The failure text is the exception's message, or its toString when the message is
            // null.
            this.activity.showAlertDialog(
                activitySubmitResult.exceptionOrNull()?.let { it.message ?: it.toString() }.orEmpty(),
                this.activity.getString(R.string.popup_ok_button),
            )
        }
    }
}
