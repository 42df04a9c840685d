/*
 * Replays one of three composables, picked by variant: 0 draws a kickback event item, 1 a commuter
 * route item, and any other value wraps a stored composable lambda with SharedHelpers.wrapContent.
 * content holds the single object argument for whichever branch runs, and invoke casts it back.
 * enabled is the boolean passed alongside it.
 */
package ch.mnc.zvv.oneapp.business.bonus;

import android.os.Parcelable;

import app.ui.helpers.SharedHelpers;
import ch.mnc.zvv.oneapp.models.CommuterRoute;
import ch.mnc.zvv.oneapp.models.KickbackInfo;
import dialogs.DialogUtils;

public final class BonusEventContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Object content;
    public final boolean enabled;

    /**
     * The variant comes from the caller, and the cast in invoke depends on it: 0 needs a
     * KickbackEvent and 1 a CommuterRoute, otherwise invoke throws ClassCastException.
     */
    public BonusEventContent(Parcelable parcelable, boolean z, int i, int i2) {
        this.variant = i2;
        this.content = parcelable;
        this.enabled = z;
    }

    /**
     * This constructor always sets variant 2, so content is then a ComposableLambdaImpl.
     */
    public BonusEventContent(boolean z, androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda, int i) {
        this.variant = 2;
        this.enabled = z;
        this.content = composableLambda;
    }

    @java.lang.Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                ((Number) p1).intValue();
                // Branches 0 and 1 use a fixed flag input of 1, and the wrap branch uses 49. The
                // int passed to invoke is unboxed but ignored.
                int J = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                KickbackHistoryKt.KickbackEventItem((KickbackInfo.KickbackEvent) this.content, this.enabled, (androidx.compose.runtime.Composer) p0, J);
                break;
            case 1:
                ((Number) p1).intValue();
                int J2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                components.DialogUtils.commuterRouteItem((CommuterRoute) this.content, this.enabled, (androidx.compose.runtime.Composer) p0, J2);
                break;
            default:
                ((Number) p1).intValue();
                int J3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                SharedHelpers.wrapContent(this.enabled, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.content, (androidx.compose.runtime.Composer) p0, J3);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
