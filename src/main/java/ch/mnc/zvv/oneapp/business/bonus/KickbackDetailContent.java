package ch.mnc.zvv.oneapp.business.bonus;

import android.content.Context;

import ch.mnc.zvv.oneapp.models.KickbackInfo;

/**
 * Shows one kickback event's details inside a card with bottom spacing.
 */
public final class KickbackDetailContent implements kotlin.jvm.functions.Function2 {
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

    @java.lang.Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        androidx.compose.runtime.Composer composerImpl;
        if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            float spacing = theme.Dimens.spacing;
            androidx.compose.ui.t modifier = androidx.compose.foundation.layout.b_2.u(androidx.compose.ui.q_2.a, 0.0F, 0.0F, 0.0F, spacing, 7);
            // 94 leaves bit 0 clear because a modifier is supplied. The card body receives all
            // five stored values.
            components.FftUtils.AppCard(modifier, 0L, null, 0.0F, 0.0F, 0, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1943347208, true, new KickbackDetailCardContent(this.value, this.event, this.firstText, this.context, this.secondText), composer, 54),
                    composer, 12779526, 94);
        }
        return kotlin.Unit.INSTANCE;
    }
}
