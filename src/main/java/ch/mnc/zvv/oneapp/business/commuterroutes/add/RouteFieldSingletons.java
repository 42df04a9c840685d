package ch.mnc.zvv.oneapp.business.commuterroutes.add;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class RouteFieldSingletons {
    /**
     * Built once at class load around the SaveButtonContent singleton.
     */
    public static final ComposableLambdaImpl routeLambda = new ComposableLambdaImpl(1852111143, false, SaveButtonContent.INSTANCE);
}
