/*
 * Continues a purchase deep link according to the traveller's user mode. Identified users are
 * routed by the link's product_type to the Albis day pass screen, a loading dialog tied to
 * startup, an error for a missing type, or a multi or single ticket order built from zones and
 * price level. Anyone not identified is sent to login.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import dialogs.DialogUtils
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.extensions.launchWithProgress
import ch.mnc.zvv.oneapp.extensions.startMultiTicketOrder
import ch.mnc.zvv.oneapp.extensions.startSingleTicketOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.UserMode

internal suspend fun SplashActivity.handleUserMode() {
    // fetchTraveller must finish before branching; only the IDENTIFIED branch reads deepLinkUri,
    // which handleDeepLink set beforehand.
    when (viewModel.fetchTraveller()) {
        UserMode.IDENTIFIED -> {
            val productType: String? = deepLinkUri?.getQueryParameter("product_type")
            val zones: String? = deepLinkUri?.getQueryParameter("zones")
            val priceLevel: String? = deepLinkUri?.getQueryParameter("price_level")

            when (productType) {
                ProductType.ZVV_ALBIS_DAYCARD.identifier -> {
                    TicketAlbisDayPassActivity.open(this)
                }
                ProductType.ZVV_ANY_LOCAL.identifier -> {
                    // The job runs pendingStartup with finish as its other block; cancelling the
                    // loading dialog cancels that job.
                    val job = lifecycleScope.launchWithProgress(null, { pendingStartup() }, { finish() })
                    DialogUtils.showLoadingDialog(this) { job.cancel() }
                }

                // A link without product_type shows an error and closes the activity on dismissal.
                null -> {
                    DialogUtils.showError(
                        this,
                        "Invalid host or query in linking parameters",
                        onClose = { finish() },
                    )
                }

                else -> {

                    // Any other type becomes an order: a type containing multicard starts a multi
                    // ticket order, the rest a single order whose zoneTo is price_level parsed as
                    // a number, so 3 gives 3 and abc gives null.
                    NovaOrderParams(
                        productType = productType,
                        zones = zones).apply {
                        // Multicards
                        if (productType?.contains("multicard") == true) {
                            this@handleUserMode.startMultiTicketOrder(
                                this,
                                funnel = SaleFunnel.DeepLinking,
                                onFinished = { finish() }
                            )
                        } else {
                            // Single
                            this@handleUserMode.startSingleTicketOrder(
                                this,
                                zoneTo = priceLevel?.toIntOrNull(),
                                funnel = SaleFunnel.DeepLinking,
                                onFinished = { finish() }
                            )
                        }
                    }
                }
            }
        }

        else -> {
            // Marks the link as handled before sending the user to login through the permission
            // launcher.
            handled = true
            @Suppress("UNCHECKED_CAST")
            LoginActivity.launch(permissionLauncher as ActivityResultLauncher<Intent>, this)
        }
    }
}
