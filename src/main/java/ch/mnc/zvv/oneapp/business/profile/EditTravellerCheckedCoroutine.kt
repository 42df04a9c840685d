/*
 * Hands the checked flag and two ActionRunner callbacks, kinds 5 and 6, to
 * receiptViewModel.executeWithLoading.
 */
package ch.mnc.zvv.oneapp.business.profile

class EditTravellerCheckedCoroutine(

    private val activity: EditTravellerActivity,

    private val isChecked: Boolean
) {
    suspend fun execute() {
        activity.receiptViewModel.executeWithLoading(isChecked, ActionRunner(activity, 5)::invoke, ActionRunner(activity, 6)::invoke)
    }
}
