/*
 * Runs one of two actions for a single kickback event, chosen by kind when invoked: kind 0 opens
 * the detail screen with the event, and any other kind shares its receipt through ReceiptShare.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.content.Context
import android.content.Intent
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.helpers.ReceiptShare
import ch.mnc.zvv.oneapp.models.KickbackInfo

class KickbackEventAction(
    private val context: Context,
    private val event: KickbackInfo.KickbackEvent,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                // Below API 33 ZVVBonusDetailsActivity reads the event back under this "events"
                // key, so renaming it there makes that screen fall back to loading.
                val extras = arrayOf(Pair("events", event))
                val intent = Intent(context, ZVVBonusDetailsActivity::class.java)
                intent.putExtras(androidx.core.os.bundleOf(*extras))
                context.startActivity(intent)
            }
            else -> {
                // The cast throws ClassCastException when the value returned for context is not a
                // BaseActivity.
                val baseActivity = pb.j0_2.D(context) as BaseActivity
                ReceiptShare.shareReceipt(
                    baseActivity,
                    event.leistungsId,
                    null,
                    event.zalririxReferenceNumber,
                    null, null, null, 0,
                )
            }
        }
    }
}
