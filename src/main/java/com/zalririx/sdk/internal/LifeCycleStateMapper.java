package com.zalririx.sdk.internal;

import androidx.fragment.app.i0_2;
import androidx.work.impl.constraints.l_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Maps each lifecycle event to a flow of activation flags: true for ACTIVATED, false for
 * PASSIVATED.
 */
public final class LifeCycleStateMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;

    public LifeCycleStateMapper(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        LifeCycleStateMapper lifeCycleStateMapper = new LifeCycleStateMapper(completion);
        lifeCycleStateMapper.event = value;
        return lifeCycleStateMapper;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        LifeCycleEvent event = (LifeCycleEvent) value;
        LifeCycleStateMapper lifeCycleStateMapper = new LifeCycleStateMapper((Continuation) completion);
        lifeCycleStateMapper.event = event;
        // invoke builds a fresh instance per event, so two concurrent calls never share the event
        // field.
        return lifeCycleStateMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the event is read.
        ResultKt.throwOnFailure(result);
        LifeCycleEvent.LifeCycleState lifeCycleState = ((LifeCycleEvent) this.event).getLifeCycleState();
        // activation states become a one-value flow, the others an empty flow
        switch (lifeCycleState) {
            case ACTIVATED:
                return new l_2(Boolean.TRUE, 3);
            case PASSIVATED:
                return new l_2(Boolean.FALSE, 3);
            case STARTED:
            case CRASHED:
                return FlowKt.emptyFlow();
            // A lifecycle state with no case above fails here with i0_2 until it is mapped.
            default:
                throw new i0_2();
        }
    }
}
