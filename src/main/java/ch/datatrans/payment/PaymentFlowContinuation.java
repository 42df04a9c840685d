/*
 * Holds suspension state for PaymentProcessor.process: the owner, a pending processor and
 * callback, the resumed value and the label. Resuming calls process again with null as its first
 * argument.
 */
package ch.datatrans.payment;

import app.coroutines.Continuation2;
import functions.Function1;

public final class PaymentFlowContinuation extends Continuation2 {
    public PaymentProcessor pendingStep;
    public Function1 pendingCallback;
    public final PaymentProcessor owner;
    public Object resumeResult;
    public int resumeLabel;

    public PaymentFlowContinuation(PaymentProcessor paymentProcessor, Continuation2 continuation) {
        super(continuation);
        this.owner = paymentProcessor;
    }

    @Override // app.coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sign bit marks the call as a resumption.
        this.resumeLabel |= Integer.MIN_VALUE;
        // This object is passed as the continuation, so the resumed call reads its saved step from
        // here.
        return this.owner.process(null, this);
    }
}
