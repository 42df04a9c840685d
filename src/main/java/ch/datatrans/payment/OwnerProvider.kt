/*
 * A zero-argument function that returns the PaymentButtonHandler given at construction on every
 * call.
 */
package ch.datatrans.payment

import kotlin.jvm.internal.Lambda

class OwnerProvider(
    @JvmField val handler: PaymentButtonHandler
) : Lambda<PaymentButtonHandler>(0), () -> PaymentButtonHandler {

    override fun invoke(): PaymentButtonHandler {
        return handler
    }
}
