/*
 * Keeps a shared composable lambda whose body is BonusVariantLambda.loading, the instance with
 * variant 1.
 */
package ch.mnc.zvv.oneapp.business.bonus;

public abstract class BonusCardStyles {
    public static final androidx.compose.runtime.internal.ComposableLambda cardStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(711673851, false, BonusVariantLambda.loading);
}
