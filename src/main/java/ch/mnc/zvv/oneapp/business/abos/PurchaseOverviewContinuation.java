/*
 * Resume state for the activity's processPurchase call with one saved slot. invokeSuspend stores
 * the resumed value, sets label's sign bit and re-enters processPurchase with two null arguments
 * and this continuation.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class PurchaseOverviewContinuation extends ab.c_2 {

    final AboPurchaseOverviewActivity activity;
    Object result;
    int label;
    Object savedValue0;

    public PurchaseOverviewContinuation(AboPurchaseOverviewActivity aboPurchaseOverviewActivity, ab.c_2 completion) {
        super(completion);
        this.activity = aboPurchaseOverviewActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.activity.processPurchase(null, null, this);
    }
}
