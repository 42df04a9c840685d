/*
 * Flow collector that, for every Unit tick it receives, logs a debug line and sends TimerTick to
 * the host's state machine.
 */
package com.zalririx.sdk.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TickerCollector implements FlowCollector {
    public final BeOutServiceImpl host;

    public TickerCollector(BeOutServiceImpl beOutServiceImpl) {
        host = beOutServiceImpl;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not Unit throws ClassCastException here, before anything is logged.
        Unit unit = (Unit) obj;
        Logger2.debug("BeOutService", "got ticker");
        host.stateMachine.onEvent(TimerTick.INSTANCE);
        return Unit.INSTANCE;
    }
}
