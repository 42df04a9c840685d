/*
 * Tests of SettingsActivity: its confirmation button, language picker, first-load progress dialog
 * and invoice e-mail form. The language tests call the AutoCompleteTextView's item listener
 * directly by position. That writes the override to the shared preferences and restarts the app at
 * HomeActivity; the tests then check how DateFormats formats user dates and hours. The invoice
 * tests differ in whether a main traveller is stored. For the form to show, they also need the
 * connectivity shadow named in Config and a registered network callback.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.net.ConnectivityManager
import android.view.View
import android.widget.AutoCompleteTextView
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.helpers.getPreferences
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.extensions.DateFormats
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standins.ConnectivityStandIn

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

    @Test
    fun aChosenLanguageIsKeptAndTheAppStartsAgainAtHome() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        Screens.idleUntil()

        // The listener is called with position 1 and no views, as a tap on the second entry would
        // be; the preference check below shows that this entry maps to de.
        activity.findViewById<AutoCompleteTextView>(R.id.languageAutoComplete).onItemClickListener.onItemClick(null, null, 1, 1L)

        assertEquals("de", getPreferences().getString("overriden language", null))
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    @Config(qualifiers = "en-rCH")
    fun aChosenLanguageKeepsThePhonesRegionForDates() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        Screens.idleUntil()

        activity.findViewById<AutoCompleteTextView>(R.id.languageAutoComplete).onItemClickListener.onItemClick(null, null, 2, 2L)

        // GregorianCalendar months count from zero, so 11 is December. The date keeps the en-CH
        // region's day/month/year order with slashes, whatever language is chosen.
        assertEquals("18/12/2026", DateFormats.formatUserDate(java.util.GregorianCalendar(2026, 11, 18, 12, 0).timeInMillis))
        assertEquals("13:00", DateFormats.formatUserHour(1797595200000))  // 12:00 UTC, in Zurich

        // Position 0 returns to the system language, after which the date must still format the
        // same way.
        activity.findViewById<AutoCompleteTextView>(R.id.languageAutoComplete).onItemClickListener.onItemClick(null, null, 0, 0L)

        assertEquals("the system's choice", "18/12/2026", DateFormats.formatUserDate(java.util.GregorianCalendar(2026, 11, 18, 12, 0).timeInMillis))
    }

    @Test
    fun theProgressOfTheFirstLoadGoesOnceItIsDone() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // progressDialog?.isShowing == false fails while the dialog is null, so the wait is only
        // met by a dialog that was created and then dismissed.
        Screens.idleUntil({ activity.progressDialog?.isShowing == false }, 2_000)

        assertEquals("the load's progress dialog showing", false, activity.progressDialog?.isShowing)
    }

    @Test
    fun withoutAMainTravellerTheSystemSettingsOpenAndNoInvoiceIsOffered() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        Screens.idleUntil()

        // With no main traveller stored, the invoice form's composeView is hidden entirely (GONE,
        // not INVISIBLE).
        assertEquals("the invoice's e-mail form", View.GONE, activity.findViewById<View>(R.id.composeView).visibility)
        activity.findViewById<View>(R.id.systemAppSettingsButton).performClick()
        // The system settings button starts the platform's application-details settings screen,
        // checked by its action string.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).nextStartedActivity?.action)
    }

    @Test
    @Config(shadows = [ConnectivityStandIn::class])
    fun withAMainTravellerTheInvoiceFormShowsTheirEmail() {
        Screens.useBackend()
        // the phone online, as its connectivity tells a callback that registers
        RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {})
        runBlocking { KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
            .saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", email = "anna@example.org", isMain = true)) }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        Screens.idleUntil()

        assertEquals("the invoice's e-mail form", View.VISIBLE, activity.findViewById<View>(R.id.composeView).visibility)
        // The account view model's emailFlow carries the stored main traveller's e-mail once the
        // screen has loaded.
        assertEquals("anna@example.org", activity.accountViewModel.emailFlow.value)
    }
}
