/*
 * Restart callback that draws DialogUtils.spacer at the stored size, with changed flags from
 * updateChangedFlags(1); the second invoke argument is ignored.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import androidx.compose.runtime.Composer;
import dialogs.DialogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DimensionComposable implements Function2 {
    public final float $size;

    /**
     * The int argument is accepted but not kept.
     */
    public DimensionComposable(float f, int i) {
        this.$size = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        DialogUtils.spacer(this.$size, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
