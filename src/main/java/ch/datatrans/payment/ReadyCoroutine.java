/*
 * Holds suspension state for the static PaymentViewModel3.awaitReady. Besides the owner, the
 * resumed value and the label, it has fields for a result event stream and a view model.
 */
package ch.datatrans.payment;

import app.coroutines.Continuation2;

public final class ReadyCoroutine extends Continuation2 {
    public EventLiveData resultEvents;
    public final PaymentViewModel3 owner;
    public Object resumeResult;
    public int resumeLabel;
    public PaymentViewModel3 viewModel;

    public ReadyCoroutine(PaymentViewModel3 paymentViewModel3, Continuation2 continuation) {
        super(continuation);
        this.owner = paymentViewModel3;
    }

    @Override // app.coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sign bit marks the call as a resumption.
        this.resumeLabel |= Integer.MIN_VALUE;
        // Calls the static awaitReady again with only the owner and this object.
        return PaymentViewModel3.awaitReady(this.owner, this);
    }
}
