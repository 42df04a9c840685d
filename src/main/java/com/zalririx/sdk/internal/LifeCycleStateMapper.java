/*
 * Two-argument suspend lambda that turns a LifeCycleEvent into a flow chosen by its lifecycle
 * state, finishing in one step with no suspension point.
 */
package com.zalririx.sdk.internal;

import androidx.fragment.app.i0_2;
import androidx.work.impl.constraints.l_2;
import app.continuations.Continuation;
import app.coroutines.SuspendLambda;
import app.functions.Function2;
import app.lang.Unit;
import metadata.ResultKt;
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;
import kotlinx.coroutines.flow.EmptyFlow;

public final class LifeCycleStateMapper extends SuspendLambda implements Function2 {
    /**
     * Set by create or invoke before invokeSuspend reads it.
     */
    public Object event;

    public LifeCycleStateMapper(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create copies the value into a fresh instance so each run has its own event slot.
        LifeCycleStateMapper lifeCycleStateMapper = new LifeCycleStateMapper(completion);
        lifeCycleStateMapper.event = value;
        return lifeCycleStateMapper;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        LifeCycleEvent event = (LifeCycleEvent) value;
        // invoke also builds a fresh instance and runs it at once with Unit, since the body never
        // suspends.
        LifeCycleStateMapper lifeCycleStateMapper = new LifeCycleStateMapper((Continuation) completion);
        lifeCycleStateMapper.event = event;
        return lifeCycleStateMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows if the incoming result is a failure.
        ResultKt.throwOnFailure(result);
        // A null lifecycle state fails at the switch with NullPointerException.
        LifeCycleEvent.LifeCycleState lifeCycleState = ((LifeCycleEvent) this.event).getLifeCycleState();
        // activation states become a one-value flow, the others an empty flow
        switch (lifeCycleState) {
            case ACTIVATED:
                return new l_2(Boolean.TRUE, 3);
            case PASSIVATED:
                return new l_2(Boolean.FALSE, 3);
            case STARTED:
            case CRASHED:
                return EmptyFlow.INSTANCE;
            // Reached only by a state not named above; it throws i0_2.
            default:
                throw new i0_2();
        }
    }
}
