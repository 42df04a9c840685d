/*
 * Handles clicks on the travel details screen, chosen by variant. Variant 0 takes a travel
 * element: a null element saves the receipt with progress, an element lacking either contract id
 * is shared by its leistungId, and one with both ids is shared by contract. Any other variant
 * takes CICO journey ids: it opens the CICO history or shows a dialog explaining why it cannot.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.helpers.ReceiptShare
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.ReceiptType
import dialogs.DialogUtils
import kotlinx.coroutines.launch

class TravelsClickHandler(
    private val activity: TravelsDetailsActivity,
    private val variant: Int,
) : (Any?) -> Unit {

    // Variant 0 receives a travel element, any other variant a list of CICO journey ids
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val element = value as GetTravelsResponse.TravelElements.TravelElement?
                val activity = activity
                // A null element means no specific travel was clicked, so the whole receipt is
                // saved instead.
                if (element == null) {
                    activity.showProgressForJob(
                        activity.lifecycleScope.launch {
                            activity.saveReceipt()
                        }, null
                    )
                } else if (element.contractId == null || element.contractTransactionId == null) {
                    // Without both contract ids, the element's leistungId picks between the CICO
                    // slot and the plain slot of shareReceipt.
                    val receiptViewModels = activity.viewModel.items
                    // This flag records whether the CICO form was used, so the plain share below
                    // runs only as the fallback.
                    var shared = false
                    if (receiptViewModels.isNotEmpty()) {
                        for (viewModel in receiptViewModels) {
                            // A match needs the same leistungId and a CICO_TICKET receipt type; a
                            // matching leistungId with another type does not count.
                            if (viewModel.element.leistungId == element.leistungId &&
                                viewModel.receiptType == ReceiptType.CICO_TICKET
                            ) {
                                // The compiled form takes the ids in order: CICO leistungId,
                                // leistungId, contractId, contractTransactionId, year, month.
                                ReceiptShare.shareReceipt(
                                    activity,
                                    element.leistungId, null, null, null, null, null, 0
                                )
                                shared = true
                                // The search stops at the first match, so the receipt is shared
                                // once even if several items match.
                                break
                            }
                        }
                    }

                    if (!shared) {
                        ReceiptShare.shareReceipt(
                            activity,
                            null, element.leistungId, null, null, null, null, 0
                        )
                    }
                } else {
                    // With both contract ids present, the receipt is shared by contract id and
                    // transaction id alone.
                    ReceiptShare.shareReceipt(
                        activity,
                        null, null, element.contractId, element.contractTransactionId, null, null, 0
                    )
                }
            }

            else -> {
                // The cast is unchecked, so the list is taken to hold strings without
                // verification.
                @Suppress("UNCHECKED_CAST")
                val list = value as List<String>?
                val activity = activity
                // History opens only with a non-empty id list, CICO configured and a stored
                // Zalririx subject.
                if (list != null && list.isNotEmpty() && activity.isCicoConfigured &&
                    activity.zalririxSubjectValue != null
                ) {
                    // The ids go to CicoHistoryActivity under this key.
                    val pairs = arrayOf(Pair("BUNDLE_CICO_JOURNEY_IDS", list))
                    val intent = Intent(activity, CicoHistoryActivity::class.java)
                    intent.putExtras(bundleOf(*pairs))
                    activity.startActivity(intent)
                } else if (!list.isNullOrEmpty() && !activity.isCicoConfigured) {
                    DialogUtils.showDialog(activity, R.string.cico_not_configured)
                } else {
                    // A null or empty id list always ends here.
                    DialogUtils.showDialog(activity, R.string.cico_travels_history_journey_notfound)
                }
            }
        }
    }
}
