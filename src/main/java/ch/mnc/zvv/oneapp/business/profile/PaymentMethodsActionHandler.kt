/*
 * Passes a callback value to a PaymentMethodsActivity action chosen by the fixed index. Index 0
 * adds a method and ignores the value, 1 deletes, and any other index selects.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.models.PaymentMethod
import kotlinx.coroutines.launch

class PaymentMethodsActionHandler(private val activity: PaymentMethodsActivity, private val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        var i = index
        when (i) {
            0 -> {
                activity.addPaymentMethod()
            }
            1 -> {
                // A value that is not a PaymentMethod makes this cast throw. The work runs in
                // lifecycleScope, which is cancelled when the activity is destroyed.
                val method = value as PaymentMethod
                activity.lifecycleScope.launch { activity.deletePaymentMethod(method) }
            }
            else -> {
                val method = value as PaymentMethod
                activity.lifecycleScope.launch { activity.selectPaymentMethod(method) }
            }
        }
    }
}
