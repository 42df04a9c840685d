/*
 * Suspension state for MulticardOptionsActivity.handleTicketsResponse. It keeps two saved values,
 * the resume label and the last result between suspensions.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MulticardOptionsContinuation extends ContinuationImpl {
    Object value0;
    Object value1;
    int label;
    Object result;
    final MulticardOptionsActivity activity;

    public MulticardOptionsContinuation(MulticardOptionsActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label to mark a resumption before calling back in.
        this.label |= Integer.MIN_VALUE;
        // Both arguments are passed as null on resume.
        return this.activity.handleTicketsResponse(null, null, this);
    }
}
