/*
 * Binds one list row to a ViaLokalnetzItem: the row's title shows the item's lokalnetz, and
 * tapping the row returns the item's stop and lokalnetz as the hosting Activity's result and
 * closes that Activity. Changes are recorded as bits in mDirtyFlags under the object lock. c()
 * later takes and clears those bits and updates only the views they cover. w() sets bit 0x1 when
 * the view model changes, while k() sets 0x2 for a full rebind that also attaches the click
 * listener.
 */
package app.databinding

import android.app.Activity
import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import callback.ClickHandler
import callback.ClickListener

import ch.mnc.zvv.oneapp.business.multicards.ViaLokalnetzItem
import ch.mnc.zvv.oneapp.integration.R

import host.BottomSheetHost.intentOf

class MultiCardItemBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : MultiCardsBinding(null, root, bindings[1] as TextView), ClickHandler {
    /**
     * Starts with every bit set; the init block's call to k() then replaces it with 0x2 alone.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val mboundView0: ConstraintLayout
    @JvmField
    val clickListener: ClickListener

    init {
        titleText.setTag(null)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        v(root)
        clickListener = ClickListener(this, 1)
        k()
    }

    constructor(root: View) : this(root, androidx.databinding.ViewDataBinding.m(root, 3, null, sViewsWithIds))

    /**
     * Does nothing while no view model is set. The view's context must be an Activity, otherwise
     * the cast throws ClassCastException before any result is set.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        val callbackViewModel: ViaLokalnetzItem? = viewModel
        if (callbackViewModel != null) {
            val callbackArg_1: Context = callbackArg_0.getContext()
            val callbackActivity: Activity = callbackArg_1 as Activity
            callbackActivity.setResult(
                Activity.RESULT_OK,
                intentOf("from" to callbackViewModel.stop, "lokalnetz" to callbackViewModel.lokalnetz)
            )
            callbackActivity.finish()
        }
    }

    override fun c() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel: ViaLokalnetzItem? = this.viewModel
        // Mask 0x3 passes after a view-model change and after k(), so flags 0x2 alone still
        // refresh the title; with a null view model the title is set to null.
        val viewModelFlags = 0x3L and dirtyFlags
        val lokalnetz: String? = if (viewModelFlags != 0L && viewModel != null) viewModel.lokalnetz else null
        if (viewModelFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, lokalnetz)
        }
        // The click listener is attached only on a full rebind (bit 0x2), not on a view-model
        // change.
        if ((dirtyFlags and 0x2L) != 0L) {
            mboundView0.setOnClickListener(clickListener)
        }
    }

    override fun i(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun k() {
        synchronized(this) { mDirtyFlags = 0x2L }
        p()
    }

    /**
     * Always false, so a change to an observed field never marks this row dirty.
     */
    override fun n(localFieldId: Int, fieldId: Int, sender: Any?): Boolean {
        return false
    }

    override fun w(variableId: Int, variable: Any?): Boolean {
        var z = true
        if (6 == variableId) {
            viewModel = variable as ViaLokalnetzItem?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(6)
            p()
        } else {
            z = false
        }
        return z
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.separator, 2)
        }
    }
}
