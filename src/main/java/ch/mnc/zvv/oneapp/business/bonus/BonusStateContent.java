package ch.mnc.zvv.oneapp.business.bonus;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.util3.AppUtils;
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentComposeLambda;

import java.util.List;

/**
 * Variant 0 shows the state inside a card. Any other value renders the state's list as service
 * alerts.
 */
public final class BonusStateContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final State state;

    public BonusStateContent(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @java.lang.Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The card body reads the same state through PaymentComposeLambda variant
                        // 1.
                        components.FftUtils.AppCard(null, 0L, null, 0.0F, 0.0F, theme.Dimens.cardVariant, null,
                                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1590797832, true, new PaymentComposeLambda(this.state, 1), composer, 54), composer, 12779520, 95);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        List list = (List) this.state.getValue();
                        // A null state value is replaced with kotlin.collections.t.a, so
                        // ServiceAlertList never receives null from here.
                        AppUtils.ServiceAlertList(list == null ? kotlin.collections.t.a : list, composer, 0);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
