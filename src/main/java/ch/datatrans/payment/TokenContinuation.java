/*
 * Holds suspension state for GooglePayViewModel.requestToken: the owner, a pending view model, a
 * token string, the resumed value and the label.
 */
package ch.datatrans.payment;

import app.coroutines.Continuation2;

public final class TokenContinuation extends Continuation2 {
    public GooglePayViewModel pendingStep;
    public String tokenValue;
    public final GooglePayViewModel owner;
    public Object resumeResult;
    public int resumeLabel;

    public TokenContinuation(GooglePayViewModel googlePayViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = googlePayViewModel;
    }

    @Override // app.coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sign bit marks the call as a resumption.
        this.resumeLabel |= Integer.MIN_VALUE;
        // Resumes with 0 and null for the two leading arguments and passes this object as the
        // continuation.
        return this.owner.requestToken(0, null, this);
    }
}
