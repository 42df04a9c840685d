package ch.mnc.zvv.oneapp.business.shop;

public abstract class ShopLambdas {
    /**
     * Both wrappers are created once at class load and shared.
     */
    public static final b0.e_2 firstScreen = new b0.e_2(ShopScreenLambda.INSTANCE, false, 2114339018);
    public static final b0.e_2 secondScreen = new b0.e_2(ShopPagerContent2.INSTANCE, false, 218619207);
}
