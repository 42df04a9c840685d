package ch.mnc.zvv.oneapp.business.map;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class MapKeys
{
    public static final ComposableLambdaImpl mapContent;

    static {
        // Created once when the class loads and shared by every use of mapContent.
        mapContent = new ComposableLambdaImpl(1064025030, false, MapContentLambda.INSTANCE);
    }
}
