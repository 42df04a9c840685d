package ch.mnc.zvv.oneapp.business.cico

class SubmitCodeContinuation(
    private val activity: RegisterPhoneNumberActivity,
    private val code: String,
) {

    suspend operator fun invoke() {
        val viewModel: RegisterPhoneNumberViewModel = activity.viewModelLazy.value
        val valid = viewModel.validateCode(code)
        // Progress is hidden either way; the activity closes only for a valid code.
        activity.hideProgress()
        if (valid) {
            activity.finish()
        }
    }
}
