/*
 * Keeps the smart-stop switch in step with the detection state flow: Tracking checks it, Untracked
 * or Error unchecks it, and both initialising states leave it unchanged. collect suspends for as
 * long as the flow runs.
 */
package ch.mnc.zvv.oneapp.business.cico

internal suspend fun cicoSettingsCollectCoroutine(activity: CicoSettingsActivity) {
    activity.viewModel.DETECTION_STATE_KEY.collect {
        when (it) {
            DetectionState.Untracked -> {
                activity.binding.smartStop.isChecked = false
            }

            DetectionState.Tracking -> {
                activity.binding.smartStop.isChecked = true
            }

            DetectionState.Error -> {
                activity.binding.smartStop.isChecked = false
            }

            DetectionState.Initializing -> {}
            DetectionState.NotInitialized -> {}
        }
    }
}
