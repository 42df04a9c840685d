/*
 * Keeps the paused state of requestLogin on one SwissPassLoginClient in a single saved slot and
 * re-enters that method with itself once the awaited value arrives.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForRequestLogin extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ SwissPassLoginClient client;
    Object savedArg0;

    public ContinuationForRequestLogin(SwissPassLoginClient swissPassLoginClient, Continuation completion) {
        super(completion);
        this.client = swissPassLoginClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags the next call as a resume; the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.client.requestLogin(null, this);
    }
}
