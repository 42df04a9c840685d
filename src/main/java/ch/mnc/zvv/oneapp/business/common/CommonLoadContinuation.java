/*
 * Holds the paused state of OrderBaseActivity.submitPayment for one activity: two saved slots, a
 * step label and the last result. When it resumes, it sets label's sign bit and re-enters
 * submitPayment with itself.
 */
package ch.mnc.zvv.oneapp.business.common;

public final class CommonLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object savedState0;
    Object savedState1;
    int label;
    Object result;
    final OrderBaseActivity activity;

    public CommonLoadContinuation(OrderBaseActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return OrderBaseActivity.submitPayment(this.activity, null, this);
    }
}
