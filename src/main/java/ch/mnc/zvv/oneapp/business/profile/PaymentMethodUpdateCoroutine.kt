package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PaymentMethod
import dialogs.DialogUtils

internal suspend inline fun PaymentMethodsActivity.paymentMethodUpdateCoroutine(method: PaymentMethod) {
    val vm = viewModel
    // Reload first so that otherMethods reflects the updated list.
    vm.reloadPaymentMethods(false)
    // With no other methods besides the updated one there is nothing to choose between, so the
    // selection is refreshed directly.
    val notifyCico = vm.otherMethods.size <= 1

    if (notifyCico) {
        cicoService.value.refreshSelectedPaymentMethod()
    } else {
        // Methods not allowed for purchase get no prompt and no refresh. Yes runs
        // PaymentMethodAction 0; no runs invoker 22.
        val allowedForPurchase = vm.isAllowedForPurchase(method)
        if (allowedForPurchase) {
            DialogUtils.showConfirmDialog(
                this,
                R.string.settings_payment_methods_new_ask_update_cico,
                R.string.popup_yes_button,
                PaymentMethodAction(this, method, 0),
                R.string.popup_no_button,
                ScreenActionInvoker(this, 22)
            )
        }
    }
}
