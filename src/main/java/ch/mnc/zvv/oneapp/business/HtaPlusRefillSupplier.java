/*
 * Deferred action on a BaseActivity for one HtaPlusBalanceInfo, picked by kind. Both kinds hand
 * the info to the activity's halfTaxPlusManager and return Unit.
 */
package ch.mnc.zvv.oneapp.business;

import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo;

public final class HtaPlusRefillSupplier implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final BaseActivity activity;
    public final HtaPlusBalanceInfo balanceInfo;

    public HtaPlusRefillSupplier(BaseActivity activity, HtaPlusBalanceInfo balanceInfo, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.balanceInfo = balanceInfo;
    }

    @Override
    public final kotlin.Unit invoke() {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        HtaPlusBalanceInfo htaPlusBalanceInfo = this.balanceInfo;
        BaseActivity baseActivity = this.activity;
        // Kind 0 also passes the activity and the info to w_2.Q, after the manager call. Any other
        // kind stops once the manager has the info.
        switch (i) {
            case 0:
                baseActivity.halfTaxPlusManager.handleBalanceInfo(htaPlusBalanceInfo);
                androidx.work.impl.w_2.Q(baseActivity, htaPlusBalanceInfo);
                return unit;
            default:
                baseActivity.halfTaxPlusManager.handleBalanceInfo(htaPlusBalanceInfo);
                return unit;
        }
    }
}
