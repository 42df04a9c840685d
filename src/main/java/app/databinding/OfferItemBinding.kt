/*
 * Binds one offer row's views to the OfferReservationState held in item, and turns the row's two
 * clicks back into state changes. Setters and observer callbacks only raise bits in
 * _viewModelLongValue and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock, then refreshes just the view groups whose masks they hit. The state's two
 * observed values are registered as local fields 0 and 1, so n can mark them dirty when they
 * change. Clicks arrive in _internalCallbackOnClick, which reads the same item and can write the
 * checked value, and that change flows back through n into executeBindings.
 */
package app.databinding

import dialogs.DialogUtils as CheckedBindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import core.ContextProvider as AppContextProvider
import callback.ClickHandler
import callback.ClickListener
import ch.mnc.zvv.oneapp.business.tickets.OfferReservationState
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import app.util3.RenderAdapter

class OfferItemBinding : OfferItemBindingBase, ClickHandler {
    /**
     * Passed with the id 13 to the checkbox's listener setup, which runs only on the initial
     * binding (bit 0x8).
     */
    val _systemRenderCallback = RenderAdapter(this, 13)

    // Dirty flags: 0x1 checked state, 0x2 enabled state, 0x4 item, 0x8 initial binding.
    var _viewModelLongValue = -1L
    /**
     * Kept as a field because executeBindings sets its enabled flag and hands it the id-1
     * listener; it is read from slot 1 of the view array.
     */
    val clickContainer: ConstraintLayout
    /**
     * Listener id 1 is given, together with the enabled flag, to the container in executeBindings;
     * its clicks reach the else branch of _internalCallbackOnClick.
     */
    val _systemListener: ClickListener
    /**
     * Listener id 2 is set on infoButton during the initial binding, and its clicks call the
     * item's listener callback.
     */
    val _viewModelClickHandler: ClickListener

    /**
     * The base receives seven of the slots 2 to 8; slot 0 is the root layout and slot 1 the click
     * container, and neither of these is passed to the base.
     */
    private constructor(view: View, objects: Array<Any?>) : super(null, view, objects[6] as TextView?, objects[4] as ImageView?, objects[5] as TextView?, objects[7] as TextView?, objects[2] as AppCompatCheckBox?, objects[3] as TextView?, objects[8] as TextView?) {
        // Every bound view, including the root layout, has its tag reset to null before setRootTag
        // gives the root its own tag.
        descriptionView.tag = null
        infoButton.tag = null
        hintView.tag = null
        (objects[0] as LinearLayout?)!!.tag = null
        clickContainer = objects[1] as ConstraintLayout
        clickContainer.tag = null
        noteView.tag = null
        selectionCheckBox.tag = null
        titleView.tag = null
        priceView.tag = null
        setRootTag(view)
        // The listeners exist before invalidateAll, so the first executeBindings, which attaches
        // them, always finds them set.
        _systemListener = ClickListener(this, 1)
        _viewModelClickHandler = ClickListener(this, 2)
        // invalidateAll replaces the starting -1 with 0x8, and 0x8 still hits every mask in
        // executeBindings, so the first pass binds everything.
        invalidateAll()
    }

    /**
     * The count 10 and the companion map are passed with the root, and the private constructor
     * reads the resulting array by slot.
     */
    constructor(view: View) : this(view, ViewDataBinding.m(view, 10, null, _canvasViewBinding))

    /**
     * Dispatches by listener id, 1 for the container and 2 for the info button; any other id or a
     * null item does nothing.
     */
    override fun _internalCallbackOnClick(viewId: Int, view: View) {
        if (viewId != 1) {
            if (viewId == 2) {
                val state = item as OfferReservationState?
                if (state != null) {
                    state.listener?.invoke()
                    return
                }
            }
        } else {
            val state = item as OfferReservationState?
            if (state != null && state.optionalSeatReservationState.value == true) {
                val checkedState = state.mandatorySeatReservationState
                // A null value counts as false, so the sequence runs null to true to false. This
                // value is registered as local field 0, so the write reaches n, which raises bit
                // 0x1 for the checkbox.
                val value = checkedState.value as Boolean?
                checkedState.value = !(value ?: false)
            }
        }
    }

