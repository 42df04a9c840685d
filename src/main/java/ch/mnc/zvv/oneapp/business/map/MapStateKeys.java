/*
 * Wraps the open-mobility button content once, at class load, in a composable lambda with a fixed
 * key that every use shares.
 */
package ch.mnc.zvv.oneapp.business.map;

public abstract class MapStateKeys
{
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl openMobilityButtonContent;

    static {
        openMobilityButtonContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(319266923, false, OpenMobilityButtonContentKt.getOpenMobilityButtonContent());
    }
}
