/*
 * Handles the SwissPass login, mobile-card activation and deactivation for one activity, turning
 * callback-style steps into suspend functions. Most suspend methods open a
 * suspendCancellableCoroutine, launch the named step in appScope with the continuation, and return
 * only when a later step resumes it. Activation and deactivation outcomes go to handleLoginResult,
 * which on success runs a RefreshTask and on failure hides the progress dialog, tracks the failed
 * login and shows a message.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.BusinessConstants
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.business.services.SwissPassSessionHelper
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaCustomer
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.UserProfileRepository
import ch.sbb.swisspass.SwissPassLoginClient
import ch.sbb.swisspass.SwissPassMobileClient
import ch.sbb.swisspass.AuthOutcome as k1_2
import dialogs.DialogUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * The activity supplies the UI thread for the status result, the progress dialog hidden on errors
 * and the context for error dialogs.
 */
class SwissPassLoginHelper(val activity: BaseActivity)  {

    var customer:NovaCustomer? = null


    /**
     * Fields set with = keep what n0.c_2.J returns and are read through .value, as
     * swissPassMobileClient is below; spmHelper and appState use it with by and give the value
     * directly.
     */
    internal val cicoService = n0.c_2.J(CicoPaymentService::class.java)
    internal val businessService = n0.c_2.J(SwissPassSessionHelper::class.java)
    internal val spmHelper by n0.c_2.J(SwissPassSession::class.java)
    internal val swissPassLoginClient = n0.c_2.J(SwissPassLoginClient::class.java)
    internal val swissPassMobileClient = n0.c_2.J(SwissPassMobileClient::class.java)
    internal val customerRepository = n0.c_2.J(TravellerRepository::class.java)
    internal val ticketRepository = n0.c_2.J(UserProfileRepository::class.java)
    private val appState by n0.c_2.J(BusinessConstants::class.java)
    internal val coroutineDispatchers = n0.c_2.J(BusinessConstants::class.java)




    /**
     * Returns only once the DispatchRunnable resumes the continuation; the status request runs on
     * Dispatchers.IO, off the main thread.
     */
    suspend fun awaitSwissPassLogin() = suspendCancellableCoroutine<Any?> { continuation ->
        appScope.launch(Dispatchers.IO) {
            // The account's mobile-card status decides the next step (DispatchRunnable kind 1), which resumes the continuation.
            val status = swissPassMobileClient.value.requestSwissPassMobileAccountStatus()
            // The request ran on an IO thread, so runOnUiThread posts the next step to the main
            // thread, where it can show dialogs.
            activity.runOnUiThread(DispatchRunnable(this@SwissPassLoginHelper, status, continuation, 1))
        }
    }



    fun getSpmHelper() = spmHelper

    /**
     * Logs in with the login client; returns once the steps after the login resumed it.
     */
    suspend fun login() {
        // The overload taking the continuation must resume it or this call never returns; the
        // value it resumes with is dropped.
        suspendCancellableCoroutine<Any?> { continuation -> appScope.launch { login(continuation) } }
    }

    /**
     * Deactivates the mobile travel card; true once the result was handled without an error.
     */
    suspend fun deactivate(): Boolean =
        suspendCancellableCoroutine { continuation -> appScope.launch { requestDeactivation(continuation) } }

    // After the activation the customer data is loaded (RefreshTask kind 1); after the deactivation
    // the login client logs out (kind 2).
    internal fun onActivationResult(result: k1_2, continuation: CancellableContinuation<Boolean>) =
        handleLoginResult(this, result) { RefreshTask(this, continuation, 1).invoke() }

    internal fun onDeactivationResult(result: k1_2, continuation: CancellableContinuation<Boolean>) =
        handleLoginResult(this, result) { RefreshTask(this, continuation, 2).invoke() }

    /** The login's steps, each resumed with true once the steps after it are done. */
    internal suspend fun checkTraveller(): Boolean =
        suspendCancellableCoroutine { continuation -> appScope.launch { loadUserInfo(continuation) } }

    internal suspend fun fetchUserInfo(userInfo: ch.sbb.swisspass.UserInfo): Boolean =
        suspendCancellableCoroutine { continuation -> appScope.launch { searchNovaCustomer(userInfo, continuation) } }

