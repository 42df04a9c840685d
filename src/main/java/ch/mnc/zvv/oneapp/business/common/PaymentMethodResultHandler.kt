package ch.mnc.zvv.oneapp.business.common

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ch.mnc.zvv.oneapp.models.PaymentMethod

/**
 * Invoked when a payment method is selected
 *
 * Passes the payment method back as a fragment result to waiting activities.
 * Dismisses the bottom sheet.
 */
internal class PaymentMethodResultHandler(
    private val fragment: PaymentMethodOptionsFragment,
    private val kind: Int,
) : (PaymentMethod?) -> Unit {
    override fun invoke(paymentMethod: PaymentMethod?) {
        when (kind) {
            0 -> {
                // Kind 0 requires a method. A null throws here, before any result is set or the
                // sheet is dismissed.
                val bundle = bundleOf("BUNDLE_PAYMENT_METHOD" to paymentMethod!!)
                fragment.setFragmentResult("REQUEST_PAYMENT_METHOD", bundle)
                fragment.dismiss()
            }

            else -> {
                // Other kinds pass the method through even when null, so the receiver must handle
                // a missing method.
                fragment.setFragmentResult(
                    "REQUEST_PAYMENT_METHOD",
                    bundleOf("BUNDLE_PAYMENT_METHOD" to paymentMethod)
                )
                fragment.dismiss()
            }
        }
    }
}
