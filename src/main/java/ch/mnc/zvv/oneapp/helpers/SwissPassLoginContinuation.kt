package ch.mnc.zvv.oneapp.helpers

import dialogs.DialogUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Follow-up after a SwissPass login: syncs the customer (with the main traveller's e-mail if known),
 * reloads the profile data and the selected payment method, then updates the UI and the login state.
 */
internal suspend fun SwissPassLoginHelper.loadCustomerData(continuation: CancellableContinuation<Boolean>) {
    // Without a customer, only the dialog, login state, tracking and resume below still run.
    customer?.let {
        var loggedInCustomer = it
        val userProfileRepos = customerRepository.value
        val userProfile = userProfileRepos.findMainTraveller()
        // A non-empty main traveller e-mail replaces the customer's; otherwise the customer's own
        // e-mail stays.
        if (!userProfile?.email.isNullOrEmpty()) {
            loggedInCustomer = loggedInCustomer.copy(email = userProfile?.email ?: "")
        }
        userProfileRepos.syncMainTraveller(loggedInCustomer)


        ticketRepository.value.refreshData()
        cicoService.value.refreshSelectedPaymentMethod()
    }
    DialogUtils.hideProgress(activity.progressDialog)
    LoginStateHolder.loginState.value = SwissPassMode.WITH_SWISSPASS_AND_SPM

    AnalyticsTracker.trackEvent(
        "TechnicalAction",
        "end swisspass login",
        mapOf("is_spm_activated" to "true", "success" to "true")
    )

    continuation.resume(true)
}
