/*
 * Wraps the empty map content once, at class load, as one shared composable lambda with a fixed
 * key.
 */
package ch.mnc.zvv.oneapp.business.map;

public abstract class MapKeys
{
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl mapContent;

    static {
        mapContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(1064025030, false, MapContentLambda.INSTANCE);
    }
}
