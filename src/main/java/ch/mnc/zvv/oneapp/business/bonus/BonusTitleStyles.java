/*
 * Keeps a shared composable lambda around BonusVariantLambda.placeholder, the variant 0 instance
 * that draws KickbackScreen.
 */
package ch.mnc.zvv.oneapp.business.bonus;

public abstract class BonusTitleStyles {
    public static final androidx.compose.runtime.internal.ComposableLambda titleStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(1139441479, false, BonusVariantLambda.placeholder);
}
