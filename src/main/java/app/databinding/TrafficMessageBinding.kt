/*
 * Binds one TextView to a URL link item or a trip traffic message item, chosen by variant, and
 * makes it clickable. Assigning the item through setVariable sets bit 1 and invalidateAll sets bit
 * 2. executeBindings takes and clears these bits, writes the text for either bit, and attaches the
 * click listener only for bit 2. The listener is built with this binding as its ClickHandler, and
 * _internalCallbackOnClick opens the link's URL or the traffic message depending on variant.
 */
package app.databinding

import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.ClickHandler
import callback.ClickListener
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailActivity
import ch.mnc.zvv.oneapp.business.traffic.TripTrafficMessageViewModel
import ch.mnc.zvv.oneapp.business.traffic.UrlLink
import ch.mnc.zvv.oneapp.business.traffic.UrlLinkViewModel
import app.helpers.openTrafficMessage

// variant 0 binds a UrlLinkViewModel, any other variant a TripTrafficMessageViewModel
class TrafficMessageBinding(
        val variant: Int,
        _root: View
) : ViewDataBinding(null, _root, 0), ClickHandler {
    val messageView: TextView

    var mItemViewModel: BaseViewModel? = null
    val mCallback1: ClickListener
    /**
     * Starts at -1, but init's invalidateAll replaces it with 2 before any binding pass.
     */
    var mDirtyFlags = -1L

    init {

        // The first entry of the array returned for the root is taken as the message view, and its
        // tag is then cleared.
        val bindings = ViewDataBinding.m(_root, 1, null, null)
        this.messageView = bindings[0] as TextView
        this.messageView.setTag(null)

        setRootTag(_root)
        // listeners
        mCallback1 = ClickListener(this, 1)
        // Runs after mCallback1 exists, so the first pass has a listener to attach.
        invalidateAll()
    }

    override fun executeBindings() {
        when (variant) {
            0 -> {
                var tmp = 0L
                synchronized(this) {
                    tmp = mDirtyFlags
                    mDirtyFlags = 0
                }
                // Until setVariable supplies an item this is null, so name stays null and null is
                // written as the text.
                val item = mItemViewModel as UrlLinkViewModel?
                var name: String? = null

                if (tmp and 3L != 0L) {
                    val urlLink: UrlLink? = item?.urlLink
                    if (urlLink != null) {
                        name = urlLink.name
                    }
                }

                // Bit 2 comes only from invalidateAll, so the listener is attached on the first
                // pass and after full invalidations, not on each item change.
                if (tmp and 2L != 0L) {
                    this.messageView.setOnClickListener(mCallback1)
                }

                if (tmp and 3L != 0L) {
                    TextViewBindingAdapter.setText(this.messageView, name)
                }
            }
            else -> {
                var tmp = 0L
                synchronized(this) {
                    tmp = mDirtyFlags
                    mDirtyFlags = 0
                }
                // The title is read only when bit 1 or 2 is set and the item is non-null;
                // otherwise the text written is null.
                val item = mItemViewModel as TripTrafficMessageViewModel?
                val text: SpannableStringBuilder? = if (tmp and 3L != 0L && item != null) item.title else null

                if (tmp and 2L != 0L) {
                    this.messageView.setOnClickListener(mCallback1)
                }

                if (tmp and 3L != 0L) {
                    TextViewBindingAdapter.setText(this.messageView, text)
                }
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        val z: Boolean
        synchronized(this) {
            z = mDirtyFlags != 0L
        }
        return z
    }

    /**
     * Assigns 2 instead of ORing it; 2 also passes the 3 mask, so both text and listener are
     * rebound.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        super.requestRebind()
    }

    /**
     * No fields are observed (0 local fields passed to the base class), so no change here ever
     * triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only id 6 is accepted; a value of the other view model type for this variant fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            mItemViewModel = when (variant) {
                0 -> variable as UrlLinkViewModel?
                else -> variable as TripTrafficMessageViewModel?
            }
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(6)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * callbackId is not used; with no item set, a click does nothing.
     */
    override fun _internalCallbackOnClick(callbackId: Int, sourceView: View) {
        when (variant) {
            0 -> {
                val item = mItemViewModel as UrlLinkViewModel?
                if (item != null) {
                    val context = sourceView.context
                    // Opens the link's url with the standard VIEW action from the clicked view's
                    // context.
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setData(Uri.parse(item.urlLink.url))
                    context.startActivity(intent)
                }
            }
            else -> {
                val item = mItemViewModel as TripTrafficMessageViewModel?
                if (item != null) {
                    val companion = TrafficMessageDetailActivity.REQUEST_CODE
                    val context = sourceView.context
                    // Passes the item's message to the openTrafficMessage extension on the clicked
                    // view's context.
                    context.openTrafficMessage(item.message)
                }
            }
        }
    }
}
