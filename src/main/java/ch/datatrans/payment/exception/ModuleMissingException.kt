package ch.datatrans.payment.exception

import ch.datatrans.payment.paymentmethods.PaymentMethodType

/**
 * A payment method was offered whose module is not part of the app.
 */
class ModuleMissingException(val paymentMethodType: PaymentMethodType) :
    TransactionException("The module for ${paymentMethodType.identifier} is missing")
