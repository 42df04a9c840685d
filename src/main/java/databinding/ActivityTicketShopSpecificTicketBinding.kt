package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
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
        val cityOffersLayout = root.findViewById<ViewGroup>(R.id.cityOffersLayout)
        observeChildViews(cityOffersLayout, model.cityOffers, R.layout.ticket_shop_city_ticket_item)
        // A city row's price follows its city choice (LiveData): the row's binding observes while this screen does.
        cityOffersLayout.children.forEach { (it.tag as? ViewDataBinding)?.setLifecycleOwner(lifecycleOwner) }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTicketShopSpecificTicketBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_ticket_shop_specific_ticket, null, false)
    }
}
