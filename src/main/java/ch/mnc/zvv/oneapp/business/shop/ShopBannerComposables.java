/*
 * Holds one shared composable lambda with key 706095497, created at class load around
 * EmptyFavoritesContent.INSTANCE.
 */
package ch.mnc.zvv.oneapp.business.shop;

public abstract class ShopBannerComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content = new androidx.compose.runtime.internal.ComposableLambdaImpl(706095497, false, EmptyFavoritesContent.INSTANCE);
}
