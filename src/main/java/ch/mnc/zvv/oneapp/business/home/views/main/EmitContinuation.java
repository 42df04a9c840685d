/*
 * Suspend state for RouteCountFilterCollector.emit. Resuming stores the value in result and calls
 * emit again with a null value and this continuation.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    int label;
    final RouteCountFilterCollector owner;
    Object result;

    Object savedArg0;

    public EmitContinuation(RouteCountFilterCollector routeCountFilterCollector, Continuation continuation) {
        super(continuation);
        this.owner = routeCountFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
