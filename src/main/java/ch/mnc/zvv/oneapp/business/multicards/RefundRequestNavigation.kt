/*
 * Starts the manual refund request activity, handing it the card and the amount as intent extras.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Context
import android.content.Intent
import app.util3.AppUtils
import ch.mnc.zvv.oneapp.models.Multicard

/** Opens the manual refund request for [multicard], asking back [amount]. */
fun AppUtils.Companion.startRefundRequest(context: Context, multicard: Multicard, amount: Int) {
    val intent = Intent(context, MulticardRefundRequestActivity::class.java)
    intent.putExtra(MulticardRefundRequestActivity.EXTRA_MULTICARD, multicard)
    // The request screen reads this back with getInt, so a missing amount shows as 0.
    intent.putExtra(MulticardRefundRequestActivity.EXTRA_AMOUNT, amount)
    context.startActivity(intent)
}
