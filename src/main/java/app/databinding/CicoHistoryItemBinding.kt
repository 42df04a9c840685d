/*
 * Binds one per-day history row. The layout's views arrive as a nine-slot bindings array: most
 * slots go to AbstractItemBinding2, and the rest are handled here. The row model is set through
 * setVariable with id 6. Setting the model or calling invalidateAll marks dirty bits and requests
 * a rebind. executeBindings then copies the label, price, visibilities and journey list into the
 * views, and on a full invalidation attaches two ClickListeners whose clicks return through
 * handleClick.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope

import callback.ClickHandler
import callback.ClickListener
import host.BottomSheetHost

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryListViewModel
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.helpers.ReceiptShare
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CicoHistory
import ch.mnc.zvv.oneapp.models.CicoHistoryPerDay
import ch.mnc.zvv.oneapp.models.MyObservableArrayList

import kotlinx.coroutines.launch

/**
 * Slots 1, 2, 4, 5, 6 and 7 go to the base class, while the init block handles slots 0, 3 and 8.
 */
class CicoHistoryItemBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : AbstractItemBinding2(
    null,
    view,
    bindings[1] as TextView,
    bindings[7] as Button,
    bindings[2] as TextView,
    bindings[6] as ConstraintLayout,
    bindings[5] as View,
    bindings[4] as LinearLayout
), ClickHandler {
    /**
     * Bit 1 means the model changed and bit 2 means a full invalidation; the starting value of -1
     * sets every bit until init calls invalidateAll, which replaces it with 2.
     */
    var mDirtyFlags: Long = -1
    val priceIndicationView: TextView
    val buttonClickListener: ClickListener
    val partClickListener: ClickListener

    /**
     * Asks for nine slots, matching the highest index used, 8, which ID_MAP assigns to bluePart.
     */
    constructor(view: View) : this(view, ViewDataBinding.m(view, 9, null, ID_MAP))

    init {
        // bluePart is mapped but not bound
        bindings[8] as ConstraintLayout
        // Each stored view's tag is cleared, and setRootTag then ties the root view to this
        // binding.
        this.labelText.tag = null
        this.divider.tag = null
        (bindings[0] as LinearLayout).tag = null
        priceIndicationView = bindings[3] as TextView
        priceIndicationView.tag = null
        this.subtitleText.tag = null
        this.rootLayout.tag = null
        this.separator.tag = null
        footer.tag = null
        setRootTag(view)
        // Indices 1 and 2 are what handleClick receives back, telling root-layout clicks apart
        // from divider clicks.
        partClickListener = ClickListener(this, 1)
        buttonClickListener = ClickListener(this, 2)
        // Starting at 2 makes the first executeBindings pass fill every view and attach both
        // listeners.
        invalidateAll()
    }

    /**
     * Overwrites rather than ORs, which loses nothing because bit 2 alone makes executeBindings
     * rebind values (it tests mask 3) and reattach listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Stays true while any dirty bit is set, that is, until executeBindings has consumed the last
     * request.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Only id 6 is accepted, as the row model. It sets bit 1, which rebinds values but does not
     * reattach click listeners.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            model = value as CicoHistoryListViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(6)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Returns false for every field change, so nothing inside the model triggers a rebind by
     * itself; updates come only through setVariable or invalidateAll.
     */
    override fun n(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        var mDirtyFlags: Long
        // Flags are copied and cleared under the lock, so a request made while views are being
        // updated sets fresh bits and schedules another pass.
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val cicoHistoryListViewModel = model as CicoHistoryListViewModel?
        val dirtyModel = mDirtyFlags and 3L
        var priceIndication: Int? = null
        var day: String? = null
        var visibility = 0
        val price: String?
        val historyListView: MyObservableArrayList<*>?
        val priceIndicationText: Int
        val visibility2: Int
        // With no model every value falls back: day and price are null and both visibilities
        // become 8, so the divider, root layout and separator are all hidden.
        if (dirtyModel != 0L) {
            val perDay: CicoHistoryPerDay?
            val showDetails: Boolean
            val showJourneyButton: Boolean
            if (cicoHistoryListViewModel != null) {
                perDay = cicoHistoryListViewModel.historyPerDay
                showDetails = cicoHistoryListViewModel.isSettledNotEmpty
                historyListView = cicoHistoryListViewModel.items
                showJourneyButton = cicoHistoryListViewModel.flag
            } else {
                perDay = null
                historyListView = null
                showJourneyButton = false
                showDetails = false
            }
            if (dirtyModel != 0L) {
                mDirtyFlags = mDirtyFlags or if (showDetails) 32L else 16L
            }
            if (mDirtyFlags and 3L != 0L) {
                mDirtyFlags = mDirtyFlags or if (showJourneyButton) 8L else 4L
            }
            if (perDay != null) {
                priceIndication = perDay.priceIndication
                day = perDay.day
                price = perDay.price
            } else {
                day = null
                price = null
            }
            // 0 and 8 are View.VISIBLE and View.GONE; isSettledNotEmpty drives the root layout and
            // separator, and flag drives the divider.
            visibility2 = if (showDetails) 0 else 8
            if (!showJourneyButton) {
                visibility = 8
            }
            // priceIndication is used as a string resource id, and a null id unboxes to 0, which
            // clears the text below instead of calling setText(0), whose resource lookup would
            // throw.
            priceIndicationText = ViewDataBinding.safeUnbox(priceIndication)
        } else {
            price = null
            historyListView = null
            priceIndicationText = 0
            visibility2 = 0
        }
        if (mDirtyFlags and 3L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelText, day)
            this.divider.visibility = visibility
            if (priceIndicationText != 0) {
                priceIndicationView.setText(priceIndicationText)
            } else {
                priceIndicationView.text = null
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, price)
            rootLayout.visibility = visibility2
            separator.visibility = visibility2
            // The footer's children are driven from the model's items list using the journey item
            // layout; a null list is passed when there is no model.
            observeChildViews(footer as LinearLayout, historyListView, R.layout.cico_history_journey_item)
        }
        // Listeners are attached only on a full invalidation, which happens at construction, so
        // replacing just the model keeps the existing listeners.
        if (mDirtyFlags and 2L != 0L) {
            divider.setOnClickListener(buttonClickListener)
            rootLayout.setOnClickListener(partClickListener)
        }
    }

    /**
     * Index 1 (root layout) shares a receipt for the day's first history entry and index 2
     * (divider) loads journeys; both do nothing while no model is set.
     */
    override fun handleClick(index: Int, view: View?) {
        if (index != 1) {
            if (index == 2 && this.model != null) {
                // The cast throws unless the view's context is a CicoHistoryActivity; the load
                // runs in that activity's lifecycleScope, so it is cancelled when the activity is
                // destroyed.
                val activity = view!!.context as CicoHistoryActivity
                activity.lifecycleScope.launch {
                    activity.loadJourneys()
                }
            }
        } else {
            val model = this.model as CicoHistoryListViewModel?
            if (model != null) {
                val context = view!!.context
                // If the resolved activity is not a BaseActivity, the as? cast gives null and the
                // click does nothing.
                val activity = BottomSheetHost.findActivity(context) as? BaseActivity
                if (activity != null) {
                    // An empty history list yields null here, so shareReceipt then receives a null
                    // journey id.
                    val history = model.historyPerDay.historyList.firstOrNull() as CicoHistory?
                    ReceiptShare.shareReceipt(activity, history?.journeyId, null, null, null, null, null, 0)
                }
            }
        }
    }

    companion object {
        /**
         * Maps the bluePart view id to slot 8 of the bindings array.
         */
        val ID_MAP = SparseIntArray()

        init {
            ID_MAP.put(R.id.bluePart, 8)
        }
    }
}
