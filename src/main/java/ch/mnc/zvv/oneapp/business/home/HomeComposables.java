package ch.mnc.zvv.oneapp.business.home;

public abstract class HomeComposables {
    /**
     * Both holders are created once when the class loads and are then shared.
     */
    public static final b0.e_2 firstComposable = new b0.e_2(HomeContentLambda.contentLambda, false, -1964826679);
    public static final b0.e_2 secondComposable = new b0.e_2(HomeItemsLambda.instance, false, 1721024909);
}
