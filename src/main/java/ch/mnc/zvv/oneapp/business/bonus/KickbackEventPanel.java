/*
 * Composable body that draws one stored kickback event with BonusComposablesKtKt.KickbackEventItem
 * and flag 0; its code is the same as KickbackEventHost's.
 */
package ch.mnc.zvv.oneapp.business.bonus;

import ch.mnc.zvv.oneapp.models.KickbackInfo;

public final class KickbackEventPanel implements kotlin.jvm.functions.Function2 {
    public final KickbackInfo.KickbackEvent event;

    public KickbackEventPanel(KickbackInfo.KickbackEvent kickbackEvent) {
        this.event = kickbackEvent;
    }

    @java.lang.Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        androidx.compose.runtime.Composer composerImpl;
        // When the low two bits of the flags equal 2 and the composer is skipping, the group is
        // skipped; otherwise the item is drawn anew.
        if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            BonusComposablesKtKt.KickbackEventItem(this.event, composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
