/*
 * Processes one transaction through the view model after setting the loading flag. Each failure
 * type maps to a different view-model callback.
 */
package ch.datatrans.payment

import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import javax.net.ssl.SSLException

/**
 * Payment process coroutine that runs [request] in [repository].
 */
internal class PaymentProcessCoroutine(
    private val repository: TransactionViewModel,
    private val request: TransactionModel
) {
    suspend operator fun invoke() {
        try {
            repository.isLoading.postValue(true)
            repository.processTransaction(request)
        } catch (exception: SSLException) {
            repository.onSslError(request)
        } catch (exception: PaymentException) {
            repository.onPaymentError(request)
        } catch (exception: Exception) {
            // A backend conflict flagged as cancelled is treated like a user cancel, not as an
            // error.
            if (exception is BackendException && exception.isHttpConflictCancelled) {
                repository.cancelEvent.postValue(Unit)
            } else {
                // A request with a previous attempt is reported as a retry; the payment method
                // type must be set by this point.
                val wasRetry = request.previousAttempt != null
                val methodType: PaymentMethodType = request.paymentMethodType!!
                repository.handleException(
                    exception, wasRetry, methodType,
                    request.extras
                )
            }
        }
    }
}
