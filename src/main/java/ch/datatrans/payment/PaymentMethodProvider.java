/*
 * Contract for a source of payment method data: a suspending fetch, plus the method type that the
 * source serves.
 */
package ch.datatrans.payment;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import kotlin.coroutines.Continuation;

public interface PaymentMethodProvider {
    Object fetchPaymentMethodData(Continuation continuation);

    PaymentMethodType getPaymentMethodType();
}
