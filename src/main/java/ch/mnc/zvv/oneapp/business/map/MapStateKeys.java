package ch.mnc.zvv.oneapp.business.map;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class MapStateKeys
{
    public static final ComposableLambdaImpl openMobilityButtonContent;

    static {
        // Created once when the class loads and shared by every use.
        openMobilityButtonContent = new ComposableLambdaImpl(319266923, false, OpenMobilityButtonContent.INSTANCE);
    }
}
