/*
 * Renders balance information for an HtaPlusBalanceInfo at a given Calendar date. It chooses
 * between a summary composable and a details composable by kind.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo;

import app.util3.AppUtils2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.support.UiHelpers;

import java.util.Calendar;

public final class BalanceInfoContent implements Function2 {

    public final int kind;

    public final HtaPlusBalanceInfo balanceInfo;

    public final Calendar date;

    public BalanceInfoContent(HtaPlusBalanceInfo balanceInfo, Calendar date,
                               int flags, int kind) {
        this.kind = kind;
        this.balanceInfo = balanceInfo;
        this.date = date;
    }

    @Override
    public final Object invoke(Object input1, Object input2) {
        int kind = this.kind;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) input1;
        ((Integer) input2).getClass();
        // Kind 0 gives BalanceSummary; any other value gives BalanceDetails.
        switch (kind) {
            case 0:
                AppUtils2.BalanceSummary(balanceInfo, date,
                        composer,
                        androidx.compose.runtime.c_2.J(1));
                return Unit.INSTANCE;

            default:
                UiHelpers.BalanceDetails(balanceInfo, date, composer,
                        androidx.compose.runtime.c_2.J(1));
                return Unit.INSTANCE;
        }
    }
}
