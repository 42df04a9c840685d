/*
 * Draws the detail card for one kickback event. On each composition it builds a modifier from
 * Dimens.spacing and an AppCard whose content is a KickbackDetailCardContent made from the stored
 * value, event, both texts and context.
 */
package ch.mnc.zvv.oneapp.business.bonus;

import android.content.Context;

import ch.mnc.zvv.oneapp.models.KickbackInfo;

public final class KickbackDetailContent implements ib.n_2 {
    public final Long value;
    public final KickbackInfo.KickbackEvent event;
    public final String firstText;
    public final Context context;
    public final String secondText;

    public KickbackDetailContent(Long value, KickbackInfo.KickbackEvent kickbackEvent, String str, Context context, String str2) {
        this.value = value;
        this.event = kickbackEvent;
        this.firstText = str;
        this.context = context;
        this.secondText = str2;
    }

    @java.lang.Override // ib.n_2
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p0;
        androidx.compose.runtime.u_2 composerImpl;
        // When the low two bits are 2 and z() returns true, Q() is called and the card is not
        // rebuilt.
        if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.u_2) composer).z()) {
            composerImpl.Q();
        } else {
            float spacing = theme.Dimens.spacing;
            // Only the fourth float of b_2.u receives spacing; the first three are zero.
            androidx.compose.ui.t modifier = androidx.compose.foundation.layout.b_2.u(androidx.compose.ui.q_2.a, 0.0F, 0.0F, 0.0F, spacing, 7);
            // The content is keyed through f_2.e with a fixed id and wraps a new
            // KickbackDetailCardContent each time this branch runs, so it always carries the
            // current fields.
            components.FftUtils.AppCard(modifier, 0L, null, 0.0F, 0.0F, 0, null,
                    b0.f_2.e(1943347208, new KickbackDetailCardContent(this.value, this.event, this.firstText, this.context, this.secondText), composer),
                    composer, 12779526, 94);
        }
        return va.b0_2.a;
    }
}
