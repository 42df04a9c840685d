/*
 * Checks that the biometric button on ConfigureAuthenticationActivity turns biometrics on only
 * when the platform's BiometricManager reports that the device can authenticate. The shadow's
 * canAuthenticate flag is switched between two freshly built activities. Each outcome is read from
 * whether the activity is finishing and from its view model's biometric flag.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.hardware.biometrics.BiometricManager
import android.view.View
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.integration.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

class ConfigureAuthenticationActivityTest : AppJobTest() {

    @Test
    fun biometricsAreTurnedOnOnlyOnADeviceThatCanUseThem() {
        // Screens.useBackend is called before anything else, as in the other tests of this package
        // that need it.
        Screens.useBackend()
        val biometrics = Shadow.extract<ShadowBiometricManager>(
            RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
        // With canAuthenticate false, the click must leave the screen open and the flag off.
        biometrics.setCanAuthenticate(false)
        val without = Robolectric.buildActivity(ConfigureAuthenticationActivity::class.java).setup().get()
        without.findViewById<View>(R.id.activateBiometricButton).performClick()
        assertFalse(without.isFinishing)
        assertFalse(without.viewModel.biometric)

        // The second activity is built after the flag changes, so it sees the new value; the first
        // activity is left as it was.
        biometrics.setCanAuthenticate(true)
        val with = Robolectric.buildActivity(ConfigureAuthenticationActivity::class.java).setup().get()
        with.findViewById<View>(R.id.activateBiometricButton).performClick()
        assertTrue(with.isFinishing)
        assertTrue(with.viewModel.biometric)
    }
}
