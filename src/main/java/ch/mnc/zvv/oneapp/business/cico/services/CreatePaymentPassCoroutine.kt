/*
 * Saves the given payment method to the Zalririx user through the settings service, then reloads
 * the selected payment method, turning any failure into a cico exception.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.extensions.LanguageHelper
import ch.mnc.zvv.oneapp.integration.R

import app.network.ApiClient
import app.util3.AppUtils2

internal class CreatePaymentPassCoroutine(
    private val service: ZalririxPaymentService,
    private val paymentMethod: SavedPaymentMethod?,
) {
    /**
     * Errors surface only as thrown exceptions; nothing is returned.
     */
    suspend fun run() {
        try {
            // Without a Zalririx subject there is no user to update, so this fails early with no
            // message.
            if (service.zalririxSubject == null) {
                throw PaymentErrorException(null)
            }
            service.settingsService.value.upsertZalririxUser(paymentMethod, language = LanguageHelper.getSupportedLanguage())
            service.loadSelectedPaymentMethod()
        } catch (localizedServiceException: LocalizedServiceException) {
            // Rethrown unchanged so the generic branch below does not remap an error that is
            // already localized.
            throw localizedServiceException
        } catch (exception: Exception) {
            // An exception that ApiClient cannot map to an API failure becomes a
            // PaymentErrorException without a message.
            val apiFailure = ApiClient.mapToErrorResult(exception) ?: throw PaymentErrorException(null)
            // Only the co-traveller trip error type gets its own exception, carrying the server
            // message and a localized string resource; any other type becomes a
            // PaymentErrorException with the server message.
            when (AppUtils2.getErrorType(apiFailure)) {
                "zalririx-error-hta-plus-co-traveller-trip" -> throw CicoUnpaidCompanionException(
                    AppUtils2.getErrorMessage(apiFailure),
                    R.string.cico_error_unpaid_companion_trip,
                )
                else -> throw PaymentErrorException(AppUtils2.getErrorMessage(apiFailure))
            }
        }
    }
}
