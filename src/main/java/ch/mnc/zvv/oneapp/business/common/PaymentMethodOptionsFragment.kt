/*
 * Shows payment methods in a bottom sheet backed by a PaymentMethodsViewModel built from hasCoupon
 * and isPreselected. When a payment method is passed in, it is added to the view model in the view
 * model's scope as the view is created. Values emitted by paymentMethodsLiveData reach the
 * onPicked callback that show sets before the sheet is displayed. The action button only dismisses
 * the sheet.
 */
package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseBindingBottomSheetFragment
import ch.mnc.zvv.oneapp.business.abos.FunctionDelegateObserver
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PaymentMethod
import app.databinding.ScrollableContentBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaymentMethodOptionsFragment(
    private val paymentMethod: PaymentMethod? = null,
    private val isPreselected: Boolean = false,
    private val hasCoupon: Boolean = true
) : BaseBindingBottomSheetFragment<ScrollableContentBinding>() {

    companion object {
        /**
         * Opens the sheet; the callback receives the payment method that the sheet reports as a
         * Result.Success. The basket and credit rows and an adapter factory are not part of this sheet.
         */
        fun show(
            activity: androidx.fragment.app.FragmentActivity,
            showBasket: Boolean,
            showCredit: Boolean,
            callback: (Any?) -> Unit,
            adapterFactory: Any?
        ) {
            // Only showCredit is forwarded, as hasCoupon; paymentMethod stays null and
            // isPreselected false, so no method is added when the view is created.
            val fragment = PaymentMethodOptionsFragment(hasCoupon = showCredit)
            // Set before show so the callback is in place when onCreateView starts observing.
            fragment.onPicked = callback
            fragment.show(activity.supportFragmentManager, PaymentMethodOptionsFragment::class.java.simpleName)
        }
    }

    private var onPicked: ((Any?) -> Unit)? = null

    /**
     * Koin passes hasCoupon then isPreselected as the view model's parameters; the delegate
     * resolves the view model on first access.
     */
    private val viewModel by viewModel<PaymentMethodsViewModel> { parametersOf(hasCoupon, isPreselected) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate<ScrollableContentBinding?>(
            inflater, R.layout.product_options_payment_methods_fragment, container, false
        )

        // Runs in viewModelScope, so the add continues independently of this view's lifecycle.
        paymentMethod?.let {
            viewModel.viewModelScope.launch {
                PaymentMethodAdder(viewModel, it).add()
            }
        }

        binding?.commonViewModel = viewModel

        binding?.actionButton?.setOnClickListener {

            dismiss()
        }

        // A Result.Success hands its value to the callback and closes the sheet, while a bare
        // PaymentMethod is handed over with the sheet left open.
        viewModel.paymentMethodsLiveData.observe(viewLifecycleOwner) { result ->

            if (result is Result.Success) {
                onPicked?.invoke(result.value)
                dismiss()
            } else if (result is PaymentMethod) {
                onPicked?.invoke(result)
            }
        }
        // A chosen row hands its method back to the order as the fragment result, and closes the sheet.
        viewModel.paymentMethodsLiveData.observe(viewLifecycleOwner, FunctionDelegateObserver(PaymentMethodResultHandler(this, 0) as (Any?) -> Any?, 3))
        return binding?.root
    }
}
