/*
 * Holds suspension state for PaymentRequester.request. It keeps only the owner, the resumed value
 * and the label, and the parent continuation arrives as a Completion.
 */
package ch.datatrans.payment;

import app.coroutines.Continuation2;
import coroutine.Completion;

public final class RequestContinuation extends Continuation2 {
    public final PaymentRequester owner;
    public Object resumeResult;
    public int resumeLabel;

    public RequestContinuation(PaymentRequester paymentRequester, Completion continuation) {
        super(continuation);
        this.owner = paymentRequester;
    }

    @Override // app.coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sign bit marks the call as a resumption.
        this.resumeLabel |= Integer.MIN_VALUE;
        // request takes just the continuation, so resuming needs nothing beyond this object.
        return this.owner.request(this);
    }
}