    /**
     * The pending bits are read and cleared inside one lock, so a change arriving while views are
     * being set stays pending for the next pass.
     */
    override fun executeBindings() {
        var visibility: Long
        synchronized(this) {
            visibility = _viewModelLongValue
            _viewModelLongValue = 0L
        }
        val state = item as OfferReservationState?
        var title: String? = null
        var price: String? = null
        var description: String? = null
        var checkBoxVisibility = 0
        var noteVisibility = 0
        var hintVisibility = 0
        var descriptionVisibility = 0
        var checked = false
        var enabled = false

        // 0xc (item or initial) recomputes texts and visibilities, 0xd (checked, item or initial)
        // the checkbox state, and 0xe (enabled, item or initial) the enabled state; for example, a
        // lone checked change (0x1) reaches only the 0xd blocks.
        if ((visibility and 0xfL) != 0L) {
            if ((visibility and 0xcL) != 0L) {
                var selectable = false
                var showNote = false
                var showHint = false
                // With a null item the strings stay null and all three flags stay false, so the
                // checkbox is invisible, the note and hint are gone, and the description stays
                // visible with no text.
                if (state != null) {
                    title = state.headerText
                    val offer = state.offer
                    // A zero price shows the free label; any other price goes through
                    // formatCoordinate with 31 and is inserted into the currency string.
                    price = if (offer.price == 0) {
                        AppContextProvider.getAppContext().getString(R.string.price_free)
                    } else {
                        AppContextProvider.getAppContext().getString(R.string.price_with_currency, formatCoordinate(31, offer.price))
                    }
                    selectable = state.hasSeatsAvailable
                    showNote = state.mandatorySeatReservation
                    showHint = state.noSeatsAvailable
                    description = state.reservationInfoText
                }
                visibility = visibility or if (selectable) 32L else 16L
                visibility = visibility or if (showNote) 2048L else 1024L
                visibility = visibility or if (showHint) 512L else 256L
                // Visibility codes: 0 is VISIBLE, 4 INVISIBLE and 8 GONE, so the checkbox keeps
                // its space when hidden while the note and hint do not.
                checkBoxVisibility = if (selectable) 0 else 4
                noteVisibility = if (showNote) 0 else 8
                hintVisibility = if (showHint) 0 else 8
                // Only a zero-length description hides the view; a null one counts as not empty
                // and stays visible.
                val empty = description?.isEmpty() ?: false
                visibility = visibility or if (empty) 128L else 64L
                descriptionVisibility = if (empty) 8 else 0
            }
            if ((visibility and 0xdL) != 0L) {
                val checkedState = state?.mandatorySeatReservationState
                // Registration index 0 matches the case in n that raises bit 0x1; safeUnbox turns
                // a null value into false.
                updateLiveDataRegistration(0, checkedState)
                checked = ViewDataBinding.safeUnbox(checkedState?.value as Boolean?)
            }
            if ((visibility and 0xeL) != 0L) {
                val enabledState = state?.optionalSeatReservationState
                // Registration index 1 matches the case in n that raises bit 0x2.
                updateLiveDataRegistration(1, enabledState)
                enabled = ViewDataBinding.safeUnbox(enabledState?.value as Boolean?)
            }
        }
        if ((visibility and 0xcL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionView, description)
            descriptionView.visibility = descriptionVisibility
            hintView.visibility = hintVisibility
            noteView.visibility = noteVisibility
            selectionCheckBox.visibility = checkBoxVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, title)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(priceView as TextView?, price)
        }
        // Listeners are attached only on the initial binding; later item changes don't need new
        // ones because the handlers read item at click time.
        if ((visibility and 8L) != 0L) {
            infoButton.setOnClickListener(_viewModelClickHandler)
            CheckedBindingAdapters.setListeners(selectionCheckBox as AppCompatCheckBox, null, _systemRenderCallback)
        }
        // The enabled value drives three things together: the container's enabled flag, the call
        // that receives the container listener with that flag, and the checkbox's enabled flag.
        if ((visibility and 0xeL) != 0L) {
            clickContainer.isEnabled = enabled
            com.ralderel.sdk.core.internal.utils.s.K(clickContainer, _systemListener, enabled)
            selectionCheckBox.isEnabled = enabled
        }
        if ((visibility and 0xdL) != 0L) {
            CheckedBindingAdapters.setChecked(selectionCheckBox as AppCompatCheckBox, checked)
        }
    }

    /**
     * Returns true while any dirty bit is left, including the 0x8 that invalidateAll sets.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (_viewModelLongValue == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { _viewModelLongValue = 8L }
        requestRebind()
    }

    /**
     * A change on observed local field 0 or 1 raises dirty bit 0x1 or 0x2. Only fieldId 0 counts;
     * any other pair returns false and marks nothing.
     */
    override fun n(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        when (localFieldId) {
            0 -> if (fieldId == 0) {
                synchronized(this) { _viewModelLongValue = _viewModelLongValue or 1L }
                return true
            }
            1 -> if (fieldId == 0) {
                synchronized(this) { _viewModelLongValue = _viewModelLongValue or 2L }
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 6 is accepted. It stores the item and raises 0x4, which hits all three item
     * masks, then notifies listeners and asks for a rebind.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (6 == variableId) {
            this.item = variable as OfferReservationState?
            synchronized(this) { _viewModelLongValue = _viewModelLongValue or 4L }
            notifyPropertyChanged(6)
            requestRebind()
            return true
        }
        return false
    }

    companion object {
        @JvmField
        val _canvasViewBinding = SparseIntArray()

        init {
            // contentContainer goes to slot 9, which lies past the slots 0 to 8 that the
            // constructor reads.
            _canvasViewBinding.put(R.id.contentContainer, 9)
        }
    }
}
