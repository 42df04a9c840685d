package app.databinding

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.ClickHandler
import callback.ClickListener
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import ch.mnc.zvv.oneapp.business.profile.TravellerCardModel
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import navigation.ProfileNavigation

/**
 * Binds a TravellerCardModel to a traveller card. Bit 0x1 is item and bit 0x2 is full invalidate.
 * The view array holds 9 slots, and travellerEdit sits in slot 8.
 */
class TravellerItemBinding private constructor(
    root: View,
    obsoleteBundles: Array<Any?>
) : TravellerItemBindingBase(null, root, obsoleteBundles[5] as TextView, obsoleteBundles[1] as View, obsoleteBundles[6] as ImageView, obsoleteBundles[7] as TextView, obsoleteBundles[3] as TextView, obsoleteBundles[4] as TextView, obsoleteBundles[2] as TextView), ClickHandler  {

    constructor(root: View) : this(root, ViewDataBinding.m(root, 9, null, sViewsWithIds))

    /**
     * All bits set until invalidateAll in init narrows them to 0x2.
     */
    var dirtyFlags: Long = -1L
    val travellerLayout: ConstraintLayout
    val callback: ClickListener

    init {
        customerNumberText.tag = null
        travellerLayout = obsoleteBundles[0] as ConstraintLayout

        travellerLayout.tag = null
        currentUserBadge.tag = null
        avatarImage.tag = null
        ticketHolderText.tag = null
        ageCategoryText.tag = null
        fareText.tag = null
        fullnameText.tag = null
        setRootTag(root)
        callback = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * SwissPass travellers go to their own screen and return early. All others open
     * EditTravellerActivity with request code 0 and "main traveller" set to false. view.context
     * must be an Activity, or the cast throws.
     */
    override fun _internalCallbackOnClick(clickId: Int, view: View) {
        val item = item as TravellerCardModel?
        if (item != null) {
            val traveller = item.traveller
            if (traveller.hasSwisspass) {
                val context = view.context
                ProfileNavigation.openSwissPassTraveller(context, traveller)
                return
            }
            val activity = view.context as Activity
            val intent = Intent(activity, EditTravellerActivity::class.java)
            intent.putExtra("traveller", traveller)
            intent.putExtra("main traveller", false)
            activity.startActivityForResult(intent, 0)
        }
    }

    public override fun n(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Variable id 6 stores the item and sets bit 0x1. Any other id is rejected.
        if (6 == variableId) {
            item = variable as TravellerCardModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            notifyPropertyChanged(6)
            requestRebind()
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val item = item as TravellerCardModel?
        var birthdate: Long? = null
        var customerNumberLabel: String? = null
        var customerNumberVisibility = 0
        var swisspassIcon: Drawable? = null
        var ticketHolder: String? = null
        var currentUserVisibility = 0
        var offerVisibility = 0
        var fullname: String? = null
        var birthdateText: String? = null
        var fareRes = 0
        var personVisibility = 0
        // 3L is item or full invalidate.
        val changed = dirtyFlags and 3L
        if (changed != 0L) {
            var isCurrentUser = false
            var hasCustomerNumber = false
            var traveller: Traveller? = null
            var receivesSwisspassOffer = false
            if (item != null) {
                isCurrentUser = item.isCurrentUser
                swisspassIcon = item.swisspassIcon
                hasCustomerNumber = item.hasCustomerNumber
                traveller = item.traveller
                ticketHolder = item.ticketHolderText
                receivesSwisspassOffer = item.receivesSwisspassOffer
            }
            // Branch bits as recorded by the generated binding; later checks only read the low bits.
            if (changed != 0L) {
                dirtyFlags = dirtyFlags or (if (isCurrentUser) 8L else 4L)
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasCustomerNumber) 128L else 64L)
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (receivesSwisspassOffer) 32L else 16L)
            }
            // The badge is shown when isCurrentUser is true and hidden otherwise.
            currentUserVisibility = if (isCurrentUser) 0 else 8
            val customerNumberShown = if (hasCustomerNumber) 0 else 8
            offerVisibility = if (receivesSwisspassOffer) 0 else 8
            var customerNumber: String? = null
            var type: TravellerType? = null
            var reduced = false
            if (traveller != null) {
                birthdate = traveller.birthdate
                // The reduced result picks the half-price or full-price fare string.
                reduced = traveller.isReduced(null)
                customerNumber = traveller.customerNumber
                type = traveller.type
                fullname = traveller.fullname
            }
            // A missing traveller or birthdate unboxes to 0L, and that value is still formatted.
            val birthdateValue = ViewDataBinding.safeUnbox(birthdate)
            fareRes = if (reduced) R.string.fare_half_price else R.string.fare_full_price
            // The label is built even when customerNumber is null. hasCustomerNumber alone decides
            // whether it is shown.
            customerNumberLabel = customerNumberText.resources.getString(R.string.traveller_page_swisspass_customer_number, customerNumber)
            // A null type is not PERSON, so the birthdate and fare views are hidden.
            val isPerson = type == TravellerType.PERSON
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isPerson) 512L else 256L)
            }
            birthdateText = formatTechnicalDate(birthdateValue)
            personVisibility = if (isPerson) 0 else 8
            customerNumberVisibility = customerNumberShown
        }

        // (dirtyFlags and 3L) != 0L handler
        if ((dirtyFlags and 3L) != 0L) {
            TextViewBindingAdapter.setText(customerNumberText, customerNumberLabel)
            customerNumberText.visibility = customerNumberVisibility
            currentUserBadge.visibility = currentUserVisibility
            avatarImage.setImageDrawable(swisspassIcon)
            // The avatar and the ticket holder text share one visibility, driven by
            // receivesSwisspassOffer.
            avatarImage.visibility = offerVisibility
            TextViewBindingAdapter.setText(ticketHolderText, ticketHolder)
            ticketHolderText.visibility = offerVisibility
            TextViewBindingAdapter.setText(ageCategoryText, birthdateText)
            ageCategoryText.visibility = personVisibility
            fareText.setText(fareRes)
            fareText.visibility = personVisibility
            TextViewBindingAdapter.setText(fullnameText as TextView, fullname)
        }
        // (dirtyFlags and 2L) != 0L handler
        if ((dirtyFlags and 2L) != 0L) {
            // Attached only on a full invalidate. onClick reads item at click time, so replacing
            // the item needs no re-attach.
            travellerLayout.setOnClickListener(callback)
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray = object : SparseIntArray() {
            init {
                put(R.id.travellerEdit, 8)
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): #all
    flag mapping end*/
}
