/*
 * Shows one specific ticket offer, with a view model built from TicketActionLambda's parameters
 * that feeds the layout through data binding. As TicketCallbacks it reacts to the layout's events:
 * confirming passes the chosen offers and novaOrder to TicketOptionsActivity without a request
 * code, while dismiss and close each show an info dialog. novaOrder is lateinit and must be
 * assigned before onConfirm runs, or reading it throws.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Bundle
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import databinding.ActivityTicketShopSpecificTicketBinding
import dialogs.showInfoDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class TicketShopSpecificTicketActivity : DataBindingActivity(), TicketCallbacks {

    companion object {
        const val defaultCode = 0
    }

    private val viewModel: SpecificOfferViewModel by viewModel { TicketActionLambda(this, 0)() as ParametersHolder }

    override fun getScreenTitle(): String = getString(R.string.tickets_shop_specific_ticket_title)

    override fun onOpen() {}

    override fun onConfirm(novaOffers: List<NovaOffer>) {
        TicketOptionsActivity.start(this, novaOffers, novaOrder, null, null)
    }

    override fun onDismiss() {
        showInfoDialog(R.string.tickets_city_ticket_require_a_city)
    }

    override fun onClose() {
        showInfoDialog(R.string.tickets_shop_specific_ticket_info_popup)
    }

    lateinit var novaOrder: NovaOrder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTicketShopSpecificTicketBinding.inflate(layoutInflater)
        with (binding) {
            viewModel = this@TicketShopSpecificTicketActivity.viewModel
        }

        bindView(binding)
    }
}
