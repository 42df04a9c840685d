package ch.mnc.zvv.oneapp.business.traffic;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TrafficStyles {
    /**
     * Created once and shared, wrapping GlobalTrafficMessageCard.INSTANCE.
     */
    public static final ComposableLambdaImpl cardLambda = new ComposableLambdaImpl(641266411, false, GlobalTrafficMessageCard.INSTANCE);
}
