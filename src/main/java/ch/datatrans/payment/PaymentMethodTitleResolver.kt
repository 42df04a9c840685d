@file:JvmName("PaymentMethodTitleResolver")

package ch.datatrans.payment

import ch.datatrans.payment.paymentmethods.PaymentMethodType

/** Returns the configured title override for this type, or its default title. */
fun PaymentMethodType.resolveTitle(): MessageText {
    // A missing entry yields null, so the type's own title is returned.
    val titleOverride = AppDispatchers.paymentMethodTitleOverrides[this]
    if (titleOverride == null) {
        return title
    }
    return titleOverride
}
