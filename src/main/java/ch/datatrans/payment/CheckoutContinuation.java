/*
 * Holds suspension state for StateRequester.requestState: the owner, a saved processor and
 * selected payment method, the resumed value and the label.
 */
package ch.datatrans.payment;

import app.coroutines.Continuation2;

public final class CheckoutContinuation extends Continuation2 {
    public StateRequester processor;
    public PaymentMethodSelection selectedMethod;
    public final StateRequester owner;
    public Object resumeResult;
    public int resumeLabel;

    public CheckoutContinuation(StateRequester stateRequester, Continuation2 continuation) {
        super(continuation);
        this.owner = stateRequester;
    }

    @Override // app.coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sign bit marks the call as a resumption.
        this.resumeLabel |= Integer.MIN_VALUE;
        // requestState takes only the continuation, so everything the resumed call needs must come
        // from this object.
        return this.owner.requestState(this);
    }
}