    /**
     * Unlike the steps above, it opens no coroutine of its own: the caller's continuation goes
     * straight to requestActivation.
     */
    internal suspend fun checkReady(continuation: CancellableContinuation<Boolean>) = requestActivation(continuation)

    /**
     * The resumed value is compared with == true, so only Boolean true gives true; null or any
     * other value gives false.
     */
    internal suspend fun isCorrectSwissPassMode(): Boolean =
        suspendCancellableCoroutine<Any?> { continuation -> appScope.launch { logout(continuation) } } == true

    /** A failed customer search ends the login; it is tracked like the other failed logins. */
    internal fun onAppError() {
        // Same event name and keys as the failures in handleLoginResult, but with no error key.
        AnalyticsTracker.trackEvent("TechnicalAction", "end swisspass login", mapOf(
                Pair("is_spm_activated", "false"),
                Pair("success", "false")
        ))
    }


    companion object
    {
        private fun getAppState(controller: SwissPassLoginHelper): BusinessConstants {
            return controller.appState
        }

        // On failure onSuccess is never called, so the next step does not start; @JvmStatic makes
        // this callable from Java as a static method of SwissPassLoginHelper.
        @JvmStatic
        fun handleLoginResult(controller: SwissPassLoginHelper, errorCode: k1_2, onSuccess: () -> Unit) {
            // Only a null string counts as success; any non-null string, whatever its text, takes
            // the failure path below.
            val spmError = SwissPassSession.errorCodeToString(errorCode);
            if (spmError == null) {
                onSuccess()
                return
            }
            val progress = controller.activity.progressDialog
            // Hidden first, so the messages below do not appear beneath a still-running progress
            // dialog.
            DialogUtils.hideProgress(progress)
            val stackTrace = Exception().fillInStackTrace().stackTrace
            val errorLine = if (stackTrace.size > 3) stackTrace[3].lineNumber else -1;
            val developErrorMessage = errorCode.developerErrorMessage;
            // 20002 and 50000 are only tracked and show no message, 20003 also shows a fixed
            // message, and every other code shows the outcome's own message.
            when (errorCode.errorCode) {
                20002 -> {
                    AnalyticsTracker.trackEvent("TechnicalAction", "end swisspass login", mapOf(
                            Pair("is_spm_activated", "false"),
                            Pair("error", "SPC_ERROR_CANCELLED"),
                            Pair("success", "false")
                    ));
                }
                50000 -> {
                    AnalyticsTracker.trackEvent("TechnicalAction", "end swisspass login", mapOf(
                            Pair("is_spm_activated", "false"),
                            Pair("error", "SPC_ERROR_TERMS_NOT_ACCEPTED"),
                            Pair("success", "false")
                    ))
                }
                20003 -> {
                    AnalyticsTracker.trackEvent("TechnicalAction", "end swisspass login", mapOf(
                            Pair("is_spm_activated", "false"),
                            Pair("error", "SPC_ERROR_NO_WEB_BROWSER_FOUND"),
                            Pair("success", "false")
                    ))
                    DialogUtils.showMessage(controller.activity, "No web browser found.");
                }
                else -> {
                    // The error value here is the raw code, not a name as in the three cases
                    // above.
                    AnalyticsTracker.trackEvent("TechnicalAction", "end swisspass login", mapOf(
                            Pair("is_spm_activated", "false"),
                            Pair("error", errorCode.errorCode),
                            Pair("success", "false")
                    ));
                    val userErrorMesage = errorCode.userErrorMessage;
                    // The developer message and the SPM error string appear only in this log.
                    Timber.e("Unexpected error while trying to connect to SPM:\nerrorCode: ${errorCode.errorCode}" +
                            "\nuserErrorMessage: ${errorCode.userErrorMessage}" +
                            "\ndeveloperErrorMessage: ${errorCode.developerErrorMessage}" +
                            "\nspm error: ${spmError}")
                    // A null or blank message such as "  " falls back to the generic
                    // activation-failed text; anything else is shown as given.
                    if (userErrorMesage == null || userErrorMesage.isBlank()) {
                        DialogUtils.showMessageRes(controller.activity, R.string.activation_failed_generic_error)
                    } else {
                        DialogUtils.showMessage(controller.activity, userErrorMesage)
                    }
                }
            }
        }
    }
}
