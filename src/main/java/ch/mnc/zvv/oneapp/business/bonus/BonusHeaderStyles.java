/*
 * Keeps a shared composable lambda built once around KickbackComposables.BUTTON_CONTENT.
 */
package ch.mnc.zvv.oneapp.business.bonus;

public abstract class BonusHeaderStyles {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl headerStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(1812571326, false, KickbackComposables.BUTTON_CONTENT);
}
