package ch.mnc.zvv.oneapp.helpers;

import ch.mnc.zvv.oneapp.extensions.ExtensionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import va.Unit;

/**
 * Follow-up run after a login result is handled; kind picks which coroutine starts.
 */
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
        // Kind 0 and the default run on the background dispatcher, and kind 1 runs on the main
        // one. All launch in appScope, and each receives the shared continuation.
        switch (i) {
            case 0:
                BuildersKt.launch(ExtensionsKt.appScope, fe.BackgroundDispatcher.INSTANCE, null, new TravellerCheckContinuation(swissPassLoginHelper, continuation, null), 2);
                return unit;
            case 1:
                BuildersKt.launch(ExtensionsKt.appScope, de.MainDispatcherHolder.dispatcher, null, new SwissPassLoginContinuation(swissPassLoginHelper, continuation, null), 2);
                return unit;
            default:
                BuildersKt.launch(ExtensionsKt.appScope, fe.BackgroundDispatcher.INSTANCE, null, new SwissPassCheckContinuation(swissPassLoginHelper, continuation, null), 2);
                return unit;
        }
    }
}
