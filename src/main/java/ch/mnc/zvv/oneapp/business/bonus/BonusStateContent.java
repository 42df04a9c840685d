/*
 * Composable body with two branches, chosen by variant, that both read the same state holder.
 * Variant 0 draws an app card whose content is a PaymentComposeLambda with variant 1 over that
 * state. Any other variant reads the state's value as a List and passes it to
 * AppUtils.ServiceAlertList.
 */
package ch.mnc.zvv.oneapp.business.bonus;

import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.r3_2;

import app.util.AppUtils;
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentComposeLambda;

import java.util.List;

public final class BonusStateContent implements ib.n_2 {
    public final int variant;
    public final r3_2 state;

    /**
     * The state is accepted as l1_2 and stored as r3_2; the caller's int picks the branch.
     */
    public BonusStateContent(l1_2 mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @java.lang.Override // ib.n_2
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p0;
                    androidx.compose.runtime.u_2 composerImpl;
                    // Low two bits equal to 2, together with z() returning true, lead to Q() and
                    // no drawing; the second branch uses the same check.
                    if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.u_2) composer).z()) {
                        composerImpl.Q();
                    } else {
                        // Dimens.cardVariant fills AppCard's int slot, and the card content is
                        // keyed through f_2.e with a fixed id.
                        components.FftUtils.AppCard(null, 0L, null, 0.0F, 0.0F, theme.Dimens.cardVariant, null,
                                b0.f_2.e(-1590797832, new PaymentComposeLambda(this.state, 1), composer), composer, 12779520, 95);
                    }
                    return va.b0_2.a;
                }
            default:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p0;
                    androidx.compose.runtime.u_2 composerImpl;
                    if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.u_2) composer).z()) {
                        composerImpl.Q();
                    } else {
                        List list = (List) this.state.getValue();
                        // A null value from the state is replaced by kotlin.collections.t.a, so
                        // ServiceAlertList is never handed null.
                        AppUtils.ServiceAlertList(list == null ? kotlin.collections.t.a : list, composer, 0);
                    }
                    return va.b0_2.a;
                }
        }
    }
}
