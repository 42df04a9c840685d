/*
 * Checks the e-mail channel of KukoActivity. A main traveller with a technical id is stored first,
 * and the screen's view model is expected to report Email as its first medium. The submit button
 * then follows the validity of the typed address: an address that stops at the @ keeps it
 * disabled, and a full address enables it.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.widget.Button
import android.widget.EditText
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences.Medium
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric

class KukoActivityTest : AppJobTest() {

    @Test
    fun remindersByEmailNeedAValidAddressBeforeTheyCanBeSaved() {
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        // Preferences are only loaded for a main traveller, so one is stored before the screen is
        // built.
        runBlocking { repository.saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", technicalId = "kuko-1", isMain = true)) }
        val activity = Robolectric.buildActivity(KukoActivity::class.java).setup().get()
        val email = activity.findViewById<EditText>(R.id.inputField)
        val save = activity.findViewById<Button>(R.id.submitButton)
        // The wait ends when isLoading reads true, within 10 seconds, and firstMedium is checked
        // right after.
        Screens.idleUntil({ activity.viewModel.isLoading.value == true }, 10_000)
        assertEquals(Medium.Email, activity.viewModel.firstMedium.get())

        // An address with nothing after the @ must keep Save disabled.
        email.setText("anna.muster@")
        Screens.idleUntil()
        assertFalse(save.isEnabled)

        // The same field with a domain and a top-level domain must enable Save once the change is
        // handled.
        email.setText("anna.muster@example.com")
        Screens.idleUntil()
        assertTrue(save.isEnabled)
    }
}
