/*
 * Handles a click on one entry of an abo submenu sheet. The action code chosen at construction
 * decides the branch: details, change, refund, cancel, or a delete confirmation for any other
 * code. The selected Leistung and the product are read from the fragment at click time. Most
 * branches dismiss the sheet before they navigate.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.profile.KukoActivity
import ch.mnc.zvv.oneapp.extensions.AboRefundOffersCoroutine
import ch.mnc.zvv.oneapp.extensions.startLeistung
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Ticket
import dialogs.showAlert
import kotlinx.coroutines.launch

/**
 * Any action outside the four constants below opens the delete confirmation.
 */
class AboActionListener constructor(
        val fragment: AboSubmenuSheetFragment,
        val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            ACTION_DETAILS -> openDetails()
            ACTION_CHANGE -> openChangeAbo()
            ACTION_REFUND -> openRefund()
            ACTION_CANCEL -> {
                fragment.dismiss()
                // The sheet is dismissed either way, but launchLeistungAction runs only when a
                // Leistung with a non-null leistungsId is found.
                fragment.findLeistung()?.leistungsId?.let { fragment.launchLeistungAction(it) }
            }
            else -> openDeleteAboDialog()
        }
    }

    /**
     * The sheet stays open here, and nothing happens when no Leistung is found. The host activity
     * must be a BaseActivity, or the cast throws.
     */
    private fun openDetails() {
        fragment.findLeistung()?.let {
            val baseActivity = fragment.requireActivity() as BaseActivity
            baseActivity.startLeistung(it)
        }
    }

    private fun openChangeAbo() {
        fragment.dismiss()
        // If the fragment has no context, no activity is started.
        fragment.context?.let { context ->
            val intent = Intent(context, KukoActivity::class.java)
            intent.putExtras(bundleOf())
            context.startActivity(intent)
        }
    }

    /**
     * If a Leistung is found, it is an abo refund: a non-refundable abo only shows an alert, a
     * future abo searches refund offers behind a progress, and any other abo opens the refund
     * reason screen. Both refund routes need productRefund to be ProductRefund.Abo. Without a
     * Leistung, it is treated as a ticket refund, but only when the wrapped product is a Ticket.
     */
    private fun openRefund() {
        // Get the selected abo
        val leistung = fragment.findLeistung()
        if (leistung != null) {
            fragment.dismiss()

            val baseActivity = fragment.requireActivity() as BaseActivity

            if (!leistung.eSavRefundable) {
                baseActivity.showAlert(R.string.abo_refund_not_possible_message)
            } else {
                // Check Refund Type
                if (leistung.validity == Leistung.Validity.Future) {
                    (fragment.product.productRefund as? ProductRefund.Abo)?.let { refund ->
                        baseActivity.showProgressForJob(baseActivity.lifecycleScope.launch {

                            val coroutine = AboRefundOffersCoroutine(refund, baseActivity)

                            coroutine()
                        }, null)
                    }
                } else {
                    (fragment.product.productRefund as? ProductRefund.Abo)?.let { refund ->
                        AboRefundNavigator.openRefundReason(fragment.requireActivity(), refund, null, null, fragment.traveller)
                    }
                }
            }
        } else fragment.run {
            // This is a ticket refund
            (product.wrappedProduct as? Ticket)?.let { ticket ->
                val baseActivity = requireActivity() as BaseActivity
                // Inside fragment.run this is the fragment's lifecycleScope, so the job ends with
                // the fragment, unlike the abo branch, which uses the activity's scope.
                val job = lifecycleScope.launch {

                    val refundCoroutine = RefundOfferSearchLambda(
                            ticket,
                            baseActivity,
                            this@run
                    )

                    refundCoroutine()
                }

                baseActivity.showProgressForJob(job, null)
            }
        }
    }

    /**
     * removeAbo runs only from the delete button's callback.
     */
    private fun openDeleteAboDialog() {
        val baseActivity = fragment.requireActivity() as BaseActivity

        baseActivity.showAlert(
                R.string.abo_delete_confirmation,
                R.string.delete_button, {
            fragment.removeAbo()
        },
                R.string.cancel_button
        )
    }

    companion object {
        const val ACTION_DETAILS = 0
        const val ACTION_CHANGE = 1
        const val ACTION_REFUND = 2
        const val ACTION_CANCEL = 3
    }

}
