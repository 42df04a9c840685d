/*
 * One Function2 class backs three composable calls that each take a text and an action. The kind
 * chosen at construction picks TextActionRow, FftUtils.ActionButton or s.a, and the chosen call
 * receives the composer passed to invoke.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import widgets.FftUtils;

public final class CicoDispatchLambda implements Function2 {
    public final Function0 onAction;
    public final String text;
    public final int kind;

    /**
     * The parameters do not follow the field order: the last int becomes kind.
     */
    public CicoDispatchLambda(String text, Function0 function0, int i, int i2) {
        kind = i2;
        this.text = text;
        onAction = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 1 each select their own branch; every other value, such as 2, goes to s.a.
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Every branch passes 1 through updateChangedFlags as the change mask, whatever
                // the invoke arguments are.
                CicoComposablesKt.TextActionRow(this.text, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(0x1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                FftUtils.ActionButton(this.text, this.onAction, composer2, RecomposeScopeImplKt.updateChangedFlags(0x1));
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.ralderel.sdk.core.internal.utils.s.a(this.text, this.onAction, composer3, RecomposeScopeImplKt.updateChangedFlags(0x1));
                break;
        }
        return Unit.INSTANCE;
    }
}
