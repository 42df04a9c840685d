/*
 * Holds suspension state for PaymentFlowController.restore. It carries no saved locals, only the
 * owner, the resumed value and the label, and resuming calls restore again.
 */
package ch.datatrans.payment;

import app.coroutines.Continuation2;

public final class RestoreContinuation extends Continuation2 {
    public final PaymentFlowController owner;
    public Object resumeResult;
    public int resumeLabel;

    public RestoreContinuation(PaymentFlowController paymentFlowController, Continuation2 continuation) {
        super(continuation);
        this.owner = paymentFlowController;
    }

    @Override // app.coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sign bit marks the call as a resumption.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.restore(this);
    }
}
