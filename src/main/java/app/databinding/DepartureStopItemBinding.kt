/*
 * Binds one of two list-row layouts to its data: a departure-board stop row fed by a
 * DepartureBoardViewModel, or a traveller ticket row fed by a TravellerTicketViewModel. The
 * constructor that runs decides which one, once. Setters and LiveData change callbacks only OR
 * bits into mDirtyFlags under the binding's lock and then call requestRebind. executeBindings
 * later takes and clears those bits in one step and writes only the values whose bits are set. The
 * two variants reuse the same fields for different types, so every cast is safe only after
 * layoutVariant has been checked.
 */
package app.databinding

import androidx.lifecycle.MutableLiveData as y0_2
import androidx.lifecycle.MutableLiveData as t0_2
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent as f_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.ClickListener
import callback.ClickHandler
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketViewModel
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import app.ui.support.UiHelpers

// Two layouts share this binding; layoutVariant selects which one is bound.
class DepartureStopItemBinding : ViewDataBinding, ClickHandler {

    // Variant 0: the DepartureBoardViewModel; variant 1: the title TextView.
    @JvmField
    var viewModel: Any? = null

    // Variant 0: the ClickListener; variant 1: the TravellerTicketViewModel.
    @JvmField
    var clickListener: Any? = null

    /**
     * Pending-change bits, always read and written under synchronized(this). In variant 0, 0x1
     * means accessibilityEnabled changed, 0x2 means accessibilityLabel changed, 0x4 means a view
     * model was set and 0x8 means full invalidation. In variant 1, 0x1 means a view model was set
     * and 0x2 means full invalidation.
     */
    @JvmField
    var mDirtyFlags = 0L

    /**
     * Fixed by the constructor: 1 for the one that takes views, 0 for the one that takes only the
     * root. Every override branches on it.
     */
    @JvmField
    val layoutVariant: Int

    @JvmField
    val labelView: TextView

    @JvmField
    val iconView: ImageView

    /**
     * Variant 1 receives its views directly, so nothing is untagged here. mDirtyFlags stays 0
     * until setVariable or invalidateAll marks it.
     */
    constructor(bindingComponent: f_2?, root: View, iconView: ImageView, labelView: TextView, viewModel: TextView) : super(0, root, bindingComponent) {
        layoutVariant = 1
        this.iconView = iconView
        this.labelView = labelView
        this.viewModel = viewModel
    }


    constructor(root: View) : super(2, root, null) {
        layoutVariant = 0
        // The casts below expect the returned array in the order 0 root ConstraintLayout, 1 label,
        // 2 icon.
        val bindings = ViewDataBinding.m(root, 3, null, null)
        mDirtyFlags = -1L
        (bindings[0] as ConstraintLayout).tag = null
        this.labelView = (bindings[1] as TextView)
        this.labelView.tag = null
        this.iconView = (bindings[2] as ImageView)
        this.iconView.tag = null
        setRootTag(root)
        // The binding passes itself as the ClickHandler with source id 1. executeBindings attaches
        // this listener to the label.
        clickListener = ClickListener(this, 1)
        // Replaces the initial -1 with 0x8 and schedules the first full bind.
        invalidateAll()
    }

