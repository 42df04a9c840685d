/*
 * Callbacks a payment flow reports to: its start and finish, a ready session, a selected card,
 * success, and payment or authentication failure.
 */
package ch.datatrans.payment;

import ch.datatrans.payment.exception.AuthenticationException;

public interface PaymentListener {
    void onAuthenticationFailed(AuthenticationException exception);

    void onCardSelected(I9 selection);

    void onFinish();

    void onPaymentFailed(m4 error);

    void onSessionReady(Nb session);

    void onStart();

    void onSuccess(Eb result);
}
