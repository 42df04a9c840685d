/*
 * Binds a RefundTicketViewModel to the refund overview layout and an included payment method
 * binding, and refreshes only the view groups whose dirty bits are set. setModel, k and n set bits
 * in mDirtyFlags under the instance lock. c takes and clears those bits in one step, then pushes
 * the model's values to their views in separate masked blocks. Bit 0x10 marks a new model and 0x20
 * a full rebind. Bits 0x01, 0x04 and 0x08 track the observable fields that c reads after calling y
 * with slots 0, 2 and 3. The included binding receives the same lifecycle owner and the model's
 * payment method.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.n1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.r_2
import androidx.lifecycle.k0_2
import androidx.work.impl.w_2
import ch.mnc.zvv.oneapp.business.common.RefundTicketViewModel
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodItemViewModel
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.helpers.TextChangedWatcher
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import me.ibrahimsn.lib.internal.ui.g
import app.ui.support.UiHelpers
import app.dao2.ConnectivityChecker

/**
 * Reads indices 0 to 20 of objects into the base class's view parameters. objects[20] is the
 * included payment method binding, and objects[0] is the root CoordinatorLayout.
 */
class RefundOverviewBinding private constructor(
    view: View,
    objects: Array<Any?>
) : ItemDetailBindingBase(
    null,
    view,
    objects[13] as ConstraintLayout,
    objects[11] as TextView,
    objects[8] as TextView,
    objects[4] as TextView,
    objects[6] as TextView,
    objects[9] as TextView,
    objects[1] as LinearLayout,
    objects[14] as TextView,
    objects[10] as TextView,
    objects[17] as TextInputLayout,
    objects[18] as TextInputEditText,
    objects[15] as AppCompatImageView,
    objects[7] as TextView,
    objects[16] as TextView,
    objects[20] as ProfileBindingBase,
    objects[3] as TextView,
    objects[5] as TextView,
    objects[19] as Button,
    objects[12] as View,
    objects[2] as TextView
) {
    /**
     * Attached to creditInput only in the full-rebind pass (bit 0x20) of c.
     */
    val clickHandler = g(this, 8)
    /**
     * Starts with every bit set. The call to k in init replaces this with 0x20, and 0x20 lies in
     * every mask c tests, so the first pass takes every branch.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Holds the watcher currently on creditInput so c can detach it before attaching the model's
     * next one. Without it, each rebind would leave earlier watchers attached.
     */
    private var boundCreditTextWatcher: TextChangedWatcher? = null

    init {
        creditCardLayout.tag = null
        refundAmountValue.tag = null
        refundDetailValue.tag = null
        deductionValue.tag = null
        feeValue.tag = null
        summaryValue.tag = null
        descriptionContainer.tag = null
        paymentMethodTitle.tag = null
        refundAmountLabel.tag = null
        creditInputLayout.tag = null
        creditInput.tag = null
        paymentMethodIcon.tag = null
        refundDetailLabel.tag = null
        (objects[0] as CoordinatorLayout).tag = null
        paymentMethodLayout.tag = null
        actionBinding?.i = this
        deductionLabel.tag = null
        feeLabel.tag = null
        submitButton.tag = null
        paymentMethodSeparator.tag = null
        footerValue.tag = null
        v(view)
        // Runs after all view fields are set up, so the first binding pass works on fully prepared
        // views.
        k()
    }

    override fun setModel(viewModel: RefundTicketViewModel?) {
        model = viewModel
        // Bit 0x10 makes the next pass re-read every model property. For example, 0x10 and 0x31
        // overlap, so the submit state is refreshed as well.
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
        notifyPropertyChanged(6)
        p()
    }

    override fun c() {
        var dirty: Long
        // The bits are copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirty = mDirtyFlags
            mDirtyFlags = 0L
        }
        val vm = model
        var refundAmountText: String? = null
        var feeText: String? = null
        var contentDescriptionText: String? = null
        var feeVisibility = 0
        var deductionVisibility = 0
        var refundDetailText: String? = null
        var footerText: String? = null
        var summaryText: String? = null
        var creditError: Int? = null
        var creditInputEnabled = false
        var deductionText: String? = null
        var submitEnabled = false
        var refundVisibility = 0
        var paymentMethodVisibility = 0
        var paymentMethod: PaymentMethodItemViewModel? = null
        var creditInputVisibility = 0
        var creditText: String? = null
        var descriptionItems: MyObservableArrayList? = null
        var hintVisibility = 0
        var creditTextWatcher: TextChangedWatcher? = null
        if (dirty and 0x3dL != 0L) {
            // Plain model properties are read only for a new model or a full rebind. With a null
            // model they keep the defaults declared above, and showCreditInput stays false.
            if (dirty and 0x30L != 0L) {
                var showCreditInput = false
                if (vm != null) {
                    paymentMethodVisibility = vm.paymentMethodVisibility
                    feeText = vm.feeText
                    deductionVisibility = vm.deductionVisibility
                    creditTextWatcher = vm.creditTextWatcher
                    feeVisibility = vm.feeVisibility
                    refundAmountText = vm.refundAmountText
                    // The content description comes from passing the credit card label string, ",
                    // " and the payment method's display name to n1_2.j.
                    contentDescriptionText = n1_2.j(
                        UiHelpers.requireAppContext()
                            .getString(R.string.abo_refund_overview_credit_card_label),
                        ", ",
                        vm.paymentMethod.displayName()
                    )
                    deductionText = vm.deductionText
                    descriptionItems = vm.descriptionItems
                    showCreditInput = vm.showCreditInput
                    paymentMethod = vm.paymentMethod
                    creditInputEnabled = vm.creditInputEnabled
                    refundDetailText = vm.refundDetailText
                    summaryText = vm.summaryText
                    refundVisibility = vm.refundVisibility
                    footerText = vm.footerText
                }
                if (dirty and 0x30L != 0L) {
                    dirty = dirty or (if (showCreditInput) 640L else 320L)
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the credit input and submit button show
                // exactly when the hint layout is hidden. For example, showCreditInput true gives
                // 0 for the input and 8 for paymentMethodLayout.
                creditInputVisibility = if (showCreditInput) 0 else 8
                hintVisibility = if (!showCreditInput) 0 else 8
            }
            // Mask 0x31 adds bit 0x01, which n sets when slot 0 changes, so the submit button
            // updates without re-reading the rest of the model. A null field gives false.
            if (dirty and 0x31L != 0L) {
                val submitEnabledField: ObservableBoolean? = vm?.submitEnabled
                y(0, submitEnabledField)
                submitEnabled = submitEnabledField?.get() ?: false
            }
            // Uses slot 2 and bit 0x04. The value is a string resource id, or null when there is
            // no error.
            if (dirty and 0x34L != 0L) {
                val creditErrorField = vm?.creditError
                y(2, creditErrorField)
                creditError = creditErrorField?.get() as Int?
            }
            // Uses slot 3 and bit 0x08. For example, if only the credit text changes, dirty is
            // 0x08: 0x08 and 0x30 share no bits, so the large block is skipped and only
            // creditInput's text is updated.
            if (dirty and 0x38L != 0L) {
                val creditTextField = vm?.creditText
                y(3, creditTextField)
                creditText = creditTextField?.get() as String?
            }
        }
        if (dirty and 0x30L != 0L) {
            if (r_2.n >= 4) {
                creditCardLayout.contentDescription = contentDescriptionText
            }
            w_2.N(refundAmountValue, refundAmountText)
            refundAmountValue.visibility = refundVisibility
            w_2.N(refundDetailValue, refundDetailText)
            refundDetailValue.visibility = refundVisibility
            w_2.N(deductionValue, deductionText)
            deductionValue.visibility = deductionVisibility
            w_2.N(feeValue, feeText)
            feeValue.visibility = feeVisibility
            w_2.N(summaryValue, summaryText)
            descriptionContainer.observeChildViews(descriptionItems, R.layout.description_item)
            paymentMethodTitle.visibility = paymentMethodVisibility
            refundAmountLabel.visibility = refundVisibility
            creditInputLayout.isEnabled = creditInputEnabled
            creditInputLayout.visibility = creditInputVisibility
            // The old watcher is swapped for the new one, so at most the latest model's watcher
            // listens to creditInput.
            boundCreditTextWatcher?.let { creditInput.removeTextChangedListener(it) }
            creditInput.addTextChangedListener(creditTextWatcher)
            boundCreditTextWatcher = creditTextWatcher
            paymentMethodIcon.visibility = paymentMethodVisibility
            refundDetailLabel.visibility = refundVisibility
            paymentMethodLayout.visibility = hintVisibility
            // The included binding's view d and its profile follow the same payment method
            // visibility and item as the local payment method views.
            actionBinding.d.visibility = paymentMethodVisibility
            actionBinding.setProfile(paymentMethod)
            deductionLabel.visibility = deductionVisibility
            feeLabel.visibility = feeVisibility
            submitButton.visibility = creditInputVisibility
            paymentMethodSeparator.visibility = paymentMethodVisibility
            w_2.N(footerValue, footerText)
        }
        if (dirty and 0x34L != 0L) {
            val layout = creditInputLayout
            // The resource id is resolved with the layout's own context, and null removes any
            // shown error.
            layout.error = if (creditError != null)
                layout.context.getString(creditError) else
                null
        }
        if (dirty and 0x38L != 0L) {
            w_2.N(creditInput, creditText)
        }
        // Runs only on a full rebind, so the handler is attached once rather than on every model
        // change.
        if (dirty and 0x20L != 0L) {
            w_2.O(
                creditInput,
                clickHandler
            )
        }
        if (dirty and 0x31L != 0L) {
            submitButton.isEnabled = submitEnabled
        }
        actionBinding.d()
    }

    /**
     * Returns true while this binding has bits pending; otherwise it returns what
     * actionBinding.i() reports.
     */
    override fun i(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return actionBinding.i()
    }

    /**
     * Overwrites the flags with 0x20 instead of adding to them, then passes the same reset to the
     * included binding before calling p.
     */
    override fun k() {
        synchronized(this) { mDirtyFlags = 0x20L }
        actionBinding.k()
        p()
    }

    /**
     * Maps slot n (0 to 3) with bit 0 to dirty bit 1 shl n; for example, slot 2 sets 0x04. Any
     * other slot or bit sets nothing and returns false.
     */
    override fun n(field: Int, bit: Int, obj: Any?): Boolean {
        when (field) {
            0 ->
                if (bit == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x01L }
                    return true
                }
            1 ->
                if (bit == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x02L }
                    return true
                }
            2 ->
                if (bit == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x04L }
                    return true
                }
            3 ->
                if (bit == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x08L }
                    return true
                }
        }
        return false
    }

    override fun u(owner: k0_2?) {
        super.u(owner)
        // Forwards the owner so the included binding uses the same lifecycle owner as this one.
        actionBinding.u(owner)
    }

    override fun w(variableId: Int, value: Any?): Boolean {
        // Variable id 6 is the only one accepted, and it is routed through setModel.
        if (6 == variableId) {
            setModel(value as RefundTicketViewModel?)
            return true
        }
        return false
    }

    companion object {
        /**
         * The size 25 matches the slot count the constructor passes. The payment_method include
         * sits at slot 20, which the primary constructor casts to ProfileBindingBase.
         */
        val INCLUDES =
            ConnectivityChecker(25).apply {
                setArrays(
                    13,
                    intArrayOf(20),
                    intArrayOf(R.layout.payment_method),
                    arrayOf("payment_method")
                )
            }
        /**
         * Maps these ids to slots 21 to 24, past every index the primary constructor reads, so
         * these views are not kept as fields.
         */
        val VIEW_IDS = SparseIntArray().apply {
            put(R.ViewIds.fake_actionbar, 21)
            put(R.ViewIds.mainCard, 22)
            put(R.ViewIds.creditLabelTextView, 23)
            put(R.ViewIds.separator2, 24)
        }
    }

    constructor(view: View) : this(
        view,
        r_2.m(view, 25, INCLUDES, VIEW_IDS)
    )
}
