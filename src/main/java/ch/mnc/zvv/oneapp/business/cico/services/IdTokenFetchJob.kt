/*
 * Fetches an id token response for a phone number token from the API. It then runs
 * zalririxOidcLambda with that response on the main context, passing on the service, auth client,
 * payment method and completion block. A failure in either step is reported through
 * ErrorMessageLambda on the main context.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.models.ZalririxIdTokenResponse
import kotlinx.coroutines.withContext
import app.network.ApiClient

internal class IdTokenFetchJob(
    private val phoneNumberToken: String,
    private val service: ZalririxCicoService,
    private val authClient: ZalririxAuthClient,
    private val paymentMethod: SavedPaymentMethod?,
    private val completionBlock: Runnable
) {
    suspend fun run() {
        // A null response becomes an exception so it takes the same failure path as a failed
        // request, and the job stops there.
        val response: ZalririxIdTokenResponse = try {
            ApiClient.getApi().getZalririxIdToken(phoneNumberToken)
                ?: throw IllegalStateException("No id token for the phone number token")
        } catch (e: Exception) {
            reportFailure(e)
            return
        }

        try {
            withContext(mainContext) {
                zalririxOidcLambda(
                    service, response, authClient, paymentMethod, completionBlock
                )
            }
        } catch (e: Exception) {
            reportFailure(e)
        }
    }

    private suspend fun reportFailure(e: Exception) {
        withContext(mainContext) {
            ErrorMessageLambda(e)
        }
    }
}
