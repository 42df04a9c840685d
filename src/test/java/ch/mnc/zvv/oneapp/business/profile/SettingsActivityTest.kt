package ch.mnc.zvv.oneapp.business.profile

import android.view.View
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.integration.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SettingsActivityTest : AppJobTest() {

    @Test
    fun withoutBiometricsOrPasswordTheConfirmationButtonOpensItsConfiguration() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        Screens.idleUntil()

        activity.findViewById<View>(R.id.cancelButton).performClick()

        assertEquals(ConfigureAuthenticationActivity::class.java.name,
            shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
