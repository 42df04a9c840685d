package ch.mnc.zvv.oneapp.business.home

import android.content.Context
import android.content.Intent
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
