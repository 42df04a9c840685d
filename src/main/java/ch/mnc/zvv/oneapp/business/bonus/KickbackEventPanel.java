package ch.mnc.zvv.oneapp.business.bonus;

import ch.mnc.zvv.oneapp.models.KickbackInfo;

/**
 * Renders a single event with flags 0. Its body matches KickbackEventHost.
 */
public final class KickbackEventPanel implements ib.n_2 {
    public final KickbackInfo.KickbackEvent event;

    public KickbackEventPanel(KickbackInfo.KickbackEvent kickbackEvent) {
        this.event = kickbackEvent;
    }

    @java.lang.Override // ib.n_2
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p0;
        androidx.compose.runtime.u_2 composerImpl;
        // Nothing is emitted only when the low two bits equal 2 and the second check passes.
        if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.u_2) composer).z()) {
            composerImpl.Q();
        } else {
            BonusComposablesKt.KickbackEventItem(this.event, composer, 0);
        }
        return va.b0_2.a;
    }
}
