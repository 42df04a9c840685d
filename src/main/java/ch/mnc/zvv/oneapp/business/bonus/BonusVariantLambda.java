/*
 * Composable bodies shared through three static instances, which the style holders in this package
 * wrap. invoke switches on variant. Each branch first checks the incoming flags and skips the
 * group when the low two bits are 2 and the composer is skipping. Otherwise it draws its one fixed
 * piece of content with flag 0. The default branch reads BonusSelectionStyles.defaultStyle, and
 * that class builds selectedStyle from this class's header instance, so the two classes refer to
 * each other's static fields.
 */
package ch.mnc.zvv.oneapp.business.bonus;

/**
 * One class with three fixed bodies chosen by variant: 0 is the kickback screen, 1 is loading and 2 is
 * header. Any value other than 0 or 1 runs the header body.
 */
public final class BonusVariantLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Field names and numbers do not line up: loading is variant 1, header 2 and placeholder 0, so
     * go by the number when changing a branch.
     */
    public static final BonusVariantLambda loading = new BonusVariantLambda(1);
    public static final BonusVariantLambda header = new BonusVariantLambda(2);
    public static final BonusVariantLambda placeholder = new BonusVariantLambda(0);
    public final int variant;

    public BonusVariantLambda(int i) {
        this.variant = i;
    }

    @java.lang.Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // KickbackScreen gets null as its first argument, flag 0 and a trailing 1.
                        KickbackContentKt.KickbackScreen(null, composer, 0, 1);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The variant 1 branch calls w_2.l with only the composer and flag 0.
                        androidx.work.impl.w_2.l(composer, 0);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The prebuilt defaultStyle lambda is passed as the card content, so no
                        // new content lambda is made on each composition; Dimens.cardVariant fills
                        // the int slot.
                        components.FftUtils.AppCard(null, 0L, null, 0.0F, 0.0F, theme.Dimens.cardVariant, null, BonusSelectionStyles.defaultStyle, composer, 12779520, 95);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
