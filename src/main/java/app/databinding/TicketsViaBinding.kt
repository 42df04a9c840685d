/*
 * Binds an OfferDetailViewModel to a row with a title, two lists of description_item rows and a
 * clickable root, and sends root clicks to a screen chosen by the model's product type. w stores
 * the model and sets dirty bit 0x01, and k sets 0x02. c takes and clears the bits under the lock,
 * rebuilds the lists and title when either bit is set, and attaches the click listener only for
 * 0x02. n always returns false, so changes inside the model reach the views only when the model is
 * set again.
 */
package app.databinding

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding as r_2
import androidx.databinding.adapters.TextViewBindingAdapter
import ch.mnc.zvv.oneapp.business.abos.AboOffersNavigator
import ch.mnc.zvv.oneapp.business.common.OfferDetailViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MULTICARD_CLASS_UPGRADE_PRODUCTS
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.TICKET_CLASS_UPGRADE_PRODUCTS
import io.sentry.config.a_2
import app.ui.support.UiHelpers
import callback.ClickHandler
import callback.ClickListener
import dialogs.DialogUtils

/**
 * The row fields come from objects[1] to objects[3], and the root layout comes from objects[0].
 */
class TicketsViaBinding private constructor(
    view: View,
    objects: Array<Any?>
) : RowTextBinding(
    null,
    view,
    objects[3] as LinearLayout,
    objects[2] as LinearLayout,
    objects[1] as TextView
), ClickHandler {
    /**
     * Starts with every bit set, then the call to k in init replaces this with 0x02.
     */
    var mDirtyFlags: Long = -1L
    val rootLayout: ConstraintLayout = objects[0] as ConstraintLayout
    val clickListener: ClickListener

    init {
        rootLayout.tag = null
        (detailRow as LinearLayout).tag = null
        (actionRow as LinearLayout).tag = null
        titleText.tag = null
        v(view)
        // Uses this binding as the handler with id 1; onClick ignores the id.
        clickListener = ClickListener(this, 1)
        k()
    }

    /**
     * Does nothing for a null model. The ordinal chooses the target: 0 opens abo offers, 1 opens
     * ticket options and 2 opens multicard options. A view context that is not an Activity fails
     * the cast.
     */
    override fun onClick(id: Int, view: View) {
        val vm = itemModel as OfferDetailViewModel?
        if (vm != null) {
            val additionalProducts = vm.additionalProducts
            val order = vm.order
            val offerGroup = vm.offerGroup
            when (vm.mainProductType.ordinal) {
                0 -> AboOffersNavigator.openAboOffers(
                    view.context as Activity,
                    offerGroup.offers,
                    order,
                    additionalProducts,
                    null
                )
                1 -> {
                    // Offers with product number 4092 open the specific ticket screen
                    if (offerGroup.offers.any { it.productNumber == 4092 }) {
                        val activity = view.context as Activity
                        // The !! throws NullPointerException if groupOffersByCity returns null.
                        val offer = AppHelpers.groupOffersByCity(offerGroup.offers)!!
                        a_2.K(activity, offer, order)
                        return
                    }
                    TicketOptionsActivity.startTicketOptions(
                        view.context as Activity,
                        offerGroup.offers,
                        order,
                        null,
                        additionalProducts
                    )
                }
                2 -> DialogUtils.startMulticardOptions(
                    view.context as Activity,
                    offerGroup.offers,
                    order,
                    null
                )
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun c() {
        val flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val vm = itemModel as OfferDetailViewModel?
        val changed = flags and 0x03L
        var detailItems: MyObservableArrayList<*>? = null
        var actionItems: MyObservableArrayList<*>? = null
        var text: String? = null
        // With a null model the lists and text stay null, and the block below still applies them.
        if (changed != 0L && vm != null) {
            actionItems = vm.viaItems
            val context = UiHelpers.requireAppContext()
            // Finds the lowest price among offers that are not upgrade products of the current
            // type. For example, with ordinal 1 and offers priced 3.0, 5.0 and an upgrade at 1.0,
            // the upgrade is dropped and 3.0 is the result. If nothing remains after filtering,
            // the result is null and null becomes the format argument.
            val minPrice = vm.offerGroup.offers.filter { offer ->
                when (vm.mainProductType.ordinal) {
                    0 -> true
                    1 -> !TICKET_CLASS_UPGRADE_PRODUCTS.contains(offer.productNumber)
                    2 -> !MULTICARD_CLASS_UPGRADE_PRODUCTS.contains(offer.productNumber)
                    else -> throw NoWhenBranchMatchedException()
                }
            }.minOfOrNull { it.price }
            text = context.getString(
                R.string.tickets_via_from_price,
                minPrice?.let { formatCoordinate(31, it) }
            )
            detailItems = vm.lineItems
        }
        // Bit 0x02 comes only from k, so the listener is attached during the initial pass and not
        // on later model changes.
        if ((flags and 0x02L) != 0L) rootLayout.setOnClickListener(clickListener)
        if (changed != 0L) {
            observeChildViews(detailRow as LinearLayout, detailItems, R.layout.description_item)
            observeChildViews(actionRow as LinearLayout, actionItems, R.layout.description_item)
            TextViewBindingAdapter.setText(titleText, text)
        }
    }

    /**
     * Reports pending work whenever any dirty bit is set.
     */
    override fun i(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) return false
        }
        return true
    }

    override fun k() {
        synchronized(this) { mDirtyFlags = 0x02L }
        p()
    }

    /**
     * No observable fields are tracked, so no field change marks this binding dirty.
     */
    override fun n(field: Int, bit: Int, obj: Any?): Boolean = false

    /**
     * Variable id 6 stores the model and sets bit 0x01 so the next pass rebuilds the lists and
     * title.
     */
    override fun w(variableId: Int, value: Any?): Boolean {
        if (6 == variableId) {
            itemModel = value as OfferDetailViewModel?
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x01L }
            notifyPropertyChanged(6)
            p()
            return true
        }
        return false
    }

    companion object {
        /**
         * The separator takes slot 4, the last of the five slots, and is not cast into a field.
         */
        val VIEW_IDS = SparseIntArray().apply {
            put(R.id.separator, 4)
        }
    }

    constructor(view: View) : this(
        view,
        r_2.m(view, 5, null, VIEW_IDS)
    )
}
