package ch.mnc.zvv.oneapp.business.bonus;

import java.util.List;

/**
 * Shows the given items inside a card with bottom spacing.
 */
public final class BonusListContent implements kotlin.jvm.functions.Function2 {
    public final List items;

    public BonusListContent(List list) {
        this.items = list;
    }

    @java.lang.Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        androidx.compose.runtime.Composer composerImpl;
        if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            float spacing = theme.Dimens.spacing;
            // 94 leaves bit 0 clear, unlike the 95 used for the placeholder card, because this
            // call supplies a modifier.
            components.FftUtils.AppCard(androidx.compose.foundation.layout.b_2.u(androidx.compose.ui.q_2.a, 0.0F, 0.0F, 0.0F, spacing, 7), 0L,
                    null, 0.0F, 0.0F, 0, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(299855433, true, new BonusListCardContent(this.items), composer, 54), composer, 12779526, 94);
        }
        return kotlin.Unit.INSTANCE;
    }
}