    /**
     * A click copies this row's transportElement into the view model's filterTransport. With no
     * view model bound, the click does nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        (viewModel as DepartureBoardViewModel?)?.let {
            it.filterTransport.set(it.transportElement)
        }
    }

    override fun executeBindings() {
        when (layoutVariant) {
            0 -> {
                var dirtyFlags: Long
                // The bits are taken and cleared in one step, so a change that arrives during
                // binding sets fresh bits and triggers another pass instead of being lost.
                synchronized(this) {
                    dirtyFlags = mDirtyFlags
                    mDirtyFlags = 0
                }
                val departureBoardViewModel = viewModel as DepartureBoardViewModel?
                var backgroundValue: Drawable? = null;
                var colorValue = 0;
                var boolValue: Boolean
                var transportNameValue: String? = null;
                var labelValue: String? = null
                var visibility = 0;
                // Each mask groups the causes that affect a set of views: 0xd is
                // accessibilityEnabled, model or full; 0xc is model or full; 0xe is label, model
                // or full. Example: flags 0x2 (only the label LiveData changed) passes 0xe but not
                // 0xd or 0xc, so only contentDescription is rewritten.
                if (dirtyFlags and 0xfL != 0L) {
                    if (dirtyFlags and 0xdL != 0L) {
                        val accessibilityEnabled = departureBoardViewModel?.accessibilityEnabled
                        // Registering under local id 0 sends later changes of this LiveData to n
                        // with localFieldId 0. A null view model passes null here.
                        updateLiveDataRegistration(0, accessibilityEnabled)
                        // safeUnbox turns a missing LiveData or a null value into false.
                        boolValue = safeUnbox(accessibilityEnabled?.value as Boolean?)
                        if (dirtyFlags and 0xdL != 0L) {
                            dirtyFlags =
                                    if (boolValue) dirtyFlags or 0x20L
                                    else dirtyFlags or 0x10L
                        }
                        // The icon is GONE (0x8) while accessibility is enabled and VISIBLE (0)
                        // otherwise.
                        visibility = if (boolValue) 0x8 else 0x0
                    }
                    if (dirtyFlags and 0xcL != 0L) {
                        val viewModelTransportElement = departureBoardViewModel?.transportElement
                        // With no view model or no element, the label gets a null background, null
                        // text and color 0.
                        if (viewModelTransportElement != null) {
                            transportNameValue = viewModelTransportElement.transportName
                            colorValue = viewModelTransportElement.transportNameColor
                            backgroundValue = viewModelTransportElement.transportNameBackground
                        }
                    }
                    if (dirtyFlags and 0xeL != 0L) {
                        val accessibilityLabel = departureBoardViewModel?.accessibilityLabel
                        // Local id 1 routes later label changes to
                        // onChangeViewModelAccessibilityLabel through n.
                        updateLiveDataRegistration(1, accessibilityLabel)
                        labelValue =
                                if (accessibilityLabel != null) accessibilityLabel.value as String? else null
                    }
                }
                if (dirtyFlags and 0xcL != 0L) {
                    labelView.background = backgroundValue
                    TextViewBindingAdapter.setText(labelView, transportNameValue)
                    labelView.setTextColor(colorValue)
                }

                // Runs only on full invalidation, which the constructor triggers, so the listener
                // is attached at creation.
                if (dirtyFlags and 0x8L != 0L) labelView.setOnClickListener(clickListener as ClickListener?)

                if (dirtyFlags and 0xeL != 0L) {
                    // The content description is written only when the platform API level is at
                    // least 4.
                    if (android.os.Build.VERSION.SDK_INT >= 0x4)
                        labelView.contentDescription = labelValue
                }

                if (dirtyFlags and 0xdL != 0L) iconView.setVisibility(visibility)

                return
            }
            else -> {
                var dirtyFlags: Long = 0
                synchronized(this) {
                    dirtyFlags = mDirtyFlags
                    mDirtyFlags = 0
                }
                // Variant 1 keeps its model in clickListener and its title TextView in viewModel.
                val clickTicketViewModel = clickListener as TravellerTicketViewModel?
                var iconVisibility = 0x0
                var labelValue: String? = null
                var micrositeValue: String? = null
                val changedFlags = dirtyFlags and 0x3L
                // 0x3 covers a model being set (0x1) or full invalidation (0x2). With neither bit
                // set, nothing is computed or written.
                if (changedFlags != 0L) {
                    var receiveOnSwisspassOffer = false
                    clickTicketViewModel?.run {
                        // A null subtitle fills the price_with_currency template with
                        // formatCoordinate(0x1f, 0). Otherwise the subtitle itself fills the
                        // template.
                        if (this.subtitle == null) labelValue = UiHelpers.requireAppContext().getString(R.string.price_with_currency, formatCoordinate(0x1f, 0))
                        else labelValue = UiHelpers.requireAppContext().getString(R.string.price_with_currency, this.subtitle)
                        micrositeValue = this.title
                        receiveOnSwisspassOffer = this.receiveOnSwisspassOffer
                    }
                    if (changedFlags != 0L) dirtyFlags = if (receiveOnSwisspassOffer) dirtyFlags or 0x8L else dirtyFlags or 0x4L
                    // The icon is visible only when receiveOnSwisspassOffer is true, and GONE
                    // otherwise. With no model bound, the flag stays false, so the icon is hidden
                    // and both texts are set to null.
                    if (!receiveOnSwisspassOffer) iconVisibility = 0x8
                }
                if (dirtyFlags and 0x3L != 0L) {
                    iconView.setVisibility(iconVisibility)
                    TextViewBindingAdapter.setText(labelView, labelValue)
                    TextViewBindingAdapter.setText(viewModel as TextView, micrositeValue)
                }

                return
            }
        }
    }

    /**
     * Returns true while any bit is set, checked under the same lock the writers use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            when (layoutVariant) {
                0 -> {
                    if (mDirtyFlags != 0L) return true
                }
                else -> {
                    if (mDirtyFlags != 0L) return true
                }
            }
            return false
        }
    }

    /**
     * Overwrites the bits rather than ORing them. Each variant sets its full-invalidation bit,
     * which every mask in that variant's executeBindings includes.
     */
    override fun invalidateAll() {
        when (layoutVariant) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = 0x8L
                }
                requestRebind()
                return
            }
            else -> {
                synchronized(this) {
                    mDirtyFlags = 0x2L
                }
                requestRebind()
                return
            }
        }
    }

    /**
     * Routes LiveData changes by the local id they were registered under: 0 is
     * accessibilityEnabled and 1 is accessibilityLabel. Variant 1 registers nothing, so it always
     * reports no change.
     */
    override fun n(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (layoutVariant) {
            0 -> {
                when (localFieldId) {
                    0 -> return onChangeViewModelAccessibilityEnabled((`object` as y0_2<*>?), fieldId)
                    1 -> return onChangeViewModelAccessibilityLabel((`object` as t0_2<*>?), fieldId)
                }
                return false
            }
            else -> return false
        }
    }

    private fun onChangeViewModelAccessibilityEnabled(viewModelAccessibilityEnabled: y0_2<*>?, fieldId: Int): Boolean {
        // Only fieldId 0 marks the binding dirty and returns true. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelAccessibilityLabel(viewModelAccessibilityLabel: t0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    // Variable id 6 is the bound view model of both layouts.
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        var res: Boolean
        // Only id 6 is accepted. Variant 0 stores it and marks 0x4; variant 1 marks 0x1. Both bits
        // are the variant's model bit. Any other id returns false and changes nothing.
        when (layoutVariant) {
            0 -> {
                res = false
                if (6 == variableId) {
                    res = true
                    viewModel = variableValue as DepartureBoardViewModel?
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    // Observers of property 6 are told first, then executeBindings is scheduled.
                    notifyPropertyChanged(6)
                    requestRebind()
                }
                return res
            }
            else -> {
                res = false
                if (6 == variableId) {
                    res = true
                    clickListener = variableValue as TravellerTicketViewModel?
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    notifyPropertyChanged(6)
                    requestRebind()
                }
                return res
            }
        }
    }
}
