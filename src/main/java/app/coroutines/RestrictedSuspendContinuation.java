/*
 * Base continuation for coroutines whose suspension is restricted. The constructor rejects any
 * non-null completion whose context is not EmptyCoroutineContext.INSTANCE. getContext always
 * reports that empty context.
 */
package app.coroutines;

import continuation.Continuation2;
import continuation.CoroutineContext;
import continuation.EmptyCoroutineContext;

public abstract class RestrictedSuspendContinuation extends AccountStatus {
    public RestrictedSuspendContinuation(Continuation2 accountStatus) {
        super(accountStatus);
        // A null completion skips the check, and so does one whose context is that exact empty
        // instance.
        if (accountStatus != null) {
            if (accountStatus.getContext() != EmptyCoroutineContext.INSTANCE) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
            }
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
