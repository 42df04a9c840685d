/*
 * Loads Nova offers for the given order parameters and opens the Multicard options dialog with
 * them, optionally narrowed to one price level. The NovaOrder passed along records the product
 * type, sale funnel, route and preselections so the options screen can start from them.
 */
package ch.mnc.zvv.oneapp.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersService
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import dialogs.DialogUtils
import kotlinx.coroutines.launch

/**
 * when the data request delivers a result, attempt
 * to open the Multicard options page with the offers,
 * limited to the given price level if there is one;
 */
fun AppCompatActivity.goToMulticardsOptions(
    params: NovaOrderParams,
    saleFunnel: SaleFunnel,
    origin: Stop?,
    destination: Stop?,
    viaList: String?,
    preselectedClass: ProductOptionsClass?,
    preselectedDuration: PeriodSegment?,
    preselectedFareType: FareType?,
    priceLevel: Int?,
    viaGroup: String?,
    serviceDelegate: Lazy<NovaOffersService>
) {
    val service by serviceDelegate

    lifecycleScope.launch {

        // params.toMap() is called again for the order below, and toMutableMap gives the order its
        // own mutable copy instead of sharing the request map.
        val response = service.fetchNovaOffers(params.toMap())
        (this@goToMulticardsOptions as? BaseActivity)?.dismissProgress()
        // Progress is dismissed before this check, so a null response or a null offers list still
        // clears it and then ends the coroutine without opening anything.
        val responseOffers = response?.offers ?: return@launch

        val novaOrder = NovaOrder(
            ProductType.MULTICARD,
            params.toMap().toMutableMap<String, Any?>(),
            saleFunnel,
            origin = origin,
            destination = destination,
            viaList = viaList,
            preselectedClass = preselectedClass,
            preselectedDuration = preselectedDuration,
            preselectedFareType = preselectedFareType
        )

        // With priceLevel 2, only offers whose priceLevel equals 2 remain; null keeps every offer.
        // An empty filtered list is still passed to the dialog.
        val offers = if (priceLevel == null) responseOffers else responseOffers.filter { it.priceLevel == priceLevel }
        DialogUtils.startMulticardOptions(
            this@goToMulticardsOptions,
            offers,
            novaOrder,
            null
        )

    }

}
