/*
 * Binds the requirements screen to its CicoRequirementsViewModel: loading, status validity, status
 * text, continue permission, payment method, the switch value and an info text each drive one
 * group of views. Each observed field is registered at an index from 0 to 6, and n turns a change
 * at that index into the matching dirty bit; setViewModel raises 0x80 and invalidateAll raises
 * 0x100. executeBindings takes and clears the bits under a lock, recomputes only the values whose
 * masks are hit, and then writes them to views reached through the base class and the getters
 * above. The view model's fields are read through the private extension properties at the end.
 */
package app.databinding

import dialogs.DialogUtils as CheckedBindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.cico.CicoRequirementsViewModel
import ch.mnc.zvv.oneapp.compose.components.drawLogo as PaymentMethodStyleIcon
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PaymentMethod
import app.util3.RenderAdapter

class OnboardingCicoActivityBinding : CicoRequirementsBinding {
    /**
     * Passed with the id 12 to the permission switch's listener setup, which runs only on the
     * initial binding (0x100).
     */
    val _systemListener = RenderAdapter(this, 12)

    // Dirty flags: 0x1..0x40 observed view model fields, 0x80 view model, 0x100 initial binding.
    var _viewModelLongValue = -1L
    /**
     * Read from slot 11; its visibility follows the loading value.
     */
    val progressBar: ProgressBar
    /**
     * Read from slot 3; it receives the payment method logo whenever a style is present.
     */
    val composeView: ComposeView
    // The views under the names this binding reads; the base and the layout name them as the screen does.
    private val continueButton get() = root.findViewById<Button>(R.id.continueButton)
    /**
     * This getter, like the continue and info button getters, searches the root on every access
     * instead of keeping a field.
     */
    private val addPaymentMethodButton get() = root.findViewById<Button>(R.id.addPaymentMethodButton)
    private val paymentMethodLayout get() = container
    private val statusActionButton get() = actionButton
    private val statusTextView get() = messageText
    private val statusValidIcon get() = iconView
    private val infoTextView get() = subtitleText
    private val infoButton get() = root.findViewById<Button>(R.id.phoneNumberContainer)
    private val permissionSwitch get() = toggle

