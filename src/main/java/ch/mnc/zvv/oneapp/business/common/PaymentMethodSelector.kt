package ch.mnc.zvv.oneapp.business.common

import androidx.core.os.BundleCompat
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.helpers.PaymentHelper
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import org.koin.android.ext.android.get

/**
 * Enables selection of a payment method as required by order process.
 *
 * If only one payment method is available this payment method is directly chosen.
 * If no payment methods are available, onErrorNoPayment is invoked or the user is prompted.
 * If several payment methods are available the list is shown and the user choice is given back.
 *
 * For Inhalt tickets with a SwissPass eligible main traveller, Cembra Pay is offered
 * as forced payment method if it is not configured yet.
 */
internal class PaymentMethodSelector {
    suspend fun selectPaymentMethod(
        act: BaseActivity,
        newMessage: Boolean,
        isInhaltTicketsType: Boolean,
        onResult: (PaymentMethod) -> Unit,
        onErrorNoPayment: (() -> Unit)?,
    ) {
        // The listener is registered before any sheet is shown, under the same key
        // PaymentMethodResultHandler sets, so a choice made in PaymentMethodOptionsFragment
        // reaches onResult.
        act.supportFragmentManager.setFragmentResultListener(
            "REQUEST_PAYMENT_METHOD",
            act,
            { _, bundle -> BundleCompat.getParcelable(bundle, "BUNDLE_PAYMENT_METHOD", PaymentMethod::class.java)?.let(onResult) }
        )
        val changeListener = act.get<ChangeListener>() as PaymentMethodRepositoryImpl
        // The repository refreshes first, so the count decisions below use the refreshed list.
        changeListener.refreshIfExpired()
        val payments = changeListener.loadSortedPaymentMethods()
        val travellerRepository = act.get<TravellerRepository>()
        val mainTraveller = travellerRepository.findMainTraveller()

        // SwissPass and Inhalt ticket case
        if (isInhaltTicketsType && PaymentHelper.isSwissPassEligible(mainTraveller)) {
            val isCembreConfigured =
                payments.any { it.aliasPaymentMethod.type == PaymentMethodType.CEMBRA_PAY }
            // No Cembra Pay configured yet: offer it as forced payment method
            val forcePaymentMethod = if (!isCembreConfigured) {
                // This Cembra Pay entry is built from its type alone, not loaded from saved
                // methods.
                PaymentMethod(SavedPaymentMethod(PaymentMethodType.CEMBRA_PAY, ""))
            } else null

            // Direct selection needs both exactly one method and Cembra Pay already configured.
            // With zero methods Cembra Pay is never configured, so this branch shows the sheet
            // instead of calling onErrorNoPayment.
            if (payments.size == 1 && forcePaymentMethod == null) {
                onResult.invoke(payments.first())
                return
            }
            val fragment = PaymentMethodOptionsFragment(
                paymentMethod = forcePaymentMethod,
                isPreselected = newMessage
            )
            fragment.show(act.supportFragmentManager, fragment.tag)

            // Usual procedure: payments size 0,1, > 1
        } else {
            when (payments.size) {
                // When given, onErrorNoPayment replaces the prompt.
                0 -> if (onErrorNoPayment != null) {
                    onErrorNoPayment.invoke()
                } else {
                    PaymentHelper.promptForPaymentMethod(
                        act,
                        noMessage = false,
                        onResult = onResult
                    )
                }

                // A single payment method is selected directly unless it is an HTA method and newMessage is false
                1 -> if (!payments.first().isHTA || newMessage) onResult.invoke(payments.first())
                else {
                    // An HTA method with newMessage false is not chosen silently. The user is
                    // prompted instead.
                    PaymentHelper.promptForPaymentMethod(
                        act,
                        noMessage = false,
                        onResult = onResult
                    )
                }

                else -> {
                    // With two or more methods, the choice comes back through the fragment result
                    // listener registered above.
                    val fragment = PaymentMethodOptionsFragment(
                        isPreselected = newMessage
                    )
                    fragment.show(act.supportFragmentManager, fragment.tag)
                }
            }
        }
    }

}
