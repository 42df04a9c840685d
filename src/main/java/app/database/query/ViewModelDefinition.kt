package factories

import ch.mnc.zvv.oneapp.business.abos.AboOfferViewModel
import ch.mnc.zvv.oneapp.business.abos.AboOverviewViewModel
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseViewModel
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseViewModel2
import ch.mnc.zvv.oneapp.business.abos.AboRefundViewModel
import ch.mnc.zvv.oneapp.business.abos.AboViewModel
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlexViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusContractViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.SignViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory definitions of the subscription and half-fare-plus view models, picked by [kind].
 * The caller's parameters are taken by position, in the order of each constructor.
 */
class ViewModelDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        12 -> HalftaxPlusShopViewModel()
        13 -> HalftaxPlusActivationViewModel(params.get(0))
        14 -> SignViewModel(params.get(0))
        15 -> HalftaxPlusContractViewModel(params.get(0))
        16 -> HalftaxPlusPurchaseViewModel(params.get(0))
        17 -> AboPurchaseViewModel2(scope.androidApplication(), params.get(0), params.get(1))
        18 -> AboOverviewViewModel(scope.androidApplication())
        19 -> AboPurchaseViewModel(scope.androidApplication(), params.get(0), params.get(1), params.get(2))
        20 -> AboRefundViewModel(scope.androidApplication(), params.get(0), params.get(1), params.get(2))
        21 -> AboOfferViewModel(scope.androidApplication(), params.get(0), params.get(1), params.get(2), params.get(3))
        22 -> BonusPassFlexViewModel(scope.androidApplication(), params.get(0))
        else -> AboViewModel(params.get(0))
    }
}
