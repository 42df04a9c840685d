/*
 * Holds suspension state for PaymentFlowController.checkAvailability. It keeps only the owner, the
 * resumed value and the label, and its parent continuation is given as a Completion.
 */
package ch.datatrans.payment;

import app.coroutines.Continuation2;
import coroutine.Completion;

public final class ProcessorContinuation extends Continuation2 {
    public final PaymentFlowController owner;
    public Object resumeResult;
    public int resumeLabel;

    public ProcessorContinuation(PaymentFlowController paymentFlowController, Completion continuation) {
        super(continuation);
        this.owner = paymentFlowController;
    }

    @Override // app.coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sign bit marks the call as a resumption.
        this.resumeLabel |= Integer.MIN_VALUE;
        // checkAvailability takes only the continuation, so no other argument is needed on
        // resumption.
        return this.owner.checkAvailability(this);
    }
}
