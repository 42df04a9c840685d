/*
 * Routes a deep link by its host once the traveller's user mode is fetched; anonymous users just
 * close the splash.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.extensions.startTripPurchase as startTrip
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.TICKET_SHOP_URL
import ch.mnc.zvv.oneapp.models.UserMode
import databinding.SplashActivityBinding
import kotlinx.coroutines.launch

suspend fun SplashActivity.deepLinkRoute() {
    val mode = viewModel.fetchTraveller()

    if (mode == UserMode.ANONYMOUS) {
        finish()
        return
    }

    // Cleared so that onStop finishes the splash unless something sets it again.
    handled = false

    // A purchase link without a recon parameter falls back to handleUserMode; the ticket-shop host
    // needs originStop, destinationStop and trip already set, or the !! throws.
    when(deepLinkUri?.host) {
        "purchase" -> {
            val reconId = deepLinkUri?.getQueryParameter("recon")
            if (reconId == null) {
                lifecycleScope.launch {
                    handleUserMode()
                }
            }
        }

        TICKET_SHOP_URL -> {
            this.startTrip(originStop!!, destinationStop!!, trip!!, SaleFunnel.DeepLinkingGmaps)
        }

        else -> {
            HomeActivity.startHome(this, (binding as SplashActivityBinding?)?.imageView)
        }
    }
}
