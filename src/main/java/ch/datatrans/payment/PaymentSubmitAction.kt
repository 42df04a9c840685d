/*
 * Runs one payment initialization and sends any exception it throws to the error callback,
 * together with the shared StateHolder.
 */
package ch.datatrans.payment

import ch.datatrans.payment.paymentmethods.PaymentMethodType

class PaymentSubmitAction(
    private val repository: PaymentInitializer,
    private val request: TrackerStartupContinuation,
    private val paymentMethod: PaymentMethodType,
    private val alias: String,
    private val reference: String,
    private val callbacks: StateHolder,
    private val onSuccess: Function2<Any, Any, Unit>,
    private val onError: Function2<Any, Any, Unit>
) {
    /**
     * Must be called from a coroutine; only Exception subclasses are caught, so Errors still
     * propagate, and onSuccess goes to the initializer rather than being called here.
     */
    suspend fun run() {
        try {
            PaymentInitializer.initialize(
                repository,
                request,
                paymentMethod,
                alias,
                reference,
                callbacks,
                onSuccess
            )
        } catch (e: Exception) {
            onError(e, callbacks)
        }
    }
}
