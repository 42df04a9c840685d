/*
 * Passes the compose view's window token and ActionRunner callbacks of kinds 7 and 8 to
 * receiptViewModel.saveWithKeyboardHidden; a view not attached to a window gives a null token.
 */
package ch.mnc.zvv.oneapp.business.profile

import app.databinding.TravellerEditBindingBase

class EditTravellerWindowCoroutine(

    private val activity: EditTravellerActivity,

    private val binding: TravellerEditBindingBase
) {
    suspend fun execute() {
        activity.receiptViewModel
            .saveWithKeyboardHidden(
                binding.composeView.getWindowToken(),
                ActionRunner(activity, 7)::invoke,
                ActionRunner(activity, 8)::invoke
            )
    }
}
