/*
 * Holds two composable lambdas created once at class load and shared. firstScreen runs
 * ShopScreenLambda.INSTANCE, and secondScreen runs the content returned by
 * ShopPageContentKt.getShopPageContent().
 */
package ch.mnc.zvv.oneapp.business.shop;

public abstract class ShopLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambda firstScreen = new androidx.compose.runtime.internal.ComposableLambdaImpl(2114339018, false, ShopScreenLambda.INSTANCE);
    public static final androidx.compose.runtime.internal.ComposableLambda secondScreen = new androidx.compose.runtime.internal.ComposableLambdaImpl(218619207, false, ShopPageContentKt.getShopPageContent());
}
