/*
 * Exposes one b0.e_2 built once at class load around PurchaseStatusText.NOT_ACTIVATED_INSTANCE.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

public abstract class NotActivatedStatusTextHolder {

    public static final b0.e_2 notActivatedStatusLambda = new b0.e_2(
            PurchaseStatusText.NOT_ACTIVATED_INSTANCE,
            false,
            1188899006
    );
}
