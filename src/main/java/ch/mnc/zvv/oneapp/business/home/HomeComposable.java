/*
 * Holds one Compose lambda wrapper around the button lambda, created once at class load and then
 * reused.
 */
package ch.mnc.zvv.oneapp.business.home;

public abstract class HomeComposable {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(570684294, false, HomeContentLambdaKt.getButtonLambda());
}
