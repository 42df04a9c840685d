/*
 * Holds suspension state for the static TokenProcessor.process: the owner, a saved processor, the
 * resumed value and the label. Resuming calls process again with null as the middle argument.
 */
package ch.datatrans.payment;

import app.coroutines.Continuation2;

public final class ProcessingContinuation extends Continuation2 {
    public TokenProcessor processor;
    public final TokenProcessor owner;
    public Object resumeResult;
    public int resumeLabel;

    public ProcessingContinuation(TokenProcessor tokenProcessor, Continuation2 continuation) {
        super(continuation);
        this.owner = tokenProcessor;
    }

    @Override // app.coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sign bit marks the call as a resumption.
        this.resumeLabel |= Integer.MIN_VALUE;
        return TokenProcessor.process(this.owner, null, this);
    }
}
