package ch.mnc.zvv.oneapp.business.home;

public abstract class HomeComposable {
    /**
     * Created once when the class loads and shared by all callers.
     */
    public static final b0.e_2 composable = new b0.e_2(HomeContentLambda.buttonLambda, false, 570684294);
}
