/*
 * Builds subscription and half-fare-plus view models for a Koin factory definition: the kind fixed
 * at construction picks the class, and each call returns a new instance. Kinds 14 to 16 get their
 * contract offer through offerOf, which takes either the offer itself or a Bundle holding it under
 * "OFFER". Kinds 17 to 22 take the scope's application, then parameters by position. Every other
 * kind builds AboViewModel from the first parameter, including those below 12 and above 22.
 */
package factories

import ch.mnc.zvv.oneapp.business.abos.AboOfferViewModel
import ch.mnc.zvv.oneapp.business.abos.AboOverviewViewModel
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseViewModel
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseOverviewViewModel
import ch.mnc.zvv.oneapp.business.abos.AboRefundViewModel
import ch.mnc.zvv.oneapp.business.abos.AboViewModel
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlexViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusContractViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.SignViewModel
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import android.os.Bundle
import androidx.core.os.BundleCompat
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory definitions of the subscription and half-fare-plus view models, picked by [kind].
 * The caller's parameters are taken by position, in the order of each constructor.
 */
class ViewModelDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * The same kind numbers appear in the other factory classes with other meanings, so a kind
     * means something only with its class: 17 here is AboPurchaseOverviewViewModel.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        12 -> HalftaxPlusShopViewModel()
        13 -> HalftaxPlusActivationViewModel(params.get(0))
        // When the Bundle holds no "OFFER", the `!!` in offerOf throws NullPointerException at
        // this point.
        14 -> SignViewModel(offerOf(params))
        15 -> HalftaxPlusContractViewModel(offerOf(params))
        16 -> HalftaxPlusPurchaseViewModel(offerOf(params))
        17 -> AboPurchaseOverviewViewModel(scope.androidApplication(), params.get(0), params.get(1))
        18 -> AboOverviewViewModel(scope.androidApplication())
        19 -> AboPurchaseViewModel(scope.androidApplication(), params.get(0), params.get(1), params.get(2))
        20 -> AboRefundViewModel(scope.androidApplication(), params.get(0), params.get(1), params.get(2))
        21 -> AboOfferViewModel(scope.androidApplication(), params.get(0), params.get(1), params.get(2), params.get(3))
        22 -> BonusPassFlexViewModel(scope.androidApplication(), params.get(0))
        else -> AboViewModel(params.get(0))
    }
}

/** The half-fare-plus screens pass their intent extras, which hold the offer under "OFFER"; others pass the offer. */
private fun offerOf(params: ParametersHolder): HtaPlusContractOffer = when (val p = params.get<Any?>(0)) {
    is Bundle -> BundleCompat.getParcelable(p, "OFFER", HtaPlusContractOffer::class.java)!!
    else -> p as HtaPlusContractOffer
}
