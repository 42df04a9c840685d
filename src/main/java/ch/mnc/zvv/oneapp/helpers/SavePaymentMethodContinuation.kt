/*
 * Stores a payment method saved by Datatrans unless its alias is already registered, in which case
 * only a message is shown. Only a newly inserted method refreshes the user profile data and
 * reaches the paymentAliasSaved callback. In both cases the progress is dismissed at the end.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.UserProfileRepository
import dialogs.DialogUtils
import org.koin.android.ext.android.getKoinScope

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal suspend fun BaseActivity.savePaymentMethod(savedPaymentMethod: SavedPaymentMethod, paymentAliasSaved: (paymentMethod: PaymentMethod) -> Unit) {
    // The ChangeListener binding is cast to PaymentMethodRepositoryImpl, so the cast throws if
    // Koin resolves a different implementation.
    val paymentMethodRepository = getKoinScope().get<ChangeListener>() as PaymentMethodRepositoryImpl
    val paymentMethod = PaymentMethod(savedPaymentMethod)
    if (paymentMethodRepository.containsAlias(paymentMethod)) {
        DialogUtils.showMessageRes(this, R.string.settings_payment_method_already_registered_description)
    } else {
        // Card was not yet saved, write new value
        paymentMethodRepository.insertPaymentMethod(paymentMethod)
        val userProfileRepository = getKoinScope().get<UserProfileRepository>()
        userProfileRepository.refreshData()
        paymentAliasSaved(paymentMethod)
    }
    dismissProgress()
}
