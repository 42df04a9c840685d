/*
 * Validates the entered code and hides the progress indicator once validation returns. The
 * activity closes only when the code is valid.
 */
package ch.mnc.zvv.oneapp.business.cico

class SubmitCodeContinuation(
    private val activity: RegisterPhoneNumberActivity,
    private val code: String,
) {

    suspend operator fun invoke() {
        val viewModel: PhoneNumberViewModel = activity.viewModel
        val valid = viewModel.validateCode(code)
        activity.dismissProgress()
        if (valid) {
            activity.finish()
        }
    }
}
