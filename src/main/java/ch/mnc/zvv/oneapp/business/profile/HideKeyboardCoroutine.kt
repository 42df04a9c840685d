/*
 * Asks the activity's account view model to save with the keyboard hidden. It passes the profile
 * form compose view's window token and the callbacks SettingsCallback 8 and 9, and the cast fails
 * if the binding is null or of another type.
 */
package ch.mnc.zvv.oneapp.business.profile

import app.databinding.ProfileFormBinding

class HideKeyboardCoroutine(private val activity: SettingsActivity) {
    suspend operator fun invoke() {
        activity.accountViewModel
            .saveWithKeyboardHidden(
                (activity.binding!! as ProfileFormBinding).composeView.windowToken,
                SettingsCallback(activity, 8)::invoke,
                SettingsCallback(activity, 9)::invoke
            )
    }
}
