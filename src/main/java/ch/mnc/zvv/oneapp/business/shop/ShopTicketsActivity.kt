/*
 * Ticket shop screen that turns a chosen ticket range and an optional stop into a purchase flow.
 * onCreate sets ShopScreenContent with index 4, then registers two result launchers whose
 * ShopTicketsResultCallback instances, numbered 0 and 1, are given this activity. The typed
 * getters cast those launchers so they can launch intents. startOrderFlow maps the range to a
 * product type and a zone, then hands them with the stop's didok to startPurchaseFlow in the Shop
 * sale funnel.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.RequestType as h1_2

import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileDependencyProvider
import ch.mnc.zvv.oneapp.extensions.startPurchaseFlow
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.NovaZone
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import app.databinding.ComposeBinding
import tickets.TicketProductType as TicketRange
import ticketshop.TicketsUiState

class ShopTicketsActivity : DataBindingActivity() {

    val viewModel by lazy(LazyThreadSafetyMode.NONE) { ProfileDependencyProvider(this, 8).invoke() as ZpassTicketViewModel }

    /**
     * Both launchers are null until onCreate registers them. The getters cast without a null
     * check, so reading a getter before then throws.
     */
    var ticketResultLauncher: ActivityResultLauncher<*>? = null
    var secondResultLauncher: ActivityResultLauncher<*>? = null
    var selectedStop: Stop? = null

    // The stop search results come back through the two launchers registered in onCreate.
    @Suppress("UNCHECKED_CAST")
    val localNetworkResult get() = ticketResultLauncher as ActivityResultLauncher<Intent>
    @Suppress("UNCHECKED_CAST")
    val classUpgradeResult get() = secondResultLauncher as ActivityResultLauncher<Intent>

    val uiStateDelegate = lazy(LazyThreadSafetyMode.NONE) { TicketsUiState(getScreenTitle()) }

    override fun getScreenTitle() = getString(R.string.tickets_screen_title)

    fun startOrderFlow(range: TicketRange, stop: Stop?) {
        // Ranges are matched by their declaration order; ranges without a product type start no order
        val productType = when (range.ordinal) {
            0 -> ProductType.ZVV_ANY_LOCAL
            1, 2, 3 -> ProductType.ZVV_TICKET
            4 -> ProductType.ZVV_9UHR_TICKET
            5, 6, 7, 9 -> null
            8 -> ProductType.ZVV_ZUERICH_CARD
            else -> throw NoWhenBranchMatchedException()
        } ?: return

        // Only ranges 1 to 4 carry a zone: 1 gives ZONE110, 2 gives ZONE120, and 3 and 4 give ALL.
        // Ranges 0 and 8 leave zones null. For example, range 4 orders ZVV_9UHR_TICKET for ALL,
        // and range 8 orders ZVV_ZUERICH_CARD with no zone.
        val zone = when (range.ordinal) {
            1 -> NovaZone.ZONE110
            2 -> NovaZone.ZONE120
            3, 4 -> NovaZone.ALL
            else -> null
        }

        // With a null stop, the params carry a null didok and origin is null as well.
        startPurchaseFlow(
            params = NovaOrderParams(productType.identifier, stop?.didok, zones = zone?.value),
            saleFunnel = SaleFunnel.Shop,
            origin = stop
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        binding.composeView.setContent {
            ShopScreenContent(this, 4).Content()
        }

        // Registration happens in onCreate because the Activity Result API throws if it is done
        // after the activity has started. Both launchers use the same contract and differ only in
        // the callback's second argument.
        ticketResultLauncher = registerForActivityResult(h1_2(1), ShopTicketsResultCallback(this, 0))

        secondResultLauncher = registerForActivityResult(h1_2(1), ShopTicketsResultCallback(this, 1))
    }
}
