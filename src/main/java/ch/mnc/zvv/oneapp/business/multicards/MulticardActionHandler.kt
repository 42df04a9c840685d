/*
 * Handles a value passed back from the multicard detail screen, choosing the behaviour by kind.
 * Kind 0 shows the multicard's additional info in a dialog. Kind 1 hands a single traveller to the
 * view model's row update. Any other kind opens a submenu sheet for a copy of the multicard,
 * enriched with data from the view model.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.DialogUtils
import java.util.Collections

class MulticardActionHandler(
    val fragment: MulticardDetailFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> DialogUtils.showInfoDialog(
                fragment.requireActivity(),
                (value as Multicard).additionalInfo!!
            )

            1 -> {
                // A null traveller is ignored, so the rows stay unchanged.
                val traveller = value as Traveller?
                if (traveller != null) {
                    val vm = fragment.viewModel
                    val list = Collections.singletonList(traveller)
                    vm.updateTravellerRows(list, 0, 0)
                }
            }

            else -> {
                val multicard = value as Multicard
                val vm = fragment.viewModel
                val existingMulticard = vm.multicardLiveData.value as Multicard?
                if (existingMulticard != null) {
                    // The multicard shown in the live data supplies savLeistungReference, so the
                    // multicard sent to the sheet carries it too. When the live data is empty, the
                    // incoming value is kept.
                    multicard.savLeistungReference = existingMulticard.savLeistungReference
                }
                // Tickets come from the pending refund request as a new mutable list. They are
                // null when no request is present.
                multicard.tickets = vm.refundRequest.value?.toMutableList()
                val sheet = MulticardSubmenuSheet()
                // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold,
                // so Multicard must be a type that Bundle supports.
                val args = androidx.core.os.bundleOf(Pair("multicard", multicard))
                sheet.arguments = args
                sheet.show(
                    fragment.requireActivity().supportFragmentManager,
                    sheet.tag
                )
            }
        }
    }
}
