package ch.datatrans.payment;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import coroutine.Completion;

public interface PaymentMethodProvider {
    /**
     * Suspending call: may return a suspension marker instead of data, resuming through
     * continuation.
     */
    Object fetchPaymentMethodData(Completion continuation);

    PaymentMethodType getPaymentMethodType();
}
