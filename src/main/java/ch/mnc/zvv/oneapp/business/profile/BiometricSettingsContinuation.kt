package ch.mnc.zvv.oneapp.business.profile

/**
 * After biometrics were turned off in the settings: reloads the profile data, as the settings do
 * after the password was cleared.
 */
class BiometricSettingsContinuation(private val viewModel: SettingsViewModel2) {
    suspend fun run() {
        viewModel.reload()
    }
}
