package ch.mnc.zvv.oneapp.business.profile

import android.view.View
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.integration.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ProfileActivityTest : AppJobTest() {

    @Test
    fun theMenuOpensTheTravellersThePaymentMethodsAndTheSettings() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        Screens.idleUntil()
        val opened = listOf(R.id.travellers, R.id.paymentMethod, R.id.settings).map { id ->
            activity.findViewById<View>(id).performClick()
            shadowOf(activity).nextStartedActivity?.component?.className
        }
        assertEquals(listOf(TravellersActivity::class.java.name, PaymentMethodsActivity::class.java.name,
            SettingsActivity::class.java.name), opened)
    }
}
