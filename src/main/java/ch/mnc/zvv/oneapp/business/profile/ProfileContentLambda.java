/*
 * Stateless composable lambda, shared through INSTANCE, that draws the product header for
 * ProductType.SWISSPASS.
 */
package ch.mnc.zvv.oneapp.business.profile;

public final class ProfileContentLambda implements kotlin.jvm.functions.Function2 {

    public static final ProfileContentLambda INSTANCE = new ProfileContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        // The header is drawn unless the low two bits of the change flags equal 2 and the composer
        // check also passes; in that case the else branch runs instead.
        if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.u_2) composer).z()) {
            product.ProductHeader.Header(product.ProductType.SWISSPASS, composer, 6);
        } else {
            ((androidx.compose.runtime.u_2) composer).Q();
        }
        return kotlin.Unit.INSTANCE;
    }
}
