package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import dialogs.DialogUtils
import kotlinx.coroutines.launch

/** Says that the offer still has to be paid; the button opens the summary's choice of payment method. */
fun PaymentNeededDialog(activity: HalftaxPlusPurchaseSummaryActivity, offer: HtaPlusContractOffer) =
    DialogUtils.showAlert(
        activity, R.string.halbtax_plus_payment_needed_message, R.string.halbtax_plus_payment_needed_button,
        { activity.lifecycleScope.launch { activity.paymentCoroutine() } }, android.R.string.cancel,
    )

/** Asks for a rating of the app after a purchase; the button opens the app's store page. */
fun showRatingDialog(activity: Activity) =
    DialogUtils.showAlert(
        activity, R.string.halbtax_plus_rating_message, R.string.halbtax_plus_rating_button,
        { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))) },
        android.R.string.cancel,
    )
