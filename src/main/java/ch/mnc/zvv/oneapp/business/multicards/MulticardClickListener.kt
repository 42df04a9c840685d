/*
 * Handles a click on the multicard detail screen, choosing its action by the id given at
 * construction. Id 0 flattens the view model's traveller rows and opens a tickets sheet for the
 * card. Any other id first reads the view model's loading flag and the loaded card. While not
 * loading, and while the card is neither refunded nor cancelled, it either opens the origin stop
 * search or asks for confirmation. In every other case it launches RenewMulticardCoroutine in the
 * fragment's lifecycle scope.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.view.View
import app.dao.EventTracker
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.tickets.MulticardItem
import ch.mnc.zvv.oneapp.business.tickets.TicketsDialog
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils.showConfirmDialog
import kotlinx.coroutines.launch

class MulticardClickListener(
    private val fragment: MulticardDetailFragment,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = fragment.viewModel
        when (actionId) {
            0 -> {
                // Each row counted n times appears n times here, so the sheet gets one entry per
                // ticket to be used.
                val flatRows = viewModel.flattenTravellerRows()
                // The card as loaded, with its rides, so that the sheet allows no more persons than rides are left
                val multicardItem = MulticardItem(viewModel.multicardLiveData.value ?: fragment.multicard)
                // The request key is a fixed prefix followed by the card's transaction access
                // token, so each card gets its own key.
                val ticketRequestUrl = "REQUEST_TRAVELLERS" + fragment.multicard.transactionAccessToken
                val ticketsDialog = TicketsDialog(flatRows, multicardItem, ticketRequestUrl)
                ticketsDialog.show(fragment.requireActivity().supportFragmentManager, ticketsDialog.tag)
            }

            else -> {
                val viewModel = fragment.viewModel
                // Only an explicit true counts as loading; a null value takes the same path as
                // false.
                if (viewModel.isLoading.value != true) {
                    val value = viewModel.multicardLiveData.value
                    // A card not loaded yet (null) is treated as neither refunded nor cancelled.
                    if ((value == null || !value.refunded)){
                        val value1 = viewModel.multicardLiveData.value
                        if ((value1 == null || !value1.isCanceled)){
                            // Cards that need a departure stop open the stop search, seeded with
                            // the stored origin didok, and return before any dialog is shown.
                            if (viewModel.isStopSelectionAvailable()){
                                val cancelLauncher = fragment.cancelLauncher
                                val originRequest = SearchRequestType.ZVV_ORIGIN_REQUEST
                                val multicard = fragment.multicard
                                EventTracker.launch(
                                    cancelLauncher,
                                    originRequest,
                                    multicard.didokFrom
                                )
                                return
                            }
                            // Cards without stop selection get a confirmation dialog instead; its
                            // OK action is handed to MulticardCallbackAction with id 1.
                            showConfirmDialog(
                                fragment.requireActivity(),
                                fragment.getString(R.string.multicard_my_mkf_devaluate_message),
                                fragment.getString(R.string.popup_ok_button),
                                MulticardCallbackAction(fragment, 1),
                                fragment.getString(R.string.cancel_button)
                            )
                            return
                        }
                    }
                }
                // Reached only while loading or when the loaded card is refunded or cancelled,
                // since every other path returns above.
                fragment.lifecycleScope.launch { RenewMulticardCoroutine(fragment).run() }

            }
        }
    }
}
