/*
 * Holds the paused state of PaymentMethodSelector.showPaymentMethods, keeping four references and
 * two booleans across a pause, plus the suspension point in label and the resumed value in result.
 */
package ch.mnc.zvv.oneapp.business.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForPaymentFlow extends ContinuationImpl {
    java.lang.Object L$0;
    java.lang.Object L$1;
    java.lang.Object L$2;
    java.lang.Object L$3;
    boolean Z$0;
    boolean Z$1;
    int label;
    java.lang.Object result;
    final ch.mnc.zvv.oneapp.business.common.PaymentMethodSelector this$0;

    public ContinuationForPaymentFlow(ch.mnc.zvv.oneapp.business.common.PaymentMethodSelector $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // On resume showPaymentMethods restores its flags from Z$0 and Z$1 and its references from
        // the L$ fields, so the null and false arguments are placeholders.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object value = this.this$0.showPaymentMethods(null, false, false, null, null, this);
        return value;
    }
}
