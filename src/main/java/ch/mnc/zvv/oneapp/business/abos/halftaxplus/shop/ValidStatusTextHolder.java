/*
 * Exposes one b0.e_2 built once around PurchaseStatusText.VALID_INSTANCE, the kind 0 renderer.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

public abstract class ValidStatusTextHolder {

    public static final b0.e_2 validStatusLambda = new b0.e_2(
            PurchaseStatusText.VALID_INSTANCE,
            false,
            -1978088590
    );
}
