package ch.mnc.zvv.oneapp.helpers;

import app.support.FactoryLambda;
import ch.sbb.swisspass.UserInfoResponse;
import ch.sbb.swisspass.DefaultClientError;
import ch.sbb.swisspass.AuthOutcome;
import ch.sbb.swisspass.TokenResponse;
import kotlinx.coroutines.CancellableContinuation;

/**
 * A Runnable that performs one of several actions chosen by {@code kind}: handing SwissPass
 * results to the login helper, applying camera settings, preparing a video snapshot, running a
 * callable and posting its result, or executing a queued camera task.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public Object first;
    public Object third;
    public Object second;

    /**
     * Creates a runnable of kind {@code 6}.
     */
    public DispatchRunnable() {
        // The fields stay null here. first must be a Work, second a Handler and third a Callback
        // before run is called.
        this.kind = 6;
    }

    /**
     * Creates a runnable that passes a SwissPass result to the login helper (kinds 0 to 2).
     *
     * @param helper The {@code SwissPassLoginHelper} managing the flow.
     * @param request The result object handed to the helper.
     * @param continuation The continuation to resume afterwards.
     * @param kind The action to perform.
     */
    public DispatchRunnable(SwissPassLoginHelper helper, AuthOutcome request, CancellableContinuation continuation, int kind) {
        this.kind = kind;
        this.first = helper;
        this.third = request;
        this.second = continuation;
    }

    /**
     * Creates a runnable for the camera and task kinds.
     *
     * @param first Typically the camera engine, handler or task queue.
     * @param second Typically the requested value, request or task.
     * @param third Additional data depending on {@code kind}.
     * @param kind The operation to perform.
     */
    public DispatchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        // Arguments are stored crosswise: the first parameter goes into second and the second into
        // first. The cases below rely on this.
        this.second = first;
        this.first = second;
        this.third = third;
    }

    @Override
    public final void run() {
        Object task;
        int i = this.kind;
        task = null;
        switch (i) {
            case 0:
                // Kinds 0 to 2 cast the request to TokenResponse, DefaultClientError and UserInfoResponse
                // respectively. Any other ErrorInfo type throws ClassCastException.
                SwissPassLoginHelper swissPassLoginHelper = (SwissPassLoginHelper) this.first;
                SwissPassLoginHelper.handleLoginResult(swissPassLoginHelper, (TokenResponse) this.third, new RefreshTask(swissPassLoginHelper, (CancellableContinuation) this.second, 0));
                return;
            case 1:
                SwissPassLoginHelper swissPassLoginHelper2 = (SwissPassLoginHelper) this.first;
                DefaultClientError defaultClientError = (DefaultClientError) this.third;
                SwissPassLoginHelper.handleLoginResult(swissPassLoginHelper2, defaultClientError, (kotlin.jvm.functions.Function0) new FactoryLambda(defaultClientError, swissPassLoginHelper2, (CancellableContinuation) this.second, 12));
                return;
            case 2:
                SwissPassLoginHelper swissPassLoginHelper3 = (SwissPassLoginHelper) this.first;
                UserInfoResponse userInfoResponse = (UserInfoResponse) this.third;
                SwissPassLoginHelper.handleLoginResult(swissPassLoginHelper3, userInfoResponse, (kotlin.jvm.functions.Function0) new FactoryLambda(userInfoResponse, swissPassLoginHelper3, (CancellableContinuation) this.second, 13));
                return;
        }
    }
}
