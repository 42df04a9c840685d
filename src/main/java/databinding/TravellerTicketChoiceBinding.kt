/*
 * Binds one offer row to a NovaOfferViewModel. setViewModel moves the selection callback from the
 * old model's selected field to the new one, fills in the description lines and price, and sets
 * the check box. The callback keeps the check box in step when selected changes later. A tap on
 * the row calls selectOffer on the model bound at that moment.
 */
package databinding

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.tickets.NovaOfferViewModel
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout traveller_ticket_choice: one offer a traveller can choose, with its
 * description lines, its price and whether it is the selected one. A tap selects it.
 */
class TravellerTicketChoiceBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val descriptionLines: LinearLayout = view.findViewById(R.id.offerDescriptionLines)
    val priceText: TextView = view.findViewById(R.id.offerPrice)
    val selectedCheck: CheckBox = view.findViewById(R.id.offerSelected)
    var viewModel: NovaOfferViewModel? = null
        private set

    private val selectedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Reads the currently bound model rather than the sender, so it reflects whichever
            // model is bound when it fires.
            selectedCheck.isChecked = viewModel?.selected?.get() == true
        }
    }

    init {
        setRootTag(view)
        // The check box only shows state. Since it does not take clicks, taps go to the row's
        // listener.
        selectedCheck.isClickable = false
        view.setOnClickListener { viewModel?.selectOffer() }
    }

    fun setViewModel(viewModel: NovaOfferViewModel?) {
        // The callback is removed from the old model first, so this one callback object is never
        // attached to two models at once.
        this.viewModel?.selected?.removeOnPropertyChangedCallback(selectedCallback)
        this.viewModel = viewModel
        observeChildViews(descriptionLines, viewModel?.descriptionLines, R.layout.description_item)
        // The price is read once here; a later change of priceText shows only when setViewModel
        // runs again.
        priceText.text = viewModel?.priceText?.value
        selectedCheck.isChecked = viewModel?.selected?.get() == true
        viewModel?.selected?.addOnPropertyChangedCallback(selectedCallback)
    }

    /** Variable 6 is the item that observeChildViews hands in. */
    override fun w(variableId: Int, value: Any?): Boolean {
        if (variableId != 6) return false
        setViewModel(value as NovaOfferViewModel?)
        return true
    }
}
