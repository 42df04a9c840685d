/*
 * Defers handing an ErrorInfo result to SwissPassLoginHelper.handleLoginResult, with a RefreshTask
 * as the follow-up that later resumes the given continuation.
 */
package ch.mnc.zvv.oneapp.helpers;

import ch.sbb.swisspass.ErrorInfo;
import kotlinx.coroutines.CancellableContinuation;

public final class DeferredRunnable implements Runnable {
    /**
     * Selects the follow-up step; only 0 is told apart from all other values.
     */
    public final int kind;
    public final SwissPassLoginHelper helper;
    public final ErrorInfo request;
    public final CancellableContinuation continuation;

    public DeferredRunnable(SwissPassLoginHelper swissPassLoginHelper, ErrorInfo errorInfo, CancellableContinuation continuation, int i) {
        this.kind = i;
        this.helper = swissPassLoginHelper;
        this.request = errorInfo;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // Kind 0 attaches a RefreshTask of kind 1, which loads customer data on the main
        // dispatcher. Every other kind attaches kind 2, which checks the SwissPass mode on the IO
        // dispatcher.
        switch (i) {
            case 0:
                CancellableContinuation continuation = this.continuation;
                SwissPassLoginHelper swissPassLoginHelper = this.helper;
                SwissPassLoginHelper.handleLoginResult(swissPassLoginHelper, this.request, new RefreshTask(swissPassLoginHelper, continuation, 1));
                return;
            default:
                CancellableContinuation continuation2 = this.continuation;
                SwissPassLoginHelper swissPassLoginHelper2 = this.helper;
                SwissPassLoginHelper.handleLoginResult(swissPassLoginHelper2, this.request, new RefreshTask(swissPassLoginHelper2, continuation2, 2));
                return;
        }
    }
}
