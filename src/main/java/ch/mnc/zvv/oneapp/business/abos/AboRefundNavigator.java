/*
 * Opens AboRefundReasonActivity with the abo, exchange offer, payment method type and traveller
 * put into the intent extras under BUNDLE_ keys. Both public overloads go through
 * openRefundReason$default, whose mask decides which optional arguments are replaced by null
 * before the bundle is built.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.content.Context;
import android.content.Intent;

import ch.mnc.zvv.oneapp.business.common.ProductRefund;
import ch.mnc.zvv.oneapp.models.NovaSavOffer;
import ch.mnc.zvv.oneapp.models.Traveller;

import java.util.Arrays;

public final class AboRefundNavigator {

    // Bits 4, 8 and 16 of the mask drop the offer, payment method type and traveller.
    public static void openRefundReason$default(Context context, ProductRefund.Abo abo, NovaSavOffer novaSavOffer, String str, Traveller traveller, int i) {
        // Example: mask 16, as from the four-argument overload, keeps the offer and the payment
        // method type but sends a null traveller. Mask 0 keeps all four values.
        NovaSavOffer exchangeOffer = (i & 4) != 0 ? null : novaSavOffer;
        String paymentMethodType = (i & 8) != 0 ? null : str;
        Traveller refundTraveller = (i & 16) != 0 ? null : traveller;
        // The abo is never masked. Each of the four keys is written even when its value is null,
        // so the screen finds every key present.
        kotlin.Pair[] pairs = Arrays.copyOf(new kotlin.Pair[]{new kotlin.Pair("BUNDLE_ABO", abo),
                new kotlin.Pair("BUNDLE_EXCHANGE_OFFER", exchangeOffer), new kotlin.Pair("BUNDLE_PAYMENT_METHOD_TYPE", paymentMethodType),
                new kotlin.Pair("BUNDLE_TRAVELLER", refundTraveller)}, 4);
        Intent intent = new Intent(context, AboRefundReasonActivity.class);
        intent.putExtras(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length)));
        context.startActivity(intent);
    }

    /** Opens the refund reason screen for the abo, with the exchange offer and payment method type when given. */
    public static void openRefundReason(Context context, ProductRefund.Abo abo, NovaSavOffer novaSavOffer, String paymentMethodType, Traveller traveller) {
        openRefundReason$default(context, abo, novaSavOffer, paymentMethodType, traveller, 0);
    }

    /**
     * Four-argument form: passes mask 16, so the traveller extra is always null.
     */
    public static void openRefundReason(Context context, ProductRefund.Abo abo, NovaSavOffer novaSavOffer, String paymentMethodType) {
        openRefundReason$default(context, abo, novaSavOffer, paymentMethodType, null, 16);
    }
}
