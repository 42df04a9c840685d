package ch.mnc.zvv.oneapp.business;

import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo;

/**
 * Both kinds pass the balance info to halfTaxPlusManager first; only kind 0 then also calls w_2.Q.
 */
public final class HtaPlusRefillSupplier implements ib.a_2 {
    public final int kind;
    public final BaseActivity activity;
    public final HtaPlusBalanceInfo balanceInfo;

    public HtaPlusRefillSupplier(BaseActivity activity, HtaPlusBalanceInfo balanceInfo, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.balanceInfo = balanceInfo;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        va.b0_2 unit = va.b0_2.a;
        HtaPlusBalanceInfo htaPlusBalanceInfo = this.balanceInfo;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                // The manager is updated before w_2.Q runs with the same balance info, so that
                // call sees the handled state.
                baseActivity.halfTaxPlusManager.handleBalanceInfo(htaPlusBalanceInfo);
                androidx.work.impl.w_2.Q(baseActivity, htaPlusBalanceInfo);
                return unit;
            default:
                baseActivity.halfTaxPlusManager.handleBalanceInfo(htaPlusBalanceInfo);
                return unit;
        }
    }
}
