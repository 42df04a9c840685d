/*
 * Events a sheet reports to its host: cancel, ready and success each receive a follow-up function,
 * while errors carry the exception and method type.
 */
package ch.datatrans.payment;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import kotlin.jvm.functions.Function0;

public interface PaymentSheetCallback {
    void onCancel(Function0 afterCall);

    void onError(Exception exc, PaymentMethodType methodType);

    void onReady(Function0 afterCall);

    void onSuccess(Function0 callbackCompleted);
}
