package ch.mnc.zvv.oneapp.business.profile

class EditTravellerCheckedCoroutine(

    private val activity: EditTravellerActivity,

    private val isChecked: Boolean
) {
    suspend fun execute() {
        // Passes the checked state with ActionRunner callbacks of kinds 5 and 6.
        activity.editViewModel.executeWithLoading(isChecked, ActionRunner(activity, 5), ActionRunner(activity, 6))
    }
}
