/*
 * Binds one journey row of a check-in/check-out history list. The bound item is stored in
 * lifecycleOwner, and executeBindings copies its history's origin and destination names and hours
 * into four text views, hiding the divider when the item is the last of its day. setVariable and
 * invalidateAll record changes as bits in dirtyFlags under the binding's lock and then call
 * requestRebind; executeBindings takes a snapshot of the flags, clears them, and then reads the
 * item. A click on the container reaches handleClick through clickListener, which launches a
 * history load on the owning activity's lifecycle scope and shows progress for that job.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.databinding.adapters.TextViewBindingAdapter
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryItem
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryLoadLambda
import ch.mnc.zvv.oneapp.integration.R.id as ViewIds
import ch.mnc.zvv.oneapp.models.CicoHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import callback.ClickHandler
import callback.ClickListener

/**
 * The superclass receives views picked out of os by index (2, 4, 5, 1, 3), and init takes index 0
 * as container; each cast throws ClassCastException if the array holds a different view type at
 * that index.
 */
class CicoHistoryJourneyItemBinding private constructor(
    view: View, os: Array<Any?>
) : LifecycleBindingBase(null, view, os[2] as TextView,
    os[4] as TextView,
    os[5] as View, os[1] as TextView,
    os[3] as TextView), ClickHandler {
    val clickListener: ClickListener
    // bit 0x1: item changed, bit 0x2: full rebind requested
    var dirtyFlags: Long = -1
    val container: ConstraintLayout

    override fun handleClick(sourceId: Int, view: View?) {
        // setVariable stores the bound item in lifecycleOwner, so it is read back from there; with
        // no item bound, the click does nothing.
        val item = lifecycleOwner as CicoHistoryItem?
        if (item != null) {
            val holder = item.listener
            val history = item.history
            // The item's listener is assigned to a CicoHistoryActivity variable, so the load runs
            // in that activity's lifecycleScope and is cancelled with it.
            val baseActivity: CicoHistoryActivity = holder
            @Suppress("UNCHECKED_CAST")
            val job = baseActivity.lifecycleScope.launch(
                block = { CicoHistoryLoadLambda(baseActivity, history)() }
            )
            // The launched Job is handed over so the progress display is tied to the load
            // coroutine.
            baseActivity.showProgressForJob(job, null)
        }
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // The snapshot and reset happen under the lock, so a change that arrives during binding
        // sets fresh bits and schedules another pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val item = lifecycleOwner as CicoHistoryItem?
        var destinationStr: String? = null
        var orgStr: String? = null
        var originHourStr: String? = null
        var destinationHourStr: String? = null
        // 0 equals View.VISIBLE, so the divider stays shown unless the item is the last of its
        // day.
        var dividerViewVisibility = 0
        // Mask 0x3 covers both an item change and a full rebind; either one recomputes every text
        // and the divider.
        if (dirtyFlags and 0x3L != 0L) {
            var history: CicoHistory? = null
            var isDividerHidden = false
            if (item != null) {
                // With a null item or a null history, all four strings stay null, so the texts are
                // cleared and the divider is shown.
                history = item.history
                isDividerHidden = item.isLastOfDay
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (isDividerHidden) 0x8L else 0x4L
            }
            if (history != null) {
                destinationStr = history.dst
                orgStr = history.org
                originHourStr = history.originHour
                destinationHourStr = history.destinationHour
            }
            if (isDividerHidden) {
                dividerViewVisibility = View.GONE
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            // The mapping is: titleText shows the destination hour, descriptionText the
            // destination, labelText the origin hour, and stateView the origin.
            TextViewBindingAdapter.setText(titleText, destinationHourStr)
            TextViewBindingAdapter.setText(descriptionText, destinationStr)
            dividerView.visibility = dividerViewVisibility
            TextViewBindingAdapter.setText(labelText as TextView, originHourStr)
            TextViewBindingAdapter.setText(stateView as TextView, orgStr)
        }
        // The listener is attached only on a full rebind (0x2), which init's invalidateAll
        // guarantees; an item change alone does not reattach it.
        if (dirtyFlags and 0x2L != 0L) {
            container.setOnClickListener(clickListener)
        }
    }

    init {
        titleText.setTag(null)
        descriptionText.setTag(null)
        container = os[0] as ConstraintLayout
        container.setTag(null)
        dividerView.setTag(null)
        (labelText as TextView).setTag(null)
        (stateView as TextView).setTag(null)
        setRootTag(view)
        // Source id 1 is passed back to handleClick, which ignores it because this row has a
        // single clickable view.
        clickListener = ClickListener(this, 1)
        // This runs last, after clickListener exists, because the first executeBindings attaches
        // it.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 rather than OR-ing drops any other pending bits; 0x2 alone still
            // passes every 0x3 check, so nothing is skipped.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    public override fun n(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 6 is accepted, and it is the same id passed to notifyPropertyChanged;
        // any other id returns false so the caller knows the variable was not set.
        if (6 == variableId) {
            lifecycleOwner = variable as CicoHistoryItem?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            notifyPropertyChanged(6)
            requestRebind()
        } else {
            return false
        }
        return true
    }

    companion object {
        /**
         * Registers three more view ids at positions 6 to 8; this class never reads those
         * positions.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(ViewIds.startCircle, 6)
            sViewsWithIds.put(ViewIds.endCircle, 7)
            sViewsWithIds.put(ViewIds.rightIcon, 8)
        }
    }

    constructor(view: View) :
            this(view, ViewDataBinding.m(view, 9, null, sViewsWithIds))
}
