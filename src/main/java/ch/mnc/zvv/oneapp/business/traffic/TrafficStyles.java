package ch.mnc.zvv.oneapp.business.traffic;

public abstract class TrafficStyles {
    /**
     * Created once and shared, wrapping GlobalTrafficMessageCard.INSTANCE.
     */
    public static final b0.e_2 cardLambda = new b0.e_2(GlobalTrafficMessageCard.INSTANCE, false, 641266411);
}
