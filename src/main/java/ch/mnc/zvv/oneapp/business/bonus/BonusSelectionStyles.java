/*
 * Keeps two shared composable lambdas, created once in the static block.
 */
package ch.mnc.zvv.oneapp.business.bonus;

public abstract class BonusSelectionStyles {
    public static final androidx.compose.runtime.internal.ComposableLambda defaultStyle;
    public static final androidx.compose.runtime.internal.ComposableLambda selectedStyle;

    static {
        // defaultStyle wraps KickbackComposables.CARD_CONTENT. BonusVariantLambda.header draws
        // defaultStyle inside a card, and selectedStyle in turn wraps that header instance.
        defaultStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(2019220417, false, KickbackComposables.CARD_CONTENT);
        selectedStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(224218681, false, BonusVariantLambda.header);
    }
}
