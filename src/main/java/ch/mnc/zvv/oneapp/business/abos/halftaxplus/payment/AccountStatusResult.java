/*
 * Static holder whose one field, PAY_BUTTON, wraps the content returned by
 * PayButtonContentKt.getPayButtonContent in a ComposableLambda with a fixed key.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import composables.ComposableLambda;

public abstract class AccountStatusResult {
    public static final ComposableLambda PAY_BUTTON;

    static {
        Object payButton = PayButtonContentKt.getPayButtonContent();
        PAY_BUTTON = new ComposableLambda(payButton, false, 1651898861);
    }
}
