/*
 * Draws the manual refund card header from a colour, a string resource, a context and a text. It
 * wraps a ManualRefundCard in a ContentCard spaced by the multicard default spacing.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.LayoutDimens;

import ui.FftUtils;

public final class MulticardsTopBarLambda implements Function2 {
    public final long color;
    public final int resId;
    public final Context context;
    public final String text;

    public MulticardsTopBarLambda(long j, int i, Context context, String str) {
        this.color = j;
        this.resId = i;
        this.context = context;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits equal 2 and the composer is skipping, skipToGroupEnd keeps the
        // earlier output and nothing is redrawn.
        if ((((Number) obj2).intValue() & 3) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        float f = MulticardsSpacingKt.getDefaultSpacingDp();
        // rememberComposableLambda keeps one lambda instance under the fixed key across
        // recompositions, rather than allocating a new one each pass.
        FftUtils.ContentCard(null, 0L, null, 0.0f, 0.0f, f, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-146608193, true, new ManualRefundCard(this.color, this.resId, this.context, this.text), composer, 54), composer, 12779520, 95);
        return Unit.INSTANCE;
    }
}