    /**
     * The base receives slots 23 and 1 to 10 without 3; slot 0 is the root layout, and slots 3 and
     * 11 are kept here as the compose view and the progress bar.
     */
    private constructor(root: View, objects: Array<Any?>) : super(null, root, objects[23] as TextView?, objects[10] as Button?, objects[1] as Button?, objects[2] as LinearLayout?, objects[8] as Button?, objects[7] as TextView?, objects[6] as ImageView?, objects[5] as TextView?, objects[4] as Button?, objects[9] as SwitchCompat?) {
        // Every bound view has its tag reset to null; then setRootTag tags the root and
        // invalidateAll schedules the full first pass.
        continueButton.tag = null
        (objects[0] as CoordinatorLayout?)!!.tag = null
        progressBar = objects[11] as ProgressBar
        progressBar.tag = null
        composeView = objects[3] as ComposeView
        composeView.tag = null
        addPaymentMethodButton.tag = null
        paymentMethodLayout.tag = null
        statusActionButton.tag = null
        statusTextView.tag = null
        statusValidIcon.tag = null
        infoTextView.tag = null
        infoButton.tag = null
        permissionSwitch.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * The count 24 covers slots 0 to 23, and the companion map fills the last twelve of them.
     */
    constructor(root: View) : this(root, ViewDataBinding.m(root, 24, null, _canvasViewBinding))

    /**
     * The snapshot is taken and cleared in one lock, so a field change arriving during the pass
     * stays pending for the next one.
     */
    override fun executeBindings() {
        var tempValue: Long
        synchronized(this) {
            tempValue = _viewModelLongValue
            _viewModelLongValue = 0L
        }
        val model = viewModel
        var progressVisibility = 0
        var statusIconVisibility = 0
        var statusTextColor = 0
        var paymentMethodStyle: PaymentMethod.Style? = null
        var addPaymentMethodVisibility = 0
        var paymentMethodVisibility = 0
        var infoText: String? = null
        var infoTextVisibility = 0
        var statusButtonVisibility = 0
        var canContinue = false
        var statusText: String? = null
        var permissionChecked = false
        var infoButtonVisibility = 0

        // Each mask is one field bit plus 0x180 (view model and initial binding), so a new view
        // model or invalidateAll recomputes every group. A single changed field recomputes only
        // its own group; for example, a loading change leaves 0x1, which hits only 0x181.
        if ((tempValue and 0x1ffL) != 0L) {
            if ((tempValue and 0x181L) != 0L) {
                val isLoading = model?.isLoading
                updateRegistration(0, isLoading)
                // safeUnbox turns a missing model or value into false, so the progress bar is then
                // GONE (8) rather than VISIBLE (0).
                val loading = ViewDataBinding.safeUnbox(isLoading?.get() as Boolean?)
                tempValue = tempValue or if (loading) 16777216L else 8388608L
                progressVisibility = if (loading) 0 else 8
            }
            if ((tempValue and 0x182L) != 0L) {
                val isStatusValid = model?.isStatusValid
                updateRegistration(1, isStatusValid)
                val valid = ViewDataBinding.safeUnbox(isStatusValid?.get() as Boolean?)
                tempValue = tempValue or if (valid) 1310720L else 655360L
                statusIconVisibility = if (valid) 0 else 8
                // The color resource chosen here is textColor when valid and validityInvalid
                // otherwise; the value derived from it becomes the status text's color in the
                // write step.
                statusTextColor = ViewDataBinding.f(if (valid) R.color.textColor else R.color.validityInvalid, statusTextView)
                tempValue = tempValue or if (!valid) 16384L else 8192L
                // The action button is the inverse of the valid icon and is shown only while the
                // status is invalid.
                statusButtonVisibility = if (!valid) 0 else 8
            }
            if ((tempValue and 0x184L) != 0L) {
                val statusTextField = model?.statusText
                updateRegistration(2, statusTextField)
                statusText = statusTextField?.get() as String?
            }
            if ((tempValue and 0x188L) != 0L) {
                val canContinueField = model?.canContinue
                updateRegistration(3, canContinueField)
                // A null value unboxes to false, so the continue button stays disabled until the
                // field holds true.
                canContinue = ViewDataBinding.safeUnbox(canContinueField?.get() as Boolean?)
            }
            if ((tempValue and 0x190L) != 0L) {
                val paymentMethodField = model?.paymentMethod
                updateRegistration(4, paymentMethodField)
                val method = paymentMethodField?.get() as PaymentMethod?
                paymentMethodStyle = method?.paymentMethodStyle
                // A missing method and a method without a style are treated alike: the add button
                // shows and the payment layout is gone. With a style present, the two swap.
                val noStyle = paymentMethodStyle == null
                val hasStyle = paymentMethodStyle != null
                tempValue = tempValue or if (noStyle) 4096L else 2048L
                tempValue = tempValue or if (hasStyle) 65536L else 32768L
                addPaymentMethodVisibility = if (noStyle) 0 else 8
                paymentMethodVisibility = if (hasStyle) 0 else 8
            }
            if ((tempValue and 0x1a0L) != 0L) {
                val permissionField = model?.isPermissionEnabled
                updateRegistration(5, permissionField)
                // Unlike the other booleans, this one falls back to false through the elvis
                // operator rather than through safeUnbox.
                permissionChecked = permissionField?.get() ?: false
            }
            if ((tempValue and 0x1c0L) != 0L) {
                val infoTextField = model?.infoText
                updateRegistration(6, infoTextField)
                infoText = infoTextField?.get() as String?
                val noInfo = infoText == null
                tempValue = tempValue or if (noInfo) 4195328L else 2097664L
                infoTextVisibility = if (noInfo) 8 else 0
                infoButtonVisibility = if (noInfo) 0 else 8
            }
        }
        if ((tempValue and 0x188L) != 0L) {
            continueButton.isEnabled = canContinue
        }
        if ((tempValue and 0x181L) != 0L) {
            progressBar.visibility = progressVisibility
        }
        if ((tempValue and 0x190L) != 0L) {
            val view = composeView
            val style = paymentMethodStyle
            // setContent runs only when a style is present; when the style becomes null, the
            // compose view keeps its earlier content while the payment layout is hidden.
            if (style != null) {
                view.setContent { PaymentMethodStyleIcon(style) }
            }
            addPaymentMethodButton.visibility = addPaymentMethodVisibility
            paymentMethodLayout.visibility = paymentMethodVisibility
        }
        if ((tempValue and 0x182L) != 0L) {
            statusActionButton.visibility = statusButtonVisibility
            statusTextView.setTextColor(statusTextColor)
            statusValidIcon.visibility = statusIconVisibility
        }
        if ((tempValue and 0x184L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(statusTextView, statusText)
        }
        if ((tempValue and 0x1c0L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(infoTextView, infoText)
            infoTextView.visibility = infoTextVisibility
            infoButton.visibility = infoButtonVisibility
        }
        if ((tempValue and 0x1a0L) != 0L) {
            CheckedBindingAdapters.setChecked(permissionSwitch, permissionChecked)
        }
        // The switch listeners are attached once, because only invalidateAll raises 0x100.
        if ((tempValue and 0x100L) != 0L) {
            CheckedBindingAdapters.setListeners(permissionSwitch, null, _systemListener)
        }
    }

    /**
     * Returns true while any bit from a field, the view model or the initial binding is still
     * pending.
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
        // 0x100 alone hits every mask, so this forces a full pass; the constructor calls it once.
        synchronized(this) { _viewModelLongValue = 256L }
        requestRebind()
    }

    /**
     * Registration index k maps to bit 1 shl k for k from 0 to 6, and only fieldId 0 marks
     * anything; for example, index 4, the payment method, sets 0x10.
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
            2 -> if (fieldId == 0) {
                synchronized(this) { _viewModelLongValue = _viewModelLongValue or 4L }
                return true
            }
            3 -> if (fieldId == 0) {
                synchronized(this) { _viewModelLongValue = _viewModelLongValue or 8L }
                return true
            }
            4 -> if (fieldId == 0) {
                synchronized(this) { _viewModelLongValue = _viewModelLongValue or 0x10L }
                return true
            }
            5 -> if (fieldId == 0) {
                synchronized(this) { _viewModelLongValue = _viewModelLongValue or 0x20L }
                return true
            }
            6 -> if (fieldId == 0) {
                synchronized(this) { _viewModelLongValue = _viewModelLongValue or 0x40L }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Variable id 6 is the view model; any other id is refused with false.
        if (6 == variableId) {
            setViewModel(variable as CicoRequirementsViewModel?)
            return true
        }
        return false
    }

    /**
     * Bit 0x80 is part of every field mask, so a new view model rebinds each group and registers
     * each field again against the new model.
     */
    override fun setViewModel(viewModel: CicoRequirementsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { _viewModelLongValue = _viewModelLongValue or 0x80L }
        notifyPropertyChanged(6)
        requestRebind()
    }

    companion object {
        @JvmField
        val _canvasViewBinding = SparseIntArray()

        init {
            // Twelve layout ids fill slots 12 to 23; acceptTermsTextView at 23 becomes the first
            // view handed to the base.
            _canvasViewBinding.put(R.id.fake_actionbar, 12)
            _canvasViewBinding.put(R.id.bluePart, 13)
            _canvasViewBinding.put(R.id.useLoginSubtitleText, 14)
            _canvasViewBinding.put(R.id.cicoDescription, 15)
            _canvasViewBinding.put(R.id.separator, 16)
            _canvasViewBinding.put(R.id.paymentLabel, 17)
            _canvasViewBinding.put(R.id.phoneNumberLabel, 18)
            _canvasViewBinding.put(R.id.phoneNumberContainer, 19)
            _canvasViewBinding.put(R.id.divider, 20)
            _canvasViewBinding.put(R.id.permissiontitle, 21)
            _canvasViewBinding.put(R.id.divider1, 22)
            _canvasViewBinding.put(R.id.acceptTermsTextView, 23)
        }
    }
}

// The requirement states under the names this binding reads, taken from CicoRequirementsViewModel.
private val CicoRequirementsViewModel.isLoading get() = loadingField
/**
 * These getters only rename: each returns the view model's own field, so the binding registers
 * those same objects.
 */
private val CicoRequirementsViewModel.isStatusValid get() = actionBinding
private val CicoRequirementsViewModel.statusText get() = stateBinding
private val CicoRequirementsViewModel.canContinue get() = requirementsBinding
private val CicoRequirementsViewModel.paymentMethod get() = termsAcceptedField
private val CicoRequirementsViewModel.isPermissionEnabled get() = acceptTerms
private val CicoRequirementsViewModel.infoText get() = termsStatusField
