package ch.mnc.zvv.oneapp.business.abos

import androidx.core.content.IntentCompat
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.Traveller
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The options screen's view model arguments, in the order of its constructor: the offers, the
 * order and the preselected travellers that AboOffersNavigator puts in the intent (none from the shop).
 */
val AboOptionsActivity.DEFAULT_PARAMETERS: ParametersHolder
    get() = parametersOf(
        IntentCompat.getParcelableArrayListExtra(intent, "BUNDLE_NOVA_OFFERS", NovaOffer::class.java).orEmpty(),
        IntentCompat.getParcelableExtra(intent, "BUNDLE_NOVA_ORDER", NovaOrder::class.java),
        IntentCompat.getParcelableArrayListExtra(intent, "SELECTED_TRAVELLERS", Traveller::class.java).orEmpty(),
    )

/**
 * The refund reason screen's view model arguments, in the order of its constructor: the extras
 * that AboRefundNavigator puts (abo, exchange offer, payment method type, traveller).
 */
val AboRefundReasonActivity.CREATE: ParametersHolder
    get() = parametersOf(
        IntentCompat.getParcelableExtra(intent, "BUNDLE_ABO", ProductRefund.Abo::class.java),
        IntentCompat.getParcelableExtra(intent, "BUNDLE_EXCHANGE_OFFER", NovaSavOffer::class.java),
        intent.getStringExtra("BUNDLE_PAYMENT_METHOD_TYPE"),
        IntentCompat.getParcelableExtra(intent, "BUNDLE_TRAVELLER", Traveller::class.java),
    )

/**
 * The overview's view model arguments, in the order of its constructor: the order and the
 * traveller that AboOptionsClickListener puts in the intent.
 */
val AboPurchaseOverviewActivity.DEFAULT_PARAMETERS: ParametersHolder
    get() = parametersOf(
        IntentCompat.getParcelableExtra(intent, "BUNDLE_NOVA_ORDER", NovaOrder::class.java),
        IntentCompat.getParcelableExtra(intent, "traveller", Traveller::class.java),
    )

/**
 * The last validity screen's view model arguments, in the order of its constructor: the abo, the
 * refund offer and the payment method type that the refund reason screen and the exchange wizard put.
 */
val AboRefundLastValidityActivity.CREATE: ParametersHolder
    get() = parametersOf(
        IntentCompat.getParcelableExtra(intent, "BUNDLE_ABO", ProductRefund.Abo::class.java),
        IntentCompat.getParcelableExtra(intent, "BUNDLE_NOVA_SAV_OFFER", NovaSavOffer::class.java),
        intent.getStringExtra("BUNDLE_PAYMENT_METHOD_TYPE"),
    )
