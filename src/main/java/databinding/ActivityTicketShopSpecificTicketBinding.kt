package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.tickets.SpecificOfferViewModel
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout activity_ticket_shop_specific_ticket: the action bar row and the layout
 * that holds the offers of the view model.
 */
class ActivityTicketShopSpecificTicketBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val offersLayout: LinearLayout = view.findViewById(R.id.offersLayout)

    var viewModel: SpecificOfferViewModel? = null
        set(value) {
            field = value
            requestRebind()
        }

    init {
        view.tag = null
        setRootTag(view)
    }

    override fun i(): Boolean = viewModel != null

    override fun executeBindings() {
        val model = viewModel ?: return
        observeChildViews(root.findViewById(R.id.novaOffersLayout), model.novaOffers, R.layout.ticket_shop_dv_ticket_item)
        observeChildViews(root.findViewById(R.id.cityOffersLayout), model.cityOffers, R.layout.ticket_shop_city_ticket_item)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTicketShopSpecificTicketBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_ticket_shop_specific_ticket, null, false)
    }
}
