/*
 * Runs one follow-up step after a SwissPass login result, chosen by kind, and passes the given
 * CancellableContinuation along. Kind 0 waits for the traveller check directly. Kind 1 launches
 * customer-data loading on the main dispatcher, and any other kind launches a SwissPass-mode check
 * on the IO dispatcher. Launched work runs in the app scope, not the caller's, and invoke returns
 * Unit right away without waiting for it.
 */
package ch.mnc.zvv.oneapp.helpers;

import ch.mnc.zvv.oneapp.extensions.ExtensionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RefreshTask implements Function0 {
    public final int kind;
    public final SwissPassLoginHelper helper;
    public final CancellableContinuation continuation;

    public RefreshTask(SwissPassLoginHelper swissPassLoginHelper, CancellableContinuation continuation, int i) {
        this.kind = i;
        this.helper = swissPassLoginHelper;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        CancellableContinuation continuation = this.continuation;
        SwissPassLoginHelper swissPassLoginHelper = this.helper;
        switch (i) {
            case 0:
                TravellerCheckContinuationKt.resumeWhenTravellerChecked(swissPassLoginHelper, continuation);
                return unit;
            case 1:
                // The launched lambda receives its own coroutine continuation c as well as the
                // waiting continuation.
                BuildersKt.launch(ExtensionsKt.getAppScope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, (Function2) (scope, c) -> SwissPassLoginContinuationKt.loadCustomerData(swissPassLoginHelper, continuation, (Continuation) c));
                return unit;
            default:
                BuildersKt.launch(ExtensionsKt.getAppScope(), Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) (scope, c) -> SwissPassCheckContinuationKt.resumeIfCorrectSwissPassMode(swissPassLoginHelper, continuation, (Continuation) c));
                return unit;
        }
    }
}
