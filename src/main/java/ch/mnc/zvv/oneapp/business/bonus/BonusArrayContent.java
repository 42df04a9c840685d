/*
 * Composable body that shows a stored ArrayList of kickback events through
 * KickbackHistoryKt.KickbackEventList.
 */
package ch.mnc.zvv.oneapp.business.bonus;

import java.util.ArrayList;

public final class BonusArrayContent implements kotlin.jvm.functions.Function2 {
    public final ArrayList items;

    public BonusArrayContent(ArrayList arrayList) {
        this.items = arrayList;
    }

    @java.lang.Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        androidx.compose.runtime.Composer composerImpl;
        // When the low two bits of the incoming flags equal 2 and the composer is skipping,
        // nothing here needs redrawing, so the group is skipped. Otherwise the list is composed
        // with flag 0.
        if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            KickbackHistoryKt.KickbackEventList(this.items, composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
