/*
 * Fetches renewal offers for a Leistung on the activity's lifecycle scope and, once they arrive,
 * opens the Abo offers page with a Renew order built from the same request parameters. Progress is
 * dismissed only when the activity is a BaseActivity, and it is dismissed whether or not offers
 * came back.
 */
package ch.mnc.zvv.oneapp.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AboOffersNavigator
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersService
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.launch

/**
 * when the data request delivers a result, attempt
 * to open the Abo offers page for the renewal;
 */
fun AppCompatActivity.goToAboRenewOptions(
    leistung: Leistung,
    serviceDelegate: Lazy<NovaOffersService>,
    selectedTravellers: List<Traveller>?
) {
    // The delegated property reads the Lazy only when the coroutine first uses it, so the service
    // is created inside the launched block.
    val service by serviceDelegate

    lifecycleScope.launch {

        // The same mutable map is later handed to the NovaOrder, so the order carries exactly the
        // parameters sent to the service.
        val params = mutableMapOf<String, Any?>("leistung_id" to leistung.leistungsId)
        val offers = service.getRenewalOffers(params)

        if (this@goToAboRenewOptions is BaseActivity)
            this@goToAboRenewOptions.dismissProgress()

        // A null result ends here without opening any page.
        offers?.let { offers ->

            AboOffersNavigator.openAboOffers(
                this@goToAboRenewOptions,
                offers,
                NovaOrder(
                    ProductType.ABO,
                    params,
                    SaleFunnel.Renew
                ),
                selectedTravellers,
                null
            )

        }

    }

}
