package ch.mnc.zvv.oneapp.business.home

import android.content.Context
import android.content.Intent
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsActivity
import ch.mnc.zvv.oneapp.models.PaymentMethod
import dialogs.DialogUtils

/**
 * The screen where the card of [paymentMethod], which expires soon, is renewed: the payment methods
 * list. Kept beside home (not in DialogUtils, which is built apart from the app's screens).
 */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun DialogUtils.getCredentialsScreenIntent(context: Context, paymentMethod: PaymentMethod): Intent =
    Intent(context, PaymentMethodsActivity::class.java)

/**
 * The screen where the check-in's payment method is changed (the check-in settings), opened when
 * the half-fare-plus with the saved [alias] became valid.
 */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun DialogUtils.getHtaPaymentMethodScreenIntent(context: Context, alias: String, expirationMonth: Int?, expirationYear: Int?): Intent =
    Intent(context, CicoSettingsActivity::class.java)

/** A saved card's expiry month and year; other saved methods have none. */
val SavedPaymentMethod.expirationMonth: Int? get() = (this as? SavedCard)?.cardExpiryDate?.month
val SavedPaymentMethod.expirationYear: Int? get() = (this as? SavedCard)?.cardExpiryDate?.year
