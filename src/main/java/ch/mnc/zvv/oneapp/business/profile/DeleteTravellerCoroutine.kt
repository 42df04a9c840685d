/*
 * Deletes the edited traveller by its UUID from the repository, then closes the editing activity.
 */
package ch.mnc.zvv.oneapp.business.profile

class DeleteTravellerCoroutine(private val activity: EditTravellerActivity) {
    suspend fun run() {
        val viewModel = activity.editViewModel
        viewModel.travellerRepository.deleteTravellerByUuid(viewModel.traveller.uuid)
        activity.finish()
    }
}
