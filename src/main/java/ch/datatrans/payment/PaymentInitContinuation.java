/*
 * Holds suspension state for the static PaymentInitializer.initialize, which takes six arguments
 * besides the owner and the continuation. It keeps a config function, a state holder, the resumed
 * value and the label.
 */
package ch.datatrans.payment;

import app.coroutines.Continuation2;
import functions.Function2;

public final class PaymentInitContinuation extends Continuation2 {
    public Function2 config;
    public StateHolder stateHolder;
    public final PaymentInitializer owner;
    public Object resumeResult;
    public int resumeLabel;

    public PaymentInitContinuation(PaymentInitializer paymentInitializer, Continuation2 continuation) {
        super(continuation);
        this.owner = paymentInitializer;
    }

    @Override // app.coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sign bit marks the call as a resumption.
        this.resumeLabel |= Integer.MIN_VALUE;
        // All six other arguments are null here, so only the owner and this object carry
        // information into the resumed call.
        return PaymentInitializer.initialize(this.owner, null, null, null, null, null, null, this);
    }
}
