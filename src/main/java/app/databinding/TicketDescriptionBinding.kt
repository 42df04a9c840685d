/*
 * Fills a ticket offer card from a TravellerOfferViewModel with the total price, offer summary,
 * traveller name and icon, validity duration and a list of line items. No observables are
 * registered. Only setVariable (bit 0x1) and invalidateAll (bit 0x2) cause a rebind, and each such
 * pass rewrites every view from the current model. The view references and the viewModel field
 * come from TicketDescriptionBindingBase.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent as f_2
import androidx.databinding.adapters.TextViewBindingAdapter
import ch.mnc.zvv.oneapp.business.tickets.TravellerOfferViewModel
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.extensions.setContentDescriptionRes
import ch.mnc.zvv.oneapp.extensions.setImageResourceId
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import app.ui.support.UiHelpers

class TicketDescriptionBinding(bindingComponent: f_2?, root: View, mainContent: LinearLayout, priceView: TextView, separator: ImageView, offerSummaryView: TextView, travellerNameView: TextView, iconView: AppCompatImageView, validityView: TextView) : TicketDescriptionBindingBase(bindingComponent, root, mainContent, priceView, separator, offerSummaryView, travellerNameView, iconView, validityView) {

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Registers R.id.mainContent under 8 and R.id.separator under 9 in the companion id
            // table.
            sViewsWithIds.put(R.id.mainContent, 0x8)
            sViewsWithIds.put(R.id.separator, 0x9)
        }
    }

    /**
     * Starts at 0 and the constructor does not mark it, so nothing is bound until setVariable or
     * invalidateAll sets a bit.
     */
    @JvmField
    var mDirtyFlags: Long = 0L


    override fun executeBindings() {
        var j: Int
        var i: Int
        var k: Int
        var n: Int
        var price: String?
        var summary: String?
        var tname: String?
        var duration: String?
        var flags: Long
        var lines: MyObservableArrayList<*>?
        val visibility = 0
        j = visibility
        i = visibility
        k = visibility
        n = visibility
        price = null
        summary = null
        tname = null
        duration = null
        lines = null
        // The bits are taken and cleared together, so a setVariable during binding schedules
        // another pass.
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0x0
        }
        val model = viewModel as TravellerOfferViewModel?
        val personFlags = flags and 0x3L
        // Either bit recomputes everything. With no model, every text stays null and the icon
        // values stay 0.
        if (personFlags != 0x0L) {
            var micrositeValue = false
            var traveller: Traveller? = null
            if (model != null) {
                summary = model.offerSummary
                micrositeValue = model.receiveOnSwisspassOffer
                lines = model.allLines
                traveller = model.traveller
                val returnOffer = model.returnOffer
                // The return leg's price is added when present, and the sum is multiplied by
                // count. Example: price 250, return 250 and count 2 give 1000. With no return
                // offer, 0 is added.
                val totalPrice = (model.offer.price + (returnOffer?.price ?: 0)) * model.count
                // A total of exactly 0 shows the price_free text instead of a formatted amount.
                price = if (totalPrice == 0) UiHelpers.requireAppContext().getString(R.string.price_free) else UiHelpers.requireAppContext()
                        .getString(R.string.price_with_currency, formatCoordinate(0x1f, totalPrice))
                val nameTraveller = model.traveller
                // Bikes and dogs show the count followed by their label, for example "3x " and
                // then the bikes label. Other travellers show their full name.
                tname = if (nameTraveller.isBike) """${model.count}x ${UiHelpers.requireAppContext().getString(R.string.ticket_bikes_label)}""" else if (nameTraveller.isDog) """${model.count}x ${UiHelpers.requireAppContext().getString(R.string.ticket_dogs_label)}""" else nameTraveller.fullname
                val offer = model.offer
                // PeriodSegment.display renders the offer's duration value and unit, and the
                // result fills the offer_validity_duration template.
                duration = UiHelpers.requireAppContext().getString(R.string.offer_validity_duration, PeriodSegment(offer.durationValue, offer.durationUnit).display())
            }
            if (personFlags != 0x0L) {
                flags = if (micrositeValue) flags or 0x8L else flags or 0x4L
            }
            // The separator is visible (0) only when receiveOnSwisspassOffer is true, and GONE
            // (0x8) otherwise.
            j = if (micrositeValue) 0x0 else 0x8
            var travellerType: TravellerType? = null
            if (traveller != null) {
                n = traveller.iconType
                k = traveller.iconTypeAccessibility
                travellerType = traveller.type
            }
            val personBoolean = travellerType == TravellerType.PERSON
            if (flags and 0x3L != 0x0L) {
                flags = if (personBoolean) flags or 0x20L else flags or 0x10L
            }
            // The offer summary is visible only for TravellerType.PERSON. A null traveller counts
            // as not a person, so the summary is hidden.
            i = if (personBoolean) 0x0 else 0x8
        }
        if (personFlags != 0x0L) {
            // Rebuilds mainContent's children from allLines, using the description_item_quieter
            // layout for each entry.
            observeChildViews(mainContent as LinearLayout, lines, R.layout.description_item_quieter)
            TextViewBindingAdapter.setText(priceView, price)
            separator.setVisibility(j)
            TextViewBindingAdapter.setText(offerSummaryView, summary)
            offerSummaryView.setVisibility(i)
            TextViewBindingAdapter.setText(travellerNameView, tname)
            // k and n stay 0 when no traveller is bound, and these zeros are then passed to both
            // icon helpers.
            setContentDescriptionRes(k, iconView as AppCompatImageView)
            setImageResourceId(iconView as AppCompatImageView, n)
            TextViewBindingAdapter.setText(validityView, duration)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return if (mDirtyFlags != 0x0L) true else false }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    /**
     * Nothing is observed, so no field change ever marks this binding dirty.
     */
    override fun n(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false;
    }

    // Variable id 6 is the bound view model.
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        // Only id 6 is accepted: the model is stored, 0x1 is marked and a rebind is scheduled. Any
        // other id returns false and changes nothing.
        var variableSet = true;
        if (6 == variableId) {
            viewModel = variableValue as TravellerOfferViewModel?;
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
