/*
 * Keeps the suspended state of TelemetryFlusher.flush, with fields for an Outcome, an Instant and
 * a raw List next to the step label and the resume value.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.Outcome;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class InstantListContinuation extends ContinuationImpl {
    public Outcome group;
    public Instant instant;
    public List items;
    public final TelemetryFlusher owner;
    public int label;
    public Object result;

    public InstantListContinuation(TelemetryFlusher flusher, ContinuationImpl continuation) {
        super(continuation);

        owner = flusher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Re-enters flush with a null first argument and this object.
        return owner.flush(null, this);
    }
}
