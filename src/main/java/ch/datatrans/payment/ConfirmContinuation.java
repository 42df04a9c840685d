/*
 * Holds suspension state for the static ConfirmProcessor.confirm: the owner, a pending processor,
 * the resumed value and the label. Resuming calls confirm again.
 */
package ch.datatrans.payment;

import app.coroutines.Continuation2;

public final class ConfirmContinuation extends Continuation2 {
    public ConfirmProcessor pendingStep;
    public final ConfirmProcessor owner;
    public Object resumeResult;
    public int resumeLabel;

    public ConfirmContinuation(ConfirmProcessor confirmProcessor, Continuation2 continuation) {
        super(continuation);
        this.owner = confirmProcessor;
    }

    @Override // app.coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sign bit marks the call as a resumption.
        this.resumeLabel |= Integer.MIN_VALUE;
        // OR-ing in the sign bit keeps the lower bits, so label 2 becomes 0x80000002 and the step
        // number survives.
        return ConfirmProcessor.confirm(this.owner, this);
    }
}
