package ch.mnc.zvv.oneapp.business.bonus;

import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel2;

/**
 * Variant 0 draws a link row from number, text and action. Variant 1 draws a traffic screen, where
 * number holds the caller's flags instead.
 */
public final class BonusDispatchContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int number;
    public final Object first;
    public final Object second;
    public final int defaults;

    public BonusDispatchContent(int number, String str, kotlin.jvm.functions.Function0 function0, int i, int defaults) {
        this.variant = 0;
        this.number = number;
        this.first = str;
        this.second = function0;
        this.defaults = defaults;
    }

    public BonusDispatchContent(TrafficMessageViewModel2 trafficMessageViewModel2, androidx.compose.ui.t modifier, int number, int defaults) {
        this.variant = 1;
        this.first = trafficMessageViewModel2;
        this.second = modifier;
        this.number = number;
        this.defaults = defaults;
    }

    @java.lang.Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                ((Number) p1).intValue();
                // In this variant number is row data, so fixed flags of 7 are passed rather than
                // number.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                BonusComposablesKt.BonusLinkRow(this.number, (String) this.first, (kotlin.jvm.functions.Function0) this.second, (androidx.compose.runtime.Composer) p0, changed, this.defaults);
                break;
            default:
                ((Number) p1).intValue();
                // number | 1 forces bit 0 on, the same as in the other replayed calls.
                composables.AppComposables.TrafficScreen((TrafficMessageViewModel2) this.first, (androidx.compose.ui.t) this.second, (androidx.compose.runtime.Composer) p0, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.defaults);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
