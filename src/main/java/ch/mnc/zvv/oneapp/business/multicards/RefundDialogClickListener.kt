/*
 * Handles the submenu sheet's buttons by index, dismissing the sheet first in each case. Index 0
 * hides the card in the sheet's lifecycle scope. Index 1 passes on the manual refund date and
 * amount when a manual refund date exists. Any other index starts a refund request when a failed
 * refund amount is known, or otherwise loads a refund offer for the card's leistungId while the
 * activity shows progress.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util3.AppUtils
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.RefundOfferCoroutine
import ch.mnc.zvv.oneapp.extensions.parseIsoDate
import kotlinx.coroutines.launch

class RefundDialogClickListener (
    private val sheet: MulticardSubmenuSheet,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val sheet = sheet
        when (index) {
            0 -> {
                sheet.dismiss()
                sheet.lifecycleScope.launch {
                    HideMulticardCoroutine(sheet).run()
                }
            }
            1 -> {
                sheet.dismiss()
                val multicard = sheet.multicard
                val refundDateTime = multicard.manualRefundDate
                if (refundDateTime != null) {
                    val context=sheet.requireContext()
                    // An unparsable date falls back to 0L and a missing failed amount to 0.
                    val refundDateLong = refundDateTime.parseIsoDate() ?: 0L
                    val refundAmount = sheet.multicard.failedRefundAmount ?: 0
                    io.sentry.config.a_2.L(context, refundDateLong, refundAmount)
                }
            }
            else -> {
                sheet.dismiss()
                val multicard = sheet.multicard
                if (multicard.failedRefundAmount != null) {
                    val context=sheet.requireContext()
                    AppUtils.startRefundRequest(context, sheet.multicard, sheet.multicard.failedRefundAmount!!)
                } else {
                    // Reached only without a failed amount; a null leistungId throws
                    // NullPointerException here.
                    val refundWanted = sheet.multicard.leistungId!!
                    val activity = sheet.requireActivity() as BaseActivity
                    // Launched in the activity's scope rather than the dismissed sheet's, and the
                    // job is handed to showProgressForJob.
                    activity.showProgressForJob(activity.lifecycleScope.launch {
                            RefundOfferCoroutine(refundWanted, activity, sheet.multicard, sheet).run()
                        }, null)
                }
            }
        }
    }
}
