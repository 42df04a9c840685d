/*
 * Starts OpenID Connect sign-in with Zalririx from an ID token response. It stores the subject,
 * syncs technical IDs, then authenticates through the unauthorized context and hands the result to
 * onOidcAuthenticated.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.models.ZalririxIdTokenResponse
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken

suspend fun zalririxOidcLambda(
    cicoService: ZalririxCicoService,
    response: ZalririxIdTokenResponse,
    authClient: ZalririxAuthClient,
    paymentMethod: SavedPaymentMethod?,
    completionBlock: Runnable
) {
    cicoService.zalririxSubject = response.subject
    cicoService.techIdRepository.syncTechnicalIds(null)

    // Throws NullPointerException when there is no unauthorized context, after the subject and IDs
    // were already updated.
    authClient.unauthorizedContext!!.authenticateWithOpenIdConnect(
        SubjectToken(
            response.idToken,
            SubjectToken.Type.ID_TOKEN,
            IdPHint("zvv-idp")
        )
    ) { result ->
        cicoService.onOidcAuthenticated(authClient, paymentMethod, completionBlock, result)
    }
}
