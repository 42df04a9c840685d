/*
 * Keeps one composable lambda around the sign button content, created once when the class loads
 * and shared by all users.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign;

public abstract class SignLambdaHolder {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl signLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1202057157, false, SignButtonContentKt.getSignButtonContent());
}
