/*
 * Runs one of two stored composable calls, chosen by variant, which the constructor fixes. The
 * constructor taking a String sets 0 and draws BonusComposablesKt.BonusLinkRow. The one taking a
 * TrafficScreenViewModel sets 1 and draws AppComposables.TrafficScreen. first and second hold the
 * two object arguments of whichever call, and invoke casts them back to their types.
 */
package ch.mnc.zvv.oneapp.business.bonus;

import ch.mnc.zvv.oneapp.business.traffic.TrafficScreenViewModel;

public final class BonusDispatchContent implements ib.n_2 {
    public final int variant;
    public final int number;
    public final Object first;
    public final Object second;
    public final int defaults;

    public BonusDispatchContent(int number, String str, ib.a_2 function0, int i, int defaults) {
        this.variant = 0;
        this.number = number;
        this.first = str;
        this.second = function0;
        this.defaults = defaults;
    }

    public BonusDispatchContent(TrafficScreenViewModel trafficMessageViewModel2, androidx.compose.ui.t modifier, int number, int defaults) {
        this.variant = 1;
        this.first = trafficMessageViewModel2;
        this.second = modifier;
        this.number = number;
        this.defaults = defaults;
    }

    @java.lang.Override // ib.n_2
    public final Object invoke(Object p0, Object p1) {
        // Any variant other than 0 takes the TrafficScreen branch, though the constructors only
        // ever set 0 or 1.
        switch (this.variant) {
            case 0:
                ((Number) p1).intValue();
                // This branch uses the constant 7 as its flag input rather than a stored value;
                // number here is a plain argument of BonusLinkRow.
                int changed = androidx.compose.runtime.c_2.J(7);
                BonusComposablesKt.BonusLinkRow(this.number, (String) this.first, (ib.a_2) this.second, (androidx.compose.runtime.n_2) p0, changed, this.defaults);
                break;
            default:
                ((Number) p1).intValue();
                // In this variant number holds the recorded flag word, so it is ORed with 1 and
                // run through J rather than passed to TrafficScreen as data.
                composables.AppComposables.TrafficScreen((TrafficScreenViewModel) this.first, (androidx.compose.ui.t) this.second, (androidx.compose.runtime.n_2) p0, androidx.compose.runtime.c_2.J(this.number | 1), this.defaults);
                break;
        }
        return va.b0_2.a;
    }
}
