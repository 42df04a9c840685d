/*
 * Loads the zone tariff URL through the activity's view model and, if one comes back, opens it
 * with an ACTION_VIEW intent; run only delegates to invoke.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Intent
import android.net.Uri
import ch.mnc.zvv.oneapp.extensions.loadData

class OpenZoneUpgradeUrlCoroutine(private val activity: TicketZoneUpgradeActivity) {
    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        loadData(ZoneTariffUrlLoader(viewModel)::invoke, null)
            ?.let {
                activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(it)
                })
            }
    }

    suspend fun run() = invoke()
}
