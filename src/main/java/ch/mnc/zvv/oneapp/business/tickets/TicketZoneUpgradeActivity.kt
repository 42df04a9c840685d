/*
 * Lists six zone rows, and tapping one starts the purchase flow for a ZVV extension ticket through
 * quick selection with the number taken from that row. The rows' listeners are attached before
 * bindView. Links in the introductory text are handled by BoardActionHandler.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Bundle
import android.view.View
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.extensions.startPurchaseFlow
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import databinding.ActivityTicketZoneUpgradeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.setLinkifiedText

class TicketZoneUpgradeActivity : DataBindingActivity() {

    companion object {
        const val defaultZone = 0
    }

    val viewModel: TicketsAppViewModel by viewModel()

    override fun getScreenTitle(): String {
        return getString(R.string.tickets_zone_upgrade_title)
    }

    /**
     * For example, a tag of "3" passes 3. A missing tag becomes the string "null", and that tag,
     * like any other non-numeric tag, makes toInt() throw NumberFormatException.
     */
    fun onZone(view: View) {
        // The clicked row's tag holds the number of zones to upgrade
        startPurchaseFlow(NovaOrderParams(ProductType.ZVV_EXTENSION_TICKET), SaleFunnel.QuickSelection, view.tag.toString().toInt())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTicketZoneUpgradeBinding.inflate(layoutInflater)

        listOf(
            binding.firstContainer,
            binding.secondContainer,
            binding.thirdContainer,
            binding.fourthContainer,
            binding.fifthContainer,
            binding.sixthContainer
        ).forEach {
            it.setOnClickListener(::onZone)
        }

        bindView(binding)

        binding.introductoryText.setLinkifiedText(R.color.contentBackground, BoardActionHandler(this, 26))
    }
}
