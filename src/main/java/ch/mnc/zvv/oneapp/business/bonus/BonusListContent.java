/*
 * Draws a stored list inside an app card: the card gets a modifier built from Dimens.spacing, and
 * its content is a BonusListCardContent over the same list.
 */
package ch.mnc.zvv.oneapp.business.bonus;

import java.util.List;

public final class BonusListContent implements ib.n_2 {
    public final List items;

    public BonusListContent(List list) {
        this.items = list;
    }

    @java.lang.Override // ib.n_2
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p0;
        androidx.compose.runtime.u_2 composerImpl;
        // When the low two bits of the incoming int are 2 and z() on the composer returns true,
        // Q() is called instead of drawing the card.
        if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.u_2) composer).z()) {
            composerImpl.Q();
        } else {
            float spacing = theme.Dimens.spacing;
            // spacing fills the fourth float slot of b_2.u; the first three slots are zero.
            components.FftUtils.AppCard(androidx.compose.foundation.layout.b_2.u(androidx.compose.ui.q_2.a, 0.0F, 0.0F, 0.0F, spacing, 7), 0L,
                    null, 0.0F, 0.0F, 0, null, b0.f_2.e(299855433, new BonusListCardContent(this.items), composer), composer, 12779526, 94);
        }
        return va.b0_2.a;
    }
}
