/*
 * Runs the account view model's executeWithLoading with the switch state, using SettingsCallback 6
 * and 7 as its two callbacks.
 */
package ch.mnc.zvv.oneapp.business.profile

class ToggleSettingsCoroutine(private val activity: SettingsActivity, private val isChecked: Boolean) {
    suspend operator fun invoke() {
        activity.accountViewModel.executeWithLoading(
                isChecked,
                SettingsCallback(activity, 6)::invoke,
                SettingsCallback(activity, 7)::invoke)
    }
}
