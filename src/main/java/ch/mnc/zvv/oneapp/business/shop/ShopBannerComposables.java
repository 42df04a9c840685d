package ch.mnc.zvv.oneapp.business.shop;

public abstract class ShopBannerComposables {
    /**
     * A single shared wrapper around EmptyFavoritesContent, created once at class load.
     */
    public static final b0.e_2 content = new b0.e_2(EmptyFavoritesContent.INSTANCE, false, 706095497);
}
