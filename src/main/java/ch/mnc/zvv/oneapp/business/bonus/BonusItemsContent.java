/*
 * Composable body that composes a stored List of kickback events via
 * KickbackHistoryKt.KickbackEventList; it matches BonusArrayContent except that it accepts any
 * List.
 */
package ch.mnc.zvv.oneapp.business.bonus;

import java.util.List;

public final class BonusItemsContent implements kotlin.jvm.functions.Function2 {
    public final List items;

    public BonusItemsContent(List list) {
        this.items = list;
    }

    @java.lang.Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        androidx.compose.runtime.Composer composerImpl;
        // If the low two bits of the flags are 2 and the composer is skipping, the group is
        // skipped; otherwise the list is composed with flag 0.
        if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            KickbackHistoryKt.KickbackEventList(this.items, composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
