package ch.mnc.zvv.oneapp.business.multicards;

import android.content.Context;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.LayoutDimens;

import ui.FftUtils;

/**
 * Draws ManualRefundCard inside a ContentCard with the default spacing. Color, resId, context and
 * text are passed through unchanged.
 */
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
        n_2 composer = (n_2) obj;
        // When the low two bits of the second argument equal 2 and z() holds, it returns without
        // drawing.
        if ((((Number) obj2).intValue() & 3) == 2) {
            u_2 composerImpl = (u_2) composer;
            if (composerImpl.z()) {
                composerImpl.Q();
                return Unit.INSTANCE;
            }
        }
        float f = LayoutDimens.defaultSpacing;
        FftUtils.ContentCard(null, 0L, null, 0.0f, 0.0f, f, null, b0.f_2.e(-146608193, new ManualRefundCard(this.color, this.resId, this.context, this.text), composer), composer, 12779520, 95);
        return Unit.INSTANCE;
    }
}
