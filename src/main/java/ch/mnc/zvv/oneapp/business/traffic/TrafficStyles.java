/*
 * Keeps one shared composable lambda that wraps the global traffic message card content.
 */
package ch.mnc.zvv.oneapp.business.traffic;

public abstract class TrafficStyles {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl cardLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(641266411, false, GlobalTrafficMessageCardKt.getGlobalTrafficMessageCard());
}
