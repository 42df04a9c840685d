/*
 * Receives the result of a user details request. On success it keeps the account on the service
 * and continues with TravellerLoadJob. On every error callback it reports a message for the
 * session through handleFailure.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.defaultContext
import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.services.User
import kotlinx.coroutines.launch
import app.ui.support.UiHelpers.requireAppContext
import java.io.IOException

internal class UserDetailsDispatcher(
    private val service: ZalririxCicoService,
    private val session: Session,
    private val paymentMethod: SavedPaymentMethod?,
    private val completionBlock: Runnable
) : User.GetUserDetailsDispatcher {

    override fun onResult(result: UserDetails) {
        val userDetails = result
        // The account is set synchronously, before the traveller lookup starts.
        service.zalririxUser = userDetails.account()
        // The lookup runs in appScope on defaultContext. onResult therefore returns before it
        // finishes, and the work is not tied to the caller's scope.
        appScope.launch(defaultContext) {
            TravellerLoadJob(service, session, userDetails, paymentMethod, completionBlock).run()
        }
    }

    override fun onNotFound() {
        service.handleFailure(session, "Not found error get user with Zalririx")
    }

    override fun onServerError() {
        service.handleFailure(session, "Server error get user with Zalririx")
    }

    override fun onAuthError() {
        service.handleFailure(session, "Auth error get user with Zalririx")
    }

    override fun onNetworkError(error: IOException) {
        // The message is the localized network_failure text, a line break and the IOException
        // message.
        service.handleFailure(
            session,
            requireAppContext().getString(R.string.network_failure) + "\n" + error.message
        )
    }

    override fun onUnknownError(error: Exception) {
        service.handleFailure(session, "Unknown error get user with Zalririx: " + error.message)
    }
}
