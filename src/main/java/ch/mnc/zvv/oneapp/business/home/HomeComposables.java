/*
 * Holds two static Compose lambda wrappers, one around the home content lambda and one around the
 * home items lambda. Each is created once at class load and reused.
 */
package ch.mnc.zvv.oneapp.business.home;

public abstract class HomeComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl firstComposable = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1964826679, false, HomeContentLambdaKt.getContentLambda());
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondComposable = new androidx.compose.runtime.internal.ComposableLambdaImpl(1721024909, false, HomeItemsLambdaKt.getHomeItemsLambda());
}
